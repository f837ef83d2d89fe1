/*
 * Shows the personal page: the signed-in user's name and avatar, a coupon count, and entries that
 * open orders, coupons, feedback, settings and other pages. Each onStart draws from the cached
 * user, then ucenter fetches the user again. Its response saves the user and starts two more
 * requests, membership points and user data, whose responses each store their result and redraw
 * through initLayout. The fragment also observes LoginServer from onFirstCreate until onDestroy,
 * fetching again on login and clearing on logout. initLayout is where the views get their content,
 * so a state change shows only once it is called.
 */
package com.brarevio.loginpersonal.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.DefaultWorker;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import com.pelsanor.app.utils.LoginServer;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.DensityUtil;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.imageloader.UWImageProcessor;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.AccountSummariesVo;
import com.brarevio.loginpersonal.MembershipSummariesVo;
import com.brarevio.loginpersonal.MembersonReq;
import com.brarevio.loginpersonal.MembersonVo;
import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.bean.UserData;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.personal.activity.ConnectActivity;
import com.brarevio.loginpersonal.ui.personal.activity.SettingActivity;
import com.google.gson.Gson;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.Observable;
import java.util.Observer;

public class PersonalFragment extends BaseFragment implements View.OnClickListener, Observer {
    UWImageView uwHeaderView;
    TextView personalName;
    RelativeLayout mPersonalCompanyLl;
    /**
     * Filled by getMembersonPoint from the points response, which is also saved through
     * MembersonVo.save.
     */
    public MembersonVo membersonVo;
    ScrollView scrollView;
    /**
     * Coupon data from userData(); null hides the coupon badge and blanks the count. onStart,
     * logout and a 543 result clear it.
     */
    public UserData userData;

    private TextView coupon_number;
    private ImageView iv_coupon_circle;
    /**
     * Last value read from the cookie preference in onStart.
     */
    private String mLocalCookie;

    /**
     * setListener gives exactly these views this fragment as their click listener.
     */
    int[] ids = {
            R.id.personal_name, R.id.personal_my_order_ll, R.id.personal_feedback_ll, R.id.personal_all_order_ll,
            R.id.personal_setting, R.id.personal_company_ll, R.id.personal_connect_us_ll, R.id.personal_coupon_ll,
            R.id.personal_all_over_time_ll
    };

