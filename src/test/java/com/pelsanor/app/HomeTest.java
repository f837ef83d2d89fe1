/*
 * Tests MainActivity's tab bar, which switches fragments in R.id.fragment_content, and the login
 * gate on the service tab. It also covers the "page" extra and the personal route, the unread
 * badge fed through NoticeServer, the update offer, and the start-up fetch of door permissions
 * with upload of stored open-door logs. The backend is reset before every test, so its seed data
 * gives the counts checked here. The helpers idle the main looper after each action, so posted
 * fragment transactions and callbacks have run before anything is asserted. shown() treats the
 * single added, unhidden fragment in the content container as the page. updater() reads the
 * private "updater" field by reflection.
 */
package com.pelsanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.NoticeServer;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.update.Updater;

import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.personal.PersonalFragment;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.social.FeedFragment;
import com.pelsanor.app.ui.home.MainActivity;
import com.pelsanor.app.ui.opendoor.JBOpenDoorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** MainActivity's tabs, "page", unread badge, version offer and start-up door requests. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String MOBILE = "13800000001";

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void seed() {
        // Resetting keeps changes such as setUnread, setVersion and uploaded logs from reaching
        // the next test.
        TestSupport.backend().reset();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The page shown in the tab area. */
    private static Fragment shown(MainActivity main) {
        idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && f.isAdded() && !f.isHidden()) {
                // A second added, visible fragment in the container fails with "one page only".
                assertTrue("one page only", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    private static Updater updater(MainActivity main) {
        try {
            // getDeclaredField reaches the private field; any reflective failure becomes an
            // AssertionError.
            Field f = MainActivity.class.getDeclaredField("updater");
            f.setAccessible(true);
            return (Updater) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachTabShowsItsPageAndSocialAndScanAskForLogin() {
        MainActivity main = start().get();
        Fragment square = shown(main);
        assertTrue(square instanceof WebBaseFragment);
        assertTrue(main.findViewById(R.id.tv_home_square).isSelected());

        // The service tab, while logged out, starts LoginActivity for result with code 519, and
        // the square page stays shown.
        click(main, R.id.tv_home_service);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(519, login.requestCode);
        assertTrue(shown(main) == square);
        TestSupport.loginAs(main, MOBILE, "pass1234");
        // Logs in first, then feeds RESULT_OK back; only then does the service tab's FeedFragment
        // appear and its tab become selected.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(shown(main) instanceof FeedFragment);
        assertTrue(main.findViewById(R.id.tv_home_service).isSelected());

        click(main, R.id.tv_home_cmsk);
        Fragment field = shown(main);
        assertTrue(field instanceof WebBaseFragment);
        // The cmsk tab also shows a WebBaseFragment, but not the same instance as the square page.
        assertNotSame(square, field);
        click(main, R.id.tv_home_me);
        assertTrue(shown(main) instanceof PersonalFragment);
        assertTrue(main.findViewById(R.id.tv_home_me).isSelected());
        assertFalse(main.findViewById(R.id.tv_home_cmsk).isSelected());

        // Drains earlier starts, so the next lastStarted() sees only the scan's start.
        StartAndRouteTest.lastStarted();
        click(main, R.id.fl_home_scan);
        assertEquals(JBOpenDoorActivity.class.getName(), StartAndRouteTest.lastStarted().getComponent().getClassName());
    }

    @Test
    public void pageExtraAndPersonalRouteSwitchTabs() {
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        // The personal route returns true and starts MainActivity. That intent is then delivered
        // to the running instance through newIntent, which switches it to the personal tab.
        assertTrue(JBInterceptor.getInstance().nativeImp(main, "pelsanor_personal"));
        Intent route = StartAndRouteTest.lastStarted();
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        c.newIntent(route);
        assertTrue(shown(main) instanceof PersonalFragment);
        assertTrue(main.findViewById(R.id.tv_home_me).isSelected());

        // "page" 1 selects the cmsk tab.
        c.newIntent(new Intent(main, MainActivity.class).putExtra("page", 1));
        assertTrue(shown(main) instanceof WebBaseFragment);
        assertTrue(main.findViewById(R.id.tv_home_cmsk).isSelected());
    }

    @Test
    public void unreadBadgeShowsTheServersCountAndANoticeArrivalRefreshesIt() {
        TestSupport.loginAs(app(), MOBILE, "pass1234");
        ActivityController<MainActivity> c = start();
        final TextView badge = c.get().feed_notice_no_read;
        // contentEquals compares the badge's CharSequence text; 3 is the backend's seeded unread
        // count for this mobile.
        TestSupport.await(() -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // a notice arrival (push receiver's broadcast) refreshes the badge through NoticeServer
        TestSupport.backend().setUnread(MOBILE, 0);
        // setPackage limits the broadcast to this app's receivers.
        app().sendBroadcast(new Intent("UW_USER_NOTICE_UNREADCOUNT").setPackage(app().getPackageName()));
        TestSupport.await(() -> "0".contentEquals(badge.getText()));
        assertEquals(View.GONE, badge.getVisibility());

        int observers = NoticeServer.getInstance().countObservers();
        c.pause().stop().destroy();
        // Destroying the activity removes exactly one NoticeServer observer, the one MainActivity
        // registered.
        assertEquals(observers - 1, NoticeServer.getInstance().countObservers());
    }

    @Test
    public void aNewerVersionIsOfferedAndAnEqualOneIsNot() {
        MainActivity main = start().get();
        // The updater field is set asynchronously after the version check; isShowState() true
        // means an update is being offered.
        TestSupport.await(() -> updater(main) != null);
        assertTrue(updater(main).isShowState());

        // After setVersion(1, "1.0"), a second MainActivity's updater does not offer an update.
        TestSupport.backend().setVersion(1, "1.0");
        MainActivity same = start().get();
        TestSupport.await(() -> updater(same) != null);
        assertFalse(updater(same).isShowState());
    }

    @Test
    public void startUpStoresDoorPermissionsAndUploadsThenClearsStoredOpenLogs() {
        TestSupport.loginAs(app(), MOBILE, "pass1234");
        // Clears stored door permissions, so the wait below sees them written again at start-up.
        OpenDoorUtils.getSp().setBluetoothVo(null);
        OpenDoorLogVo log = new OpenDoorLogVo();
        log.setMobile(MOBILE);
        log.setDeviceCode("AA:BB:CC:DD:EE:01");
        log.setOpenTimeLong(1600000000000L);
        OpenDoorUtils.getSp().addOpenDoorLog(log);

        start();
        TestSupport.await(() -> OpenDoorUtils.getSp().getBluetoothVo() != null
                && OpenDoorUtils.getSp().getOpenDoorLogVo().isEmpty());
        // The backend's seed gives two permissions, and exactly the one stored log reaches it,
        // carrying its deviceCode.
        assertEquals(2, OpenDoorUtils.getSp().getBluetoothVo().getPermissions().size());
        List<Map<String, Object>> uploaded = TestSupport.backend().openLogs();
        assertEquals(1, uploaded.size());
        assertEquals("AA:BB:CC:DD:EE:01", uploaded.get(0).get("deviceCode"));
    }
}
