package com.pelsanor.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelsanor.server.BackendServer;

import java.util.function.BooleanSupplier;

/**
 * Shared test plumbing: one backend stand-in per JVM, its address in the "pelsanor.base_url" setting
 * (read by HttpConstant), and a wait that runs the main looper while requests finish on their threads.
 */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points the app's base URL setting at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("pelsanor.base_url", server.baseUrl());
            System.setProperty("pelsanor.wifi_test_url", server.baseUrl() + "amcloud/rest/connection/test");
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs in through the app's Auth2Manager and stores what LoginActivity stores on success
     * (SP "USER_INFO": UID, COMPLETE, TOKEN, MOBILE, ISLOGIN), then the profile from the ucenter
     * request (UserVo.save). Fails the test when the server refuses.
     */
    public static void loginAs(Context c, String mobile, String password) {
        Gson gson = new Gson();
        LoginRespVo respVo = gson.fromJson(data(Auth2Manager.getInstance().login(mobile, password, c)
                .toBlocking().first()), LoginRespVo.class);
        SPUtils.put(c, "USER_INFO", "USER_INFO_UID", respVo.getUserId());
        SPUtils.put(c, "USER_INFO", "USER_INFO_COMPLETE", respVo.getComplete());
        SPUtils.put(c, "USER_INFO", "USER_INFO_TOKEN", respVo.getToken());
        SPUtils.put(c, "USER_INFO", "USER_INFO_MOBILE", mobile);
        SPUtils.put(c, "USER_INFO", "USER_INFO_ISLOGIN", true);
        UserVo.save(c, gson.fromJson(data(UserManager.getInstance().ucenter().toBlocking().first()), UserVo.class));
    }

    /** The "data" of a server envelope whose code is 0. */
    private static JsonElement data(String envelope) {
        JsonObject o = new JsonParser().parse(envelope).getAsJsonObject();
        if (o.get("code").getAsInt() != 0) {
            throw new AssertionError("server refused: " + envelope);
        }
        return o.get("data");
    }
}
