/*
 * Runs BaseActivity under Robolectric after TestSupport.backend() has run once for the class. It
 * covers hiding the keyboard on outside touches, forwarding permission results, delegating back
 * presses to fragments, the http helper's loading dialog, error routing and the 401 jump to login,
 * and checkLogin's deferred callback. Each test starts a fresh activity with start(). Tests that
 * wait on the network poll with TestSupport.await until their callback has fired.
 */
package cn.lanlarex.businessbase.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.PermissionManager;
import com.pelsanor.app.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.SPUtils;

/** The shared BaseActivity with the app's worker (installed by LanlaRexApp). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /**
     * Counts onFirstCreate and onBackPressed calls. Returning true claims the back press, so the
     * activity should not finish.
     */
    public static class BackFragment extends BaseFragment {
        int created;
        int backs;

        @Override
        public void onFirstCreate() {
            created++;
        }

        @Override
        public boolean onBackPressed() {
            backs++;
            return true;
        }
    }

    private static BaseActivity start() {
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class);
        c.get().setTheme(R.style.AppTheme); // BaseActivity itself is no declared screen
        // setup drives the activity through create, start, postCreate, resume and visible, so
        // tests get a fully resumed screen.
        return c.setup().get();
    }

    private static void touch(Activity a, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends one ACTION_DOWN at window coordinates with no matching UP, which is all the
        // keyboard checks below need.
        MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        a.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void outsideTouchHidesKeyboardButFilterViewKeepsIt() {
        BaseActivity a = start();
        FrameLayout root = new FrameLayout(a);
        EditText edit = new EditText(a);
        root.addView(edit, new FrameLayout.LayoutParams(200, 100));
        View filter = new View(a);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        // The EditText covers y 0 to 100 and the filter view covers y 300 to 400 inside the root.
        lp.topMargin = 300;
        root.addView(filter, lp);
        a.setContentView(root);
        a.setFilterViewByIds(new View[]{filter});
        View decor = a.getWindow().getDecorView();
        // Measures and lays out the window explicitly so getLocationOnScreen returns real
        // positions in the test.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1000);
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(edit); // Robolectric's Activity.getCurrentFocus reads only this
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);
        int[] at = new int[2];
        filter.getLocationOnScreen(at);

        // at[1] + 50 lands in the middle of the filter view, so the keyboard must stay shown.
        touch(a, at[0] + 100, at[1] + 50);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // at[1] + 150 lands 50 px below the filter and outside the EditText, so the keyboard must
        // hide.
        touch(a, at[0] + 100, at[1] + 150);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void permissionResultReachesManagerOnlyWhenAllGranted() {
        BaseActivity a = start();
        final int[] seen = {-1};
        // The manager's callback only records the request code it receives.
        PermissionManager.getInstance().setPermissionResult((code, permissions, results) -> seen[0] = code);
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

        // One of the two permissions is denied, so the manager is not called and seen stays -1.
        a.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(-1, seen[0]);

        a.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With both granted, the request code 7 reaches the manager.
        assertEquals(7, seen[0]);
    }

    @Test
    public void backPressGoesToVisibleBaseFragmentFirst() {
        BaseActivity a = start();
        BackFragment f = new BackFragment();
        // commitNow attaches the fragment synchronously, so onFirstCreate has already run by the
        // next assertion.
        a.getSupportFragmentManager().beginTransaction().add(f, "f").commitNow();
        assertEquals(1, f.created);

        a.onBackPressed();
        assertEquals(1, f.backs);
        // The visible fragment took the back press, so the activity does not start finishing.
        assertFalse(a.isFinishing());

        // Once hidden, the fragment is skipped and its back count stays at 1.
        a.getSupportFragmentManager().beginTransaction().hide(f).commitNow();
        a.onBackPressed();
        assertEquals(1, f.backs);
    }

    @Test
    public void httpShowsLoadingDialogAndDeliversData() {
        BaseActivity a = start();
        final String[] got = {null};
        a.http(Auth2Manager.getInstance().login("13800000001", "pass1234", a), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                got[0] = s;
            }
        });
        // Checked right after the call, before any response, so the dialog must already be
        // showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        TestSupport.await(() -> got[0] != null);
        assertTrue(got[0].contains("\"token\""));
        // By the time the data arrives, the dialog has been dismissed.
        assertFalse(loading.isShowing());
    }

    @Test
    public void httpErrorsGoToWorkerUnlessHandlerTakesThem() {
        BaseActivity a = start();
        final int[] handled = {0};
        a.http(Auth2Manager.getInstance().login("13800000001", "wrong", a), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
            }

            @Override
            public boolean onErrorr(UWError e) {
                handled[0] = e.getCode();
                return true;
            }
        });
        TestSupport.await(() -> handled[0] != 0);
        // Code 1 is the error code the backend returns for this wrong password. Because onErrorr
        // returned true, no toast appears.
        assertEquals(1, handled[0]);
        assertNull(ShadowToast.getLatestToast());

        // With no onErrorr override, the default handling shows the server's message as a toast.
        a.http(Auth2Manager.getInstance().login("13800000001", "wrong", a), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
            }
        });
        TestSupport.await(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));

        // no token: 401 sends the user to the login screen (request 519)
        a.http(UserManager.getInstance().ucenter(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
            }
        });
        // The redirect comes from the response, so the test polls until a started activity is
        // recorded.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(519, login.requestCode);
    }

    @Test
    public void checkLoginDefersListenerUntilLoginReturnsOk() {
        BaseActivity a = start();
        final int[] runs = {0};
        // No login is stored yet, so the listener is held back and the login screen is started for
        // request 519.
        a.checkLogin(() -> runs[0]++);
        assertEquals(0, runs[0]);
        IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(519, login.requestCode);

        // Delivering RESULT_OK for that login intent runs the held listener exactly once.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(1, runs[0]);

        // With the login flag stored under USER_INFO_ISLOGIN, checkLogin runs the listener at once
        // and starts no screen.
        SPUtils.put(a, "USER_INFO", "USER_INFO_ISLOGIN", true);
        a.checkLogin(() -> runs[0]++);
        assertEquals(2, runs[0]);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
