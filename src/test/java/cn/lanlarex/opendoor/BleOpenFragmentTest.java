/*
 * These tests drive JBOpenDoorActivity and its BleOpenFragment while a Robolectric-built
 * BleService is handed to bindService. Each test adjusts Bluetooth, location, the permission, the
 * found doors or the open result before calling open. State persists through the static BleService
 * setters and getters and through the OpenDoorUtils.getSp() store, which holds the permissions,
 * the opened-door list and the open logs. setUp resets the service values before each test, and
 * tearDown destroys any activity a test left running. The tests cover which doors are listed, the
 * dialog and log for each open result, the fallback to stored permissions, and the Bluetooth,
 * location and permission prompts.
 */
package cn.lanlarex.opendoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.reformer.rfBleService.BleService;
import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.ui.opendoor.JBOpenDoorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * JBOpenDoorActivity / BleOpenFragment with the BLE device stand-in, under Bluetooth on, location
 * on and the location permission granted unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class BleOpenFragmentTest {
    /**
     * An 18-hex-digit door id that the backend does not grant to the first test account, so the
     * first test expects it to be filtered out. STORED grants this same id so the fallback tests
     * can list it.
     */
    private static final String NOT_PERMITTED = "0102030405060708A1";
    // The plain door key: what AESUtils.decode makes of OpenDoorUtils.getKey().
    private static final String PLAIN_KEY = "5A7C21E94B0D3F68";
    // A stored permission list that allows that door.
    private static final String STORED =
            "{\"permissions\":[{\"mac\":\"" + NOT_PERMITTED + "\",\"startDate\":\"2020-01-01\",\"stopDate\":\"2099-12-31\"}]}";

    private Application app;
    /**
     * Kept as a field so tearDown can finish whatever activity the last open call built. A test
     * that destroys the activity itself sets this to null.
     */
    private ActivityController<JBOpenDoorActivity> controller;

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These defaults hold unless a test overrides them after setUp and before calling open.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric starts no service on bindService: hand it the stand-in's binder.
        BleService service = Robolectric.setupService(BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(null));
        // The found doors and the open result are static on BleService, so they are reset to no
        // doors and result 0, which keeps one test's values out of the next.
        BleService.setFoundDoors();
        BleService.setOpenResult(0);
    }

    @After
    public void tearDown() {
        // A null controller means the test has already destroyed its activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private JBOpenDoorActivity open() {
        // setup() runs create, start and resume, so binding and the Bluetooth, location and
        // permission checks have already run when open returns.
        controller = Robolectric.buildActivity(JBOpenDoorActivity.class).setup();
        return controller.get();
    }

    private static RecyclerView list(JBOpenDoorActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.ble_open_rv);
    }

    /**
     * The MACs are read from the adapter's data rather than from row views, so the result does not
     * depend on layout.
     */
    private static List<String> shownMacs(JBOpenDoorActivity activity) {
        List<String> macs = new ArrayList<>();
        for (BluetoothPermissionsVo vo : ((BleOpenListAdapter) list(activity).getAdapter()).getData()) {
            macs.add(vo.getMac());
        }
        return macs;
    }

    /**
     * RecyclerView creates no view holders until it is measured and laid out, so it gets a
     * full-screen size first. Only then does position 0 have a view to click.
     */
    private static void clickFirstRow(JBOpenDoorActivity activity) {
        RecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static BluetoothVo stored(String json) {
        return new Gson().fromJson(json, BluetoothVo.class);
    }

    /**
     * Five rounds of 100 ms of real sleep plus a main-looper idle give the fragment's repeating
     * 200 ms checks about two runs to settle.
     */
    private static void settle() throws InterruptedException {
        // Lets the 200 ms polling run a few times.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsFoundPermittedInDateDoorsAndEachResultShowsItsDialogAndStoresALog() {
        TestSupport.loginAs(app, "13800000001", "pass1234");
        JBOpenDoorActivity activity = open();
        // Waits until the permissions fetched from the server have been saved, since the test
        // reads the door ids from that saved copy.
        TestSupport.await(() -> OpenDoorUtils.getSp().getBluetoothVo() != null);
        String valid = null;
        String expired = null;
        // The entry whose stop date starts with the code's far-future year is treated as the valid
        // door, and any other entry as the expired one.
        for (BluetoothPermissionsVo vo : OpenDoorUtils.getSp().getBluetoothVo().getPermissions()) {
            assertEquals("door ids are 9 bytes as 18 hex digits: " + vo.getMac(), 18, vo.getMac().length());
            if (vo.getStopDate().startsWith("2099")) {
                valid = vo.getMac();
            } else {
                expired = vo.getMac();
            }
        }
        // Three doors are reported as found: one permitted and in date, one permitted but expired,
        // and NOT_PERMITTED. The wait below expects exactly one listed row, the valid door.
        BleService.setFoundDoors(BleOpenFragment.stringToBytes(valid), BleOpenFragment.stringToBytes(expired),
                BleOpenFragment.stringToBytes(NOT_PERMITTED));
        final String door = valid;
        TestSupport.await(() -> shownMacs(activity).size() == 1 && door.equals(shownMacs(activity).get(0)));

        // Indexed by the open result code: 0 is the success message and 1 to 3 are the failure
        // texts.
        String[] messages = {activity.getString(R.string.open_the_door_message), activity.getString(R.string.result_password_error),
                activity.getString(R.string.result_bluetooth_break), activity.getString(R.string.result_timeout)};
        // Each tap writes one log, so after result r the log list holds r + 1 entries and the
        // newest is at index r. For example, result 2 must give openStatus 1 and openResult equal
        // to messages[2] followed by "(2)".
        for (int result = 0; result < 4; result++) {
            BleService.setOpenResult(result);
            clickFirstRow(activity);
            final String message = messages[result];
            TestSupport.await(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing()
                        && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString());
            });
            // Dismissing the dialog keeps the next round's wait from matching a dialog left over
            // from this round.
            ShadowDialog.getLatestDialog().dismiss();

            // The service must receive the decoded key and the door id turned into its bytes.
            assertEquals(PLAIN_KEY, BleService.getLastKey());
            assertArrayEquals(BleOpenFragment.stringToBytes(door), BleService.getLastMac());
            ArrayList<OpenDoorLogVo> logs = OpenDoorUtils.getSp().getOpenDoorLogVo();
            assertEquals(result + 1, logs.size());
            JsonObject log = new Gson().toJsonTree(logs.get(result)).getAsJsonObject();
            assertEquals("13800000001", log.get("mobile").getAsString());
            assertEquals(door, log.get("deviceCode").getAsString());
            assertEquals(4, log.get("openType").getAsInt());
            assertEquals(result == 0 ? 0 : 1, log.get("openStatus").getAsInt());
            assertEquals(message + "(" + result + ")", log.get("openResult").getAsString());
            // Four opens of the same door still leave one entry in the opened-door list, so repeat
            // opens are not added again.
            assertEquals(1, OpenDoorUtils.getSp().getBleOpenedDoorList().size());
            assertEquals(door, OpenDoorUtils.getSp().getBleOpenedDoorList().get(0).getMac());
        }
    }

    @Test
    public void serverFailureFallsBackToStoredPermissionsAndNoPermissionsClearsThem() throws Exception {
        // Only NOT_PERMITTED is found, so it can be listed only if the stored permissions are
        // used.
        BleService.setFoundDoors(BleOpenFragment.stringToBytes(NOT_PERMITTED));

        // A token the server does not know: the request fails (401), the stored copy is used.
        TestSupport.loginAs(app, "13800000001", "pass1234");
        // The token saved by the login is overwritten afterwards, which makes the server reject
        // the permission request.
        SPUtils.put(app, "USER_INFO", "USER_INFO_TOKEN", "stale-token");
        OpenDoorUtils.getSp().setBluetoothVo(stored(STORED));
        JBOpenDoorActivity activity = open();
        TestSupport.await(() -> shownMacs(activity).contains(NOT_PERMITTED));
        assertEquals(NOT_PERMITTED, OpenDoorUtils.getSp().getBluetoothVo().getPermissions().get(0).getMac());
        // The first activity is destroyed before the second is built. open then replaces the
        // controller, so tearDown handles only the second activity.
        controller.pause().stop().destroy();

        // A user without permissions (-1): the stored copy is dropped and no door is listed.
        TestSupport.loginAs(app, "13800000002", "pass5678");
        // The stored copy is written again so the test can watch the no-permission reply remove
        // it.
        OpenDoorUtils.getSp().setBluetoothVo(stored(STORED));
        JBOpenDoorActivity second = open();
        TestSupport.await(() -> OpenDoorUtils.getSp().getBluetoothVo() == null);
        // After the copy is removed, settle lets the polling redraw the list. The list must then
        // be empty and the prompt must show the no-door text.
        settle();
        assertTrue(shownMacs(second).isEmpty());
        assertEquals(second.getString(R.string.scan_ble_no_door),
                ((TextView) second.findViewById(R.id.ble_open_click_door)).getText().toString());
    }

    @Test
    public void aStoredOpenedDoorTappedBeforeTheServiceConnectsOpensNothing() {
        // bindService fails for BleService, so the service never connects during this test.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, BleService.class));
        TestSupport.loginAs(app, "13800000001", "pass1234");
        SPUtils.put(app, "USER_INFO", "USER_INFO_TOKEN", "stale-token");
        BluetoothVo permissions = stored(STORED);
        OpenDoorUtils.getSp().setBluetoothVo(permissions);
        // No door is found by the scan because setUp left the found doors empty. The listed row
        // can therefore only come from the stored opened-door list.
        OpenDoorUtils.getSp().addBleOpenedDoor(permissions.getPermissions().get(0));
        JBOpenDoorActivity activity = open();
        TestSupport.await(() -> shownMacs(activity).contains(NOT_PERMITTED));

        clickFirstRow(activity);
        // With no connected service, tapping the row must not write an open log.
        assertTrue(OpenDoorUtils.getSp().getOpenDoorLogVo().isEmpty());
    }

    @Test
    public void aRestartWithLocationOffDoesNotUnbindTheServiceTwice() {
        TestSupport.loginAs(app, "13800000001", "pass1234");
        open();
        // The activity is stopped, location is turned off, and then the activity is restarted and
        // destroyed. Across the whole cycle exactly one unbind may be recorded.
        controller.pause().stop();
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        controller.restart().resume().pause().stop().destroy();
        // Cleared because the activity is already destroyed, so tearDown must not destroy it a
        // second time.
        controller = null;
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void bluetoothOffAsksToEnableIt() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        TestSupport.loginAs(app, "13800000001", "pass1234");
        JBOpenDoorActivity activity = open();
        TestSupport.await(() -> {
            // peekNextStartedActivity leaves the intent queued, so the same intent can be checked
            // again on each poll of await.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction());
        });
    }

    @Test
    public void locationOffShowsTheSettingsDialog() {
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        TestSupport.loginAs(app, "13800000001", "pass1234");
        JBOpenDoorActivity activity = open();
        // No await is needed here, because the dialog is already showing when setup() returns.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.wifi_location_not_open), shadowOf(dialog).getMessage().toString());
        // While location is off, no permission request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands the click to its listener through a posted message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void missingLocationPermissionIsRequested() {
        // With the permission denied, opening the activity must request exactly that one
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.loginAs(app, "13800000001", "pass1234");
        JBOpenDoorActivity activity = open();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
