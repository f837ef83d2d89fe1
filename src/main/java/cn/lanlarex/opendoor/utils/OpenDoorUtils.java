package cn.lanlarex.opendoor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsanor.app.LanlaRexApp;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.www.utils.SPUtils;

/**
 * Door-opening helpers: the door key, the permission dates, and the store (preferences file
 * "USER_BLUETOOTH", values as Gson JSON) of the offline permissions, the doors opened before and the
 * open logs waiting for upload.
 */
public class OpenDoorUtils {
    private static final String FILE = "USER_BLUETOOTH";
    // BleOpenFragment clears this same entry when the server says the user has no permissions.
    private static final String KEY_PERMISSIONS = "USER_BLUETOOTH";
    private static final String KEY_OPENED_DOORS = "BLE_OPENED_DOORS";
    private static final String KEY_OPEN_LOGS = "OPEN_DOOR_LOGS";
    // The door key, encrypted; AESUtils.decode gives the key the lock takes.
    private static final String DOOR_KEY = "kwobIoaF6ce98YVn1Y23EEN/Qb6uhFPIHLQh5tCDkRc=";

    public static String getKey() {
        return DOOR_KEY;
    }

    /**
     * @param date "yyyy-MM-dd"
     * @return the start of that day in local time in milliseconds, 0 when the text is no such date
     */
    public static long getTimeForYYMMDD5(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static DoorStore getSp() {
        return new DoorStore(LanlaRexApp.getInstance().getApplication());
    }

    public static class DoorStore {
        private final Context mContext;
        private final Gson mGson = new Gson();

        DoorStore(Context context) {
            mContext = context;
        }

        public void setBluetoothVo(BluetoothVo vo) {
            put(KEY_PERMISSIONS, vo);
        }

        public BluetoothVo getBluetoothVo() {
            return get(KEY_PERMISSIONS, BluetoothVo.class);
        }

        public ArrayList<BluetoothPermissionsVo> getBleOpenedDoorList() {
            ArrayList<BluetoothPermissionsVo> list = get(KEY_OPENED_DOORS, new TypeToken<ArrayList<BluetoothPermissionsVo>>() {}.getType());
            return list == null ? new ArrayList<BluetoothPermissionsVo>() : list;
        }

        /** Adds a door to the opened doors unless it is there already. */
        public void addBleOpenedDoor(BluetoothPermissionsVo door) {
            ArrayList<BluetoothPermissionsVo> list = getBleOpenedDoorList();
            if (!list.contains(door)) {
                list.add(door);
                put(KEY_OPENED_DOORS, list);
            }
        }

        public ArrayList<OpenDoorLogVo> getOpenDoorLogVo() {
            ArrayList<OpenDoorLogVo> list = get(KEY_OPEN_LOGS, new TypeToken<ArrayList<OpenDoorLogVo>>() {}.getType());
            return list == null ? new ArrayList<OpenDoorLogVo>() : list;
        }

        public void addOpenDoorLog(OpenDoorLogVo log) {
            ArrayList<OpenDoorLogVo> list = getOpenDoorLogVo();
            list.add(log);
            put(KEY_OPEN_LOGS, list);
        }

        /** Drops every stored open log (after they were uploaded). */
        public void removeOpenDoorLog() {
            SPUtils.put(mContext, FILE, KEY_OPEN_LOGS, "");
        }

        private void put(String key, Object value) {
            SPUtils.put(mContext, FILE, key, mGson.toJson(value));
        }

        private <T> T get(String key, Type type) {
            return mGson.fromJson((String) SPUtils.get(mContext, FILE, key, ""), type);
        }
    }
}
