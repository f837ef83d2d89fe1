package com.brarevio.loginpersonal.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.opendoor.OpenDoorReq;
import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.MembersonReq;
import com.brarevio.loginpersonal.MembersonVo;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.bean.UserData;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.google.gson.Gson;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.manager.ActivitesManager;
import com.pelsanor.app.manager.UpdateReq;
import com.pelsanor.app.pay.UrpayManager;
import com.pelsanor.server.BackendServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The app's request classes against the backend stand-in, decoded by the app's Http layer.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private static final String M1 = "13800000001";
    private static final String M2 = "13800000002";
    private static final Object NONE = new Object();
    private static BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        server = TestSupport.backend();
    }

    /** Runs the request through Http.httpWithBack and returns the decoded data, NONE for null, or the UWError. */
    private <T> Object call(Observable<String> request, Type type) {
        final Object[] out = new Object[1];
        new Http(app).httpWithBack(request, type, new Http.HttpCallback<T>() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public boolean onPreExcute() {
                return true;
            }

            @Override
            public void onResponse(T response) {
                out[0] = response == null ? NONE : response;
            }

            @Override
            public void onError(UWError error) {
                out[0] = error;
            }
        });
        TestSupport.await(() -> out[0] != null);
        return out[0];
    }

    @SuppressWarnings("unchecked")
    private <T> T ok(Observable<String> request, Class<T> type) {
        Object r = call(request, type);
        if (r instanceof UWError) {
            fail("server error " + ((UWError) r).getCode() + ": " + ((UWError) r).getMessage());
        }
        return r == NONE ? null : (T) r;
    }

    private int errorCode(Observable<String> request) {
        Object r = call(request, Object.class);
        assertTrue("expected a server error, got " + r, r instanceof UWError);
        return ((UWError) r).getCode();
    }

    @Test
    public void signedInUserGetsProfileCountersPointsUnreadAndPushBinding() throws Exception {
        TestSupport.loginAs(app, M1, "pass1234");
        assertEquals(1, (int) (Integer) SPUtils.get(app, "USER_INFO", "USER_INFO_COMPLETE", 0));
        assertEquals("Li Lei", UserManager.getInstance().getUserVo(app).getRealname());
        assertEquals(M1, UserVo.get(app).getMobile());

        assertEquals(2, ok(UserManager.getInstance().userData(), UserData.class).getCouponCnt());
        MembersonVo points = ok(MembersonReq.getInstance().getMembersonPoint(), MembersonVo.class);
        assertEquals("STAR$", points.getMembershipSummaries().get(0).getAccountSummaries().get(0).getPointType());

        server.setUnread(M1, 7);
        try {
            String unread = ok(com.brarevio.sociality.UserManager.getInstance().unReadCount(), String.class);
            assertEquals(7, new JSONObject(unread).getInt("noticeUnReadCount"));
        } finally {
            server.setUnread(M1, 3);
        }

        String pushToken = "push-" + System.nanoTime();
        SPUtils.put(app, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", pushToken);
        UserManager.getInstance().SNSBinding(app);
        TestSupport.await(() -> pushToken.equals(server.pushToken(M1)));
    }

    @Test
    public void wrongPasswordAndMissingTokenGetTheServersErrors() {
        assertEquals(1, errorCode(Auth2Manager.getInstance().login(M1, "wrong-pass", app)));
        assertEquals(1, errorCode(Auth2Manager.getInstance().login("13900000000", "pass1234", app)));
        Map<String, String> tickets = new HashMap<>();
        tickets.put("activityId", "A100");
        List<Observable<String>> gated = Arrays.asList(UserManager.getInstance().ucenter(),
                UserManager.getInstance().userData(), MembersonReq.getInstance().getMembersonPoint(),
                com.brarevio.sociality.UserManager.getInstance().unReadCount(),
                OpenDoorReq.getInstance().getOfflinePermissions(M1, 0, 10),
                OpenDoorReq.getInstance().addDeviceOpenLog(new ArrayList<OpenDoorLogVo>()),
                ActivitesManager.getInstance().confirmTickets(tickets));
        for (Observable<String> request : gated) {
            assertEquals(401, errorCode(request));
        }
    }

    @Test
    public void smsLoginAcceptsOnlyTheIssuedCodeOnce() {
        ok(Auth2Manager.getInstance().sendSmsValidCode(M2, null, false, app), Object.class);
        String code = server.lastSmsCode(M2);
        assertEquals(2, errorCode(Auth2Manager.getInstance().smsFormlogin(M2, code + "0", app)));
        LoginRespVo resp = ok(Auth2Manager.getInstance().smsFormlogin(M2, code, app), LoginRespVo.class);
        assertEquals("10002", resp.getUserId());
        assertEquals(0, resp.getComplete());
        assertFalse(resp.getToken().isEmpty());
        assertEquals(2, errorCode(Auth2Manager.getInstance().smsFormlogin(M2, code, app)));
    }

    @Test
    public void smsSendNeedsTheIssuedImageCodeWhenRequired() throws Exception {
        assertEquals(1, errorCode(Auth2Manager.getInstance().sendSmsValidCode("13900000000", null, true, app)));
        server.requireImageCode(M2, true);
        try {
            assertEquals(6, errorCode(Auth2Manager.getInstance().sendSmsValidCode(M2, "", true, app)));
            new URL(server.baseUrl() + "auth/imageCode?mobile=" + M2).openStream().close();
            String wrong = server.lastImageCode(M2).equals("0000") ? "1111" : "0000";
            assertEquals(6, errorCode(Auth2Manager.getInstance().sendSmsValidCode(M2, wrong, true, app)));
            new URL(server.baseUrl() + "auth/imageCode?mobile=" + M2).openStream().close();
            ok(Auth2Manager.getInstance().sendSmsValidCode(M2, server.lastImageCode(M2), true, app), Object.class);
            assertTrue(server.lastSmsCode(M2).matches("\\d{6}"));
        } finally {
            server.requireImageCode(M2, false);
        }
    }

    @Test
    public void passwordRecoveryNeedsTheSmsCodeThenReplacesThePassword() {
        try {
            ok(Auth2Manager.getInstance().sendSmsVoCode(M2, app), Object.class);
            String code = server.lastSmsCode(M2);
            assertEquals(2, errorCode(Auth2Manager.getInstance().getBackPwdNext(M2, code + "0", app)));
            assertEquals(2, errorCode(Auth2Manager.getInstance().getBackPwdSet(M2, "newpass99", app)));
            ok(Auth2Manager.getInstance().getBackPwdNext(M2, code, app), Object.class);
            assertEquals(3, errorCode(Auth2Manager.getInstance().getBackPwdSet(M2, "123", app)));
            ok(Auth2Manager.getInstance().getBackPwdSet(M2, "newpass99", app), Object.class);
            assertEquals(1, errorCode(Auth2Manager.getInstance().login(M2, "pass5678", app)));
            assertEquals("10002", ok(Auth2Manager.getInstance().login(M2, "newpass99", app), LoginRespVo.class).getUserId());
        } finally {
            server.reset();
        }
    }

    @Test
    public void doorPermissionsPerMobileAndOpenLogUpload() {
        TestSupport.loginAs(app, M1, "pass1234");
        BluetoothVo doors = ok(OpenDoorReq.getInstance().getOfflinePermissions(M1, 0, Integer.MAX_VALUE), BluetoothVo.class);
        List<BluetoothPermissionsVo> list = doors.getPermissions();
        assertEquals(2, list.size());
        assertEquals("AABBCCDDEE00000001", list.get(0).getMac());
        assertEquals("2099-12-31", list.get(0).getStopDate());
        assertEquals("2020-12-31", list.get(1).getStopDate());
        assertEquals(1, list.indexOf(new Gson().fromJson("{\"mac\":\"AABBCCDDEE00000002\"}", BluetoothPermissionsVo.class)));
        assertEquals(1, ok(OpenDoorReq.getInstance().getOfflinePermissions(M1, 1, 1), BluetoothVo.class).getPermissions().size());

        OpenDoorLogVo log = new OpenDoorLogVo();
        String device = "DEV" + System.nanoTime();
        log.setMobile(M1);
        log.setDeviceCode(device);
        log.setOpenTimeLong(1700000000000L);
        log.setOpenStatus(1);
        log.setOpenType(4);
        log.setOpenResult("timeout(3)");
        ok(OpenDoorReq.getInstance().addDeviceOpenLog(new ArrayList<>(Arrays.asList(log))), Object.class);
        boolean stored = false;
        for (Map<String, Object> row : server.openLogs()) {
            stored |= device.equals(row.get("deviceCode")) && "timeout(3)".equals(row.get("openResult"));
        }
        assertTrue(stored);

        TestSupport.loginAs(app, M2, "pass5678");
        assertEquals(-1, errorCode(OpenDoorReq.getInstance().getOfflinePermissions(M2, 0, Integer.MAX_VALUE)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void versionTicketsAndPayErrorPosts() throws Exception {
        server.setVersion(3, "1.2.0");
        try {
            JSONObject version = new JSONObject(ok(UpdateReq.getInstance().checkVersion(), String.class));
            assertEquals(3, version.getInt("versionCode"));
            assertEquals("1.2.0", version.getString("versionName"));
        } finally {
            server.setVersion(2, "1.1.0");
        }

        TestSupport.loginAs(app, M1, "pass1234");
        Map<String, String> tickets = new HashMap<>();
        tickets.put("activityId", "A100");
        tickets.put("ticketId", "T2");
        tickets.put("num", "2");
        assertEquals(240, new JSONObject(ok(ActivitesManager.getInstance().confirmTickets(tickets), String.class)).getInt("totalPrice"));
        tickets.put("ticketId", "T9");
        assertEquals(3, errorCode(ActivitesManager.getInstance().confirmTickets(tickets)));

        Map<String, String> payError = new HashMap<>();
        payError.put("error", "pay-" + System.nanoTime());
        ok((Observable<String>) UrpayManager.getInstance().postErrorMessage(payError), Object.class);
        assertTrue(server.payErrors().contains(payError));
    }
}
