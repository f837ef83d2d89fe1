/*
 * Hosts web pages on top of WebBaseActivity and receives share and payment callbacks from them.
 * confirmTickets sends the order parameters through ActivitesManager and opens
 * ActivitiesOrderConfirmActivity with the returned TicketInfosVo. toMediaShare fills the inherited
 * share fields and starts MediaShareActivity for a result. onActivityResult reloads the page after
 * a successful share or login. paySuccess(url, paymentNum) reads the query parameters of the
 * payment URL, routes to the company success page and closes this screen.
 */
package com.pelsanor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.DefaultWorker;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.webview.WebBaseActivity;

import com.brarevio.loginpersonal.ui.login.utils.TextUtil;
import com.pelsanor.app.R;
import com.pelsanor.app.constant.HttpConstants;
import com.pelsanor.app.constant.JumpConstant;
import com.pelsanor.app.manager.ActivitesManager;
import com.pelsanor.app.ui.activitys.ActivitiesOrderConfirmActivity;
import com.pelsanor.app.ui.activitys.TicketInfosVo;
import com.pelsanor.app.ui.home.MediaShareActivity;
import com.pelsanor.app.urpay.WebPayerListener;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends WebBaseActivity implements WebPayerListener {
    public HashMap<String, Object> parameters = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 订单确认接口
     */
    public void confirmTickets(Map<String, String> parameters) {

        // Only a response is handled here; the confirm screen receives the whole TicketInfosVo as
        // the "ticketInfosVo" extra.
        http(ActivitesManager.getInstance().confirmTickets(parameters), TicketInfosVo.class, new INewHttpResponse<TicketInfosVo>() {
            @Override
            public void onResponse(TicketInfosVo ticketInfosVo) {
                Intent i = new Intent(WebActivity.this, ActivitiesOrderConfirmActivity.class);
                i.putExtra("ticketInfosVo", ticketInfosVo);
                startActivity(i);

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MEDIA_SHARE_ACTIVITY is the request code toMediaShare uses. A successful share reloads
        // the web view.
        if (requestCode == JumpConstant.MEDIA_SHARE_ACTIVITY && resultCode == RESULT_OK) {

            webFragment.getWebView().reload();

        }
        // A successful login result reloads through the base class's reload(), not through the web
        // view directly.
        if (requestCode == DefaultWorker.REQUEST_LOGIN && resultCode == RESULT_OK) {
            reload();
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.web_layout;
    }

    @Override
    public void toMediaShare(String[] shareImg, String shareDesc) {

        Intent intent = new Intent(this, MediaShareActivity.class);
        intent.putExtra("isSend", true);
        // A null or empty array keeps whatever shareImg the activity already holds; otherwise
        // TextUtil.getImageFromWeb derives it from the array.
        if (null != shareImg && shareImg.length > 0) {
            this.shareImg = TextUtil.getImageFromWeb(shareImg);
        }
        intent.putExtra("thumbnailImage", this.shareImg);
        this.shareDesc = shareDesc;
        intent.putExtra("url", this.shareUrl);
        intent.putExtra("title", this.titleString);
        intent.putExtra("desc", this.shareDesc);
        // The result of this request is handled under its code in onActivityResult.
        startActivityForResult(intent, JumpConstant.MEDIA_SHARE_ACTIVITY);
        // The share screen's enter and exit animations have to be set right after
        // startActivityForResult to apply to this transition.
        overridePendingTransition(R.anim.share_dlg_in_anim, R.anim.share_dlg_exit_anim);
    }


    @Override
    public void paySuccess() {

    }

    @Override
    public void payFailure() {

    }


    @Override
    public void paySuccess(String url, String paymentNum) {
        // The result parameters come with the payment route's URL; paymentNum is not read here.
        HashMap<String, String> params = JBInterceptor.getInstance().getUrlParameter(url);
        // For paymentType=1 and companyId=7 the target is the COMPANY_SUCCESS URL, then "1", then
        // "&companyId=7". Without a non-empty companyId, only paymentType is appended. paymentType
        // goes in right after the base URL, with no separator added here.
        if (params.containsKey("companyId") && !TextUtils.isEmpty(params.get("companyId"))) {
            JBInterceptor.getInstance().interceptUri(WebActivity.this, TextUtils.concat(HttpConstant.urlWithBase(HttpConstants.COMPANY_SUCCESS), params.get("paymentType"), "&companyId=", params.get("companyId")).toString(), 5);
        } else {
            JBInterceptor.getInstance().interceptUri(WebActivity.this, TextUtils.concat(HttpConstant.urlWithBase(HttpConstants.COMPANY_SUCCESS), params.get("paymentType")).toString(), 5);
        }
        // The payment screen closes once the success route has been requested.
        finish();
    }
}