    private UserVo userVo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.personal_fragment_layout);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are set here rather than in onCreateView because setListener looks views up
        // through getView(), which returns the view only after onCreateView has returned.
        setListener();
    }

    private void setListener() {
        // Each id must exist in the inflated layout, or findViewById returns null and this call
        // throws.
        for (int id : ids)
            getView().findViewById(id).setOnClickListener(this);
    }

    private void initViews(View view) {
        uwHeaderView = (UWImageView) view.findViewById(R.id.uw_header_view);
        personalName = (TextView) view.findViewById(R.id.personal_name);
        mPersonalCompanyLl = (RelativeLayout) view.findViewById(R.id.personal_company_ll);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        iv_coupon_circle = (ImageView) view.findViewById(R.id.iv_coupon_circle);
        coupon_number = (TextView) view.findViewById(R.id.coupon_number);

    }

    @Override
    public void onFirstCreate() {
        // Paired with deleteObserver in onDestroy, so update() gets login and logout events for
        // the fragment's lifetime.
        LoginServer.getInstance().addObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts from the cached user and no coupon data, so the page first shows the cached name
        // with the badge hidden, then ucenter refreshes both.
        userVo = null;
        userVo = UserManager.getInstance().getUserVo(getParentActivity());
        userData = null;
        initLayout();
        // Reads the stored cookie for COOKIE_USERNAME, which is empty when none is saved.
        String cookie = (String) SPUtils.get(getActivity(), "CookieFile", UWCookieManager.COOKIE_USERNAME, "");
        if (!TextUtils.equals(cookie, mLocalCookie)) {
            mLocalCookie = cookie;
        }
        ucenter();
    }

    @Override
    public void initLayout() {
        // initLayout also runs from network callbacks and update(). Before initViews has set the
        // views, it returns without drawing.
        if (personalName == null)
            return;
        // A logged-in user with data shows name and avatar, and the avatar is not clickable.
        // Otherwise a login prompt and the default head are shown, and tapping the head asks for
        // login.
        if (getParentActivity().checkLogin() && userVo != null) {
            personalName.setText(getUserName(userVo));
            // The avatar URL is rewritten to the MID_SIZE variant and drawn at 65 dp, with the
            // default head as both fallback drawables.
            String imageUrl = UWImageProcessor.uwReSize(userVo.getHeadImageUrl(), UWImageProcessor.MID_SIZE, UWImageProcessor.MID_SIZE);
            UWImageProcessor.loadImage(getActivity(), uwHeaderView, imageUrl, R.drawable.head_default, R.drawable.head_default, DensityUtil.dip2px(getContext(), 65));
            uwHeaderView.setOnClickListener(null);
        } else {
            personalName.setText(getString(R.string.personal_login_register));
            uwHeaderView.setImageDrawable(getResources().getDrawable(R.drawable.head_default));
            uwHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkLogin(null);
                }
            });
        }

        if (membersonVo != null && membersonVo.getMembershipSummaries() != null && membersonVo.getMembershipSummaries().size() > 0) {
            MembershipSummariesVo membershipSummariesVo = membersonVo.getMembershipSummaries().get(0);
            for (AccountSummariesVo vo : membershipSummariesVo.getAccountSummaries()
                    ) {
                if ("STAR$".equals(vo.getPointType())) {
                    break;
                }
            }
        }
        if (userData != null) {
            // The red dot shows only for a positive count; the count text is formatted into
            // personal_coupon_num1.
            iv_coupon_circle.setVisibility(userData.getCouponCnt() > 0 ? View.VISIBLE : View.GONE);
            coupon_number.setText(getString(R.string.personal_coupon_num1, String.valueOf(userData.getCouponCnt())));
        } else {
            iv_coupon_circle.setVisibility(View.GONE);
            coupon_number.setText("");
        }
    }

    public static String getUserName(UserVo userVo) {
        // Prefers the real name; when it is empty the masked mobile is shown, and a null user
        // gives an empty string.
        return userVo != null ? TextUtils.isEmpty(userVo.getRealname()) ? getPswMobile(userVo.getMobile()) : userVo.getRealname() : "";
    }

    /**
     * Keeps the first length minus 8 characters and the last 4, with four stars between, so
     * 12345678901 becomes 123****8901 and the result is as long as the input. A null number, or
     * one shorter than 9 characters, is masked by TextUtil.getPswMobile.
     */
    public static String getPswMobile(String mobile) {
        if (mobile != null && mobile.length() >= 9) {
            return mobile.substring(0, mobile.length() - 8) + "****" + mobile.substring(mobile.length() - 4);
        }
        return TextUtil.getPswMobile(mobile);
    }

    private void checkLogin(LoginResultListener loginResultListener) {
        // Delegates to the host activity. The listener passed in holds the action to run for a
        // logged-in user; null only triggers the login check.
        getParentActivity().checkLogin(loginResultListener);
    }

    @Override
    public void onClick(View v) {
        // Entries that need an account wrap their navigation in a LoginResultListener. Settings
        // and contact-us open directly, and the name only triggers login.
        int i = v.getId();
        if (i == R.id.personal_my_order_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    // A route is the interceptor's schema plus a page name, here the visitor
                    // booking list.
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "bookingVisitorList");
                }
            });
        } else if (i == R.id.personal_all_order_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "orderList");
                }
            });
        } else if (i == R.id.personal_name) { //个人信息
            checkLogin(null);
        } else if (i == R.id.personal_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (i == R.id.personal_feedback_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    Intent intent = new Intent();
                    intent.putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_FEEDBACK_URL));
                    intent.putExtra("isShare", false);
                    // The feedback web page gets its full URL and isShare false as extras on the
                    // routed intent.
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
                }
            });
        } else if (i == R.id.personal_company_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "companyList");
                }
            });
        } else if (i == R.id.personal_my_refund_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema() + "RefundList");
                }
            });
        } else if (i == R.id.personal_coupon_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "couponList");
                }
            });
        } else if (i == R.id.personal_vip_member_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    Intent intent = new Intent();
                    intent.putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_MEMBER_VIP));
                    intent.putExtra("isShare", false);
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
                }
            });
        } else if (i == R.id.personal_connect_us_ll) {
            startActivity(new Intent(getActivity(), ConnectActivity.class));
        } else if (i == R.id.personal_my_place_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "OrderPlace");
                }
            });
        } else if (i == R.id.personal_my_activity_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "ActivityOrderList");
                }
            });
        } else if (i == R.id.personal_all_over_time_ll) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    // Opens the work web page by its full URL rather than by a named route.
                    JBInterceptor.getInstance().interceptUri(getActivity(), HttpConstant.urlWithBase("views/assViews/work/work.html"));
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the low 16 bits, so a code that carries extra bits above them, such as 0x10001,
        // compares as 1.
        requestCode = requestCode & 0xFFFF;
        // returned from login
        if (requestCode == DefaultWorker.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            ucenter();
        }
        if (requestCode == 543 && resultCode == Activity.RESULT_OK) {
            // Clears coupon data only; the screen changes on the next initLayout call.
            userData = null;
        }
    }

    /**
     * 用户中心，获取用户信息
     */
    private void ucenter() {
        // On failure onErrorr returns true and the screen keeps what it already shows.
        getParentActivity().http(UserManager.getInstance().ucenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo userVo) {
                // Stores the new user, starts the points request, saves the user locally, then
                // requests user data. The name and avatar are redrawn when either follow-up
                // response calls initLayout.
                PersonalFragment.this.userVo = userVo;
                getMembersonPoint();
                UserVo.save(getContext(), PersonalFragment.this.userVo);
                userData();
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }

    private void getMembersonPoint() {
        getParentActivity().http(MembersonReq.getInstance().getMembersonPoint(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String responseObject) {
                // The points response is taken as a raw string and parsed with Gson before being
                // saved and drawn.
                MembersonVo membersonVo = new Gson().fromJson(responseObject, MembersonVo.class);
                MembersonVo.save(getContext(), membersonVo);
                PersonalFragment.this.membersonVo = membersonVo;
                initLayout();
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }

    private void userData() {
        // Only success is handled here: the response replaces userData and redraws the badge and
        // count.
        getParentActivity().http(UserManager.getInstance().userData(), UserData.class, false, new INewHttpResponse<UserData>() {
            @Override
            public void onResponse(UserData responseObject) {
                userData = responseObject;
                initLayout();
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a non-null Integer. LOGIN refetches the user, LOGOUT clears the user and
        // redraws, and other values are ignored.
        int state = (int) data;
        if (state == LoginServer.LOGIN) {
            //登录成功
            ucenter();
        } else if (state == LoginServer.LOGOUT) {
            //退出
            userVo = null;
            // Clearing both user and coupon data before the redraw shows the login prompt and
            // hides the badge.
            userData = null;
            initLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops update() calls once the fragment is destroyed.
        LoginServer.getInstance().deleteObserver(this);
    }
}
