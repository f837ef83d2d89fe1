/*
 * Gives every screen a shared base. On creation it builds a worker from ActivityConfig, registers
 * itself in ActivitityList and creates an Http helper, then forwards lifecycle, login,
 * loading-dialog, error and result calls to the worker when one exists. Setting the content view
 * wires the header's back and title views, and the window helpers make the status bar transparent
 * and optionally tint it. Requests made through http() toggle the dialog and a commit button, and
 * send errors to the caller's handler or the worker. Back presses go to the first visible
 * BaseFragment, and a touch-down outside the filter views hides the keyboard.
 */
package cn.lanlarex.businessbase.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.KeyBoardUtils;
import cn.lanlarex.www.utils.SystemBarTintManager;

import com.baidu.mobstat.StatService;
import com.pelsanor.app.pay.PayLoop;
import com.brarevio.loginpersonal.ui.login.utils.PermissionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class BaseActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    /**
     * May be null when the config supplies none. Every method that delegates to it checks for null
     * first, so without a worker the login, dialog and error calls do nothing, checkLogin()
     * reports false and urlAddSourceApp returns "".
     */
    private ActivityConfig.Worker mWorker;
    /**
     * Assigned only in onCreate, so http(), cancelHttp() and onDestroy depend on onCreate having
     * run first.
     */
    protected Http mHttp;
    /**
     * Holds only the latest subscription from http(). Each new call overwrites it, so
     * cancelCurrentHttp can stop only the most recent request.
     */
    private Subscription mSubscription;
    public SystemBarTintManager tintManager;
    /**
     * Views in which a touch-down keeps the keyboard open. When this is null or empty, any
     * touch-down hides the keyboard.
     */
    private View[] filterViewByIds;
    /**
     * The getter hands back this list itself, so changes a caller makes to it change the stored
     * list; the setter replaces the list outright.
     */
    private ArrayList<Fragment> visibleFragment = new ArrayList<>();
    public LoginResultListener loginResultListener;

    public ArrayList<Fragment> getVisibleFragment() {
        return visibleFragment;
    }

    public void setVisibleFragment(ArrayList<Fragment> visibleFragment) {
        this.visibleFragment = visibleFragment;
    }

    /**
     * Subclasses return a non-zero layout here to replace whatever id is passed to setContentView;
     * 0 keeps the passed id.
     */
    protected int getLayoutResID() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWorker = ActivityConfig.getInstance().createWorker(this);
        // Paired with the remove call in onDestroy, so the activity is listed only while it is
        // alive.
        ActivitityList.getInstance().add(BaseActivity.this);
        mHttp = new Http(this);
        if (mWorker != null) {
            mWorker.onCreate(savedInstanceState);
        }
        ApplicationConfig.getInstance().initLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        if (mWorker != null) {
            mWorker.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        if (mWorker != null) {
            mWorker.onPause();
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // Example: a subclass that returns R.layout.a and calls setContentView(R.layout.b)
        // inflates a, and the worker is told a as well.
        if (getLayoutResID() != 0) {
            layoutResID = getLayoutResID();
        }
        super.setContentView(layoutResID);
        if (mWorker != null) {
            mWorker.setContentView(layoutResID);
        }
        // This runs after inflation because it looks up the header views with findViewById. Only
        // this int overload wires them; the other setContentView overloads are not overridden
        // here.
        initHeadBar();
    }

    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // Acts on the first child of the content frame, which is the root of the inflated layout.
        // If nothing has been inflated yet, it does nothing.
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    public void initLayout() {

    }

    protected void initHeadBar() {
        // One listener serves both header views and dispatches on the clicked id to the
        // overridable hooks. A layout that lacks either view simply skips it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.head_view_back) {
                    onHeadBackClick();
                } else if (id == R.id.head_title) {
                    onHeadTitleClick();
                }
            }
        };
        if (findViewById(R.id.head_view_back) != null)
            findViewById(R.id.head_view_back).setOnClickListener(listener);
        if (findViewById(R.id.head_title) != null)
            findViewById(R.id.head_title).setOnClickListener(listener);
    }

    /**
     * 头部返回键的监听
     */
    protected void onHeadBackClick() {
        // By default the back arrow just closes this activity; subclasses override this to change
        // that.
        finish();
    }

    protected void onHeadTitleClick() {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initWindow() {
        initWindow(false);
    }

    public void initWindow(boolean isNavigation) {
        // Below KITKAT nothing changes. From KITKAT up to LOLLIPOP the translucent flags are used;
        // from LOLLIPOP on, content is laid out under the status bar, which is painted
        // transparent. The navigation bar is touched only when isNavigation is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
                if (isNavigation)
                    window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (isNavigation)
                    windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

                window.setAttributes(windowParams);
            }

        }

    }

    /**
     * A color of -1 means "use the theme's colorPrimary", and any other value is used as is. An
     * int of -1 is opaque white (0xFFFFFFFF), so that exact color cannot be passed directly.
     */
    public void initThemeWindow(boolean isNavigation, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initWindow(isNavigation);
            tintManager = new SystemBarTintManager(this);
            // The tint starts transparent and is replaced below. Before KITKAT, tintManager keeps
            // whatever value it had, which may be null.
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
            tintManager.setStatusBarTintEnabled(true);
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            // colorPrimary is resolved through the theme and then read as a color, falling back to
            // 0 (fully transparent) when it is missing.
            theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
            TypedArray arr = obtainStyledAttributes(typedValue.resourceId, new int[]{android.R.attr.colorPrimary});
            int primaryColor = arr.getColor(0, 0);
            // The TypedArray must be recycled once the color has been read.
            arr.recycle();
            if (color == -1)
                tintManager.setStatusBarTintColor(primaryColor);
            else
                tintManager.setStatusBarTintColor(color);
        }
    }

    /**
     * Works like initThemeWindow, except the tint stays transparent.
     */
    public void initDeWindow(boolean isNavigation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initWindow(isNavigation);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
            tintManager.setStatusBarTintEnabled(true);
        }
    }


    public void initThemeWindow(boolean isNavigation) {
        // Passes -1, the value that selects the theme's primary color.
        initThemeWindow(isNavigation, -1);
    }

    @Deprecated
    public void setDarkStatusIcon(boolean bDark) {
        // From M on, bDark sets or clears only the light-status-bar flag and keeps all other
        // flags. Below M, bDark is ignored and every flag is replaced by LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (bDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void toLoginActivity() {
        if (mWorker != null) {
            mWorker.toLoginActivity();
        }
    }

    public void logout() {
        if (mWorker != null) {
            mWorker.logout();
        }
    }

    public boolean checkLogin() {
        if (mWorker == null) {
            // With no worker there is no way to check, so the user is reported as not logged in.
            return false;
        }
        return mWorker.checkLogin();
    }

    public void checkLogin(LoginResultListener listener) {
        if (mWorker != null) {
            mWorker.checkLogin(listener);
        }
    }

    public void showLoadingDialog() {
        if (mWorker != null)
            mWorker.showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (mWorker != null)
            mWorker.dismissLoadingDialog();
    }

    protected void setHeadTitleStr(int strRes) {
        setHeadTitleStr(getString(strRes));
    }

    protected void setHeadTitleStr(String title) {
        // Silently ignored when the current layout has no head_title view.
        TextView tv = (TextView) findViewById(R.id.head_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to PayLoop, whatever its request code, and then to the
        // worker.
        PayLoop.getIntstance().onPayActivityResult(requestCode, resultCode, data);
        if (mWorker != null) {
            mWorker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment that consumes the back press stops the activity's default back handling.
        if (excuteFragmentBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Lets the first added, visible BaseFragment handle the back press.
     *
     * @return whether that fragment consumed the back press
     */
    private boolean excuteFragmentBack() {
        List<Fragment> fList = getSupportFragmentManager().getFragments();
        if (fList == null || fList.isEmpty()) {
            return false;
        }
        // Fragments that are not BaseFragment, or that are detached or hidden, are skipped. The
        // first fragment left decides alone, so a false from it goes straight to the activity
        // without asking any later fragment.
        for (Fragment f : fList) {
            if (f instanceof BaseFragment) {
                BaseFragment hf = (BaseFragment) f;
                if (!hf.isAdded() || hf.isHidden()) {
                    continue;
                }
                return hf.onBackPressed();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate: it dismisses the dialog, removes the list entry, lets the worker clean
        // up and cancels requests through mHttp, all before the framework's own teardown.
        dismissLoadingDialog();
        ActivitityList.getInstance().remove(this);
        if (mWorker != null) {
            mWorker.onDestroy();
        }
        cancelHttp();
        super.onDestroy();
    }

    public <T> Subscription http(Observable<String> http, Type type, INewHttpResponse reponse) {
        // Shorthand overloads: the loading dialog is shown unless isShow says otherwise, and no
        // commit button is used unless one is given.
        return http(http, type, true, null, reponse);
    }

    public <T> Subscription http(final Observable<String> http, Type type, boolean isShow, INewHttpResponse reponse) {
        return http(http, type, isShow, null, reponse);
    }

    public <T> Subscription http(final Observable<String> http, Type type, final View commitBtn, INewHttpResponse reponse) {
        return http(http, type, true, commitBtn, reponse);
    }

    public <T> Subscription http(@NonNull final Observable<String> http, Type type, final boolean isShow, final View commitBtn, final INewHttpResponse niwReponse) {
        // onPreLoad shows the dialog and disables commitBtn, and onPreExcute undoes both. Its
        // return value and the two result callbacks route everything else to niwReponse.
        mSubscription = mHttp.httpWithBack(http, type, new Http.HttpCallback<T>() {
            @Override
            public void onPreLoad() {
                if (isShow)
                    showLoadingDialog();
                if (commitBtn != null)
                    commitBtn.setEnabled(false);
            }

            @Override
            public boolean onPreExcute() {
                // The button and dialog are restored before the finishing check, so they are reset
                // even when the result is dropped.
                if (commitBtn != null)
                    commitBtn.setEnabled(true);
                if (isShow)
                    dismissLoadingDialog();
                // Returns false when the activity is finishing or no handler was passed,
                // signalling there is nothing to deliver to.
                if (isFinishing()) {
                    return false;
                }
                if (niwReponse != null) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onResponse(T response) {
                if (niwReponse != null)
                    niwReponse.onResponse(response);
            }

            @Override
            public void onError(UWError error) {
                // A handler that returns true from onErrorr marks the error as handled. A false
                // result, or no handler at all, falls back to checkError, which also dismisses the
                // dialog.
                if (niwReponse != null && niwReponse.onErrorr(error)) {
                    return;
                }
                checkError(error);
            }
        });
        return mSubscription;
    }

    /**
     * Passes the error and an optional listener to the worker; without a worker nothing happens.
     */
    public void checkError(UWError error, LoginResultListener loginResultListener) {
        if (mWorker != null) {
            mWorker.checkError(error, loginResultListener);
        }
    }

    public void checkError(UWError error) {
        dismissLoadingDialog();
        checkError(error, null);
    }

    public void cancelHttp() {
        mHttp.cancelHttp();
    }

    public void cancelCurrentHttp() {
        // Does nothing if no request was started or it has already unsubscribed. Earlier
        // subscriptions cannot be reached from here.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Counts the granted results. The PermissionManager callback fires only when all were
        // granted: three results with two granted give no callback, and an empty array counts as
        // all granted (0 == 0). super is called either way.
        int grantedCount = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            }
        }
        if (grantedCount == grantResults.length && PermissionManager.getInstance().getPermissionResult() != null) {
            PermissionManager.getInstance().getPermissionResult().permissionResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public View[] filterViewByIds() {
        return filterViewByIds;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined. A touch inside a filter view passes through untouched, any
        // other touch-down hides the keyboard first, and every event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchView(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            // 隐藏键盘
            KeyBoardUtils.hideInputForce(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0)
            return false;
        // A single location array is reused for each view in turn.
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // The bounds are strict. For a view at screen x 100 with width 50, an x of 100 or 150
            // counts as outside and anything in between counts as inside; y works the same way.
            // The first view hit ends the loop.
            if (ev.getX() > x && ev.getX() < (x + view.getWidth()) && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    public void setFilterViewByIds(View[] filterViewByIds) {
        this.filterViewByIds = filterViewByIds;
    }

    public String urlAddSourceApp(String url) {
        if (mWorker == null) {
            // Returns "" rather than the url when no worker exists.
            return "";
        }
        return mWorker.urlAddSourceApp(url);
    }


    public void addJsInterface(WebBaseFragment baseFragment, Handler handler) {
        // Silently skipped when no worker exists.
        if (mWorker != null) {
            mWorker.addJsInterface(baseFragment, handler);
        }
    }

}
