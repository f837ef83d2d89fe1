/*
 * Tests WifiAuthActivity against the backend's connection test and Wi-Fi portal, with Robolectric
 * shadows faking the active network and the Wi-Fi SSID. Off the venue network, or on mobile data,
 * the button only opens the system Wi-Fi settings. On the venue network the connection test
 * decides what happens. A plain answer shows the online text, while a 302 redirect leaves the
 * portal address in WifiManager.rUrl, and the button then logs in at the portal. The portal state
 * set on the server before the activity starts chooses between the success page, a posted login
 * form and the error page with the server's message.
 */
package com.pelsanor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsanor.app.R;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.ui.wifi.WifiAuthActivity;
import com.pelsanor.app.ui.wifi.api.WifiManager;
import com.pelsanor.server.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi portal: venue Wi-Fi or not, the connection test, and the portal's answers to the button. */
@RunWith(RobolectricTestRunner.class)
public class WifiAuthTest {
    /**
     * A seed user: the portal answers state 2 for a mobile with no account, which would override
     * the state each test sets.
     */
    private static final String MOBILE = "13800000001";
    private BackendServer server;

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void seed() {
        server = TestSupport.backend();
        // Reset restores portal state 1 with an empty message and turns the connection redirect
        // off, so each test sets only what it needs.
        server.reset();
    }

    private static void onWifi(String ssid) {
        // The SSID alone is not enough; the active network must also be of the Wi-Fi type.
        onNetwork(ConnectivityManager.TYPE_WIFI);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static void onNetwork(int type) {
        // Reports a connected network of the given type with subtype 0, replacing whatever network
        // an earlier call set.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    private static String desc(WifiAuthActivity a) {
        return ((TextView) a.findViewById(R.id.text_wifi_auth_desc)).getText().toString();
    }

    /** On the venue Wi-Fi behind the portal: the connection test was redirected and its address kept. */
    private WifiAuthActivity behindPortal() {
        TestSupport.loginAs(RuntimeEnvironment.getApplication(), MOBILE, "pass1234");
        // The connection test now answers 302 with Location baseUrl + portal/login?gw=pelsanor.
        server.setConnectionRedirect(true);
        onWifi("WX_Lanlarex_3F");
        WifiAuthActivity a = Robolectric.setupActivity(WifiAuthActivity.class);
        // startsWith, because the kept address carries the gw query after portal/login.
        TestSupport.await(() -> WifiManager.rUrl.startsWith(server.baseUrl() + "portal/login"));
        return a;
    }

    private static String authenticate(WifiAuthActivity a) {
        a.findViewById(R.id.button_wifi_auth_link).performClick();
        final Intent[] next = new Intent[1];
        // Polled, because the page starts only after the portal has answered.
        TestSupport.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra("url");
    }

    @Test
    public void offTheVenueWifiTheButtonOpensWifiSettings() {
        // An SSID the app does not treat as the venue network.
        onWifi("HomeNet");
        WifiAuthActivity a = Robolectric.setupActivity(WifiAuthActivity.class);
        assertEquals(a.getString(R.string.wifi_auth_link_please, a.getString(R.string.wifi_auth_lanlarex)), desc(a));
        Button button = (Button) a.findViewById(R.id.button_wifi_auth_link);
        assertEquals(a.getString(R.string.wifi_auth_go_setting), button.getText().toString());
        button.performClick();
        // runs ButterKnife's queued re-enable of clicks, which a later test's clicks need
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void onMobileDataTheButtonOpensWifiSettingsEvenWithTheVenueSsidKnown() {
        onWifi("WX_Lanlarex_3F");
        // Mobile data takes precedence over a venue SSID still set in WifiInfo.
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        WifiAuthActivity a = Robolectric.setupActivity(WifiAuthActivity.class);
        assertEquals(a.getString(R.string.wifi_auth_go_setting),
                ((Button) a.findViewById(R.id.button_wifi_auth_link)).getText().toString());
    }

    @Test
    public void onTheVenueWifiAPassedConnectionTestShowsOnline() {
        // Lower case and a hyphen still count as the venue network; with no redirect set, the
        // connection test answers 200 "success".
        onWifi("wx_lanlarex-2F");
        WifiAuthActivity a = Robolectric.setupActivity(WifiAuthActivity.class);
        TestSupport.await(() -> a.getString(R.string.wifi_auth_link_success).equals(desc(a)));
        // Once online, the auth button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.button_wifi_auth_link).getVisibility());
    }

    @Test
    public void portalState0OpensTheSuccessPageAndFinishes() {
        // State 0 also makes the backend turn its connection redirect off.
        server.setPortalState(0, "");
        WifiAuthActivity a = behindPortal();
        assertEquals(a.getString(R.string.wifi_auth_go_auth),
                ((Button) a.findViewById(R.id.button_wifi_auth_link)).getText().toString());
        assertEquals(server.baseUrl() + "wifi/succeedPage", authenticate(a));
        // The portal login carried the signed-in mobile as appUserName.
        assertEquals(MOBILE, server.lastPortalMobile());
        assertTrue(a.isFinishing());
    }

    @Test
    public void portalState1PostsTheLoginFormAndCompletes() {
        // State 1 answers a loginForm with a fresh 8-digit handlerId. The success page shows the
        // app posted it back to portal/auth with cmd login and that handlerId, which the backend
        // accepts only once.
        server.setPortalState(1, "");
        WifiAuthActivity a = behindPortal();
        assertEquals(server.baseUrl() + "wifi/succeedPage", authenticate(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anotherPortalStateShowsTheServerMessageAndTheErrorPage() {
        // Any state other than 0 or 1 gets no loginForm; the message comes back in the portal
        // answer and is shown as a toast.
        server.setPortalState(5, "Daily quota used up");
        WifiAuthActivity a = behindPortal();
        assertEquals(server.baseUrl() + "wifi/errorPage", authenticate(a));
        assertEquals("Daily quota used up", ShadowToast.getTextOfLatestToast());
    }
}
