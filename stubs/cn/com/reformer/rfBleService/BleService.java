/*
 * Stand-in for the reformer BLE door SDK (cn.com.reformer.rfBleService), a vendor jar that no registry serves.
 * BleService is a real local Service (bind it, LocalBinder.getService(), getRfBleKey()). It stands in for the
 * door hardware: which doors the scan finds and what an open attempt answers come from static settings that a
 * test or a try sets (setFoundDoors, setOpenResult). openDoor answers on a worker thread through
 * OnCompletedListener, as the SDK does; a door that is not in range times out (3).
 */
package cn.com.reformer.rfBleService;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleService extends Service {

    private static final List<byte[]> sFoundDoors = new CopyOnWriteArrayList<>();
    private static volatile int sOpenResult = 0;
    private static volatile byte[] sLastMac;
    private static volatile String sLastKey;

    /** Setting: the 9-byte ids of the doors in range (none by default). */
    public static void setFoundDoors(byte[]... macs) {
        sFoundDoors.clear();
        sFoundDoors.addAll(Arrays.asList(macs));
    }

    /** Setting: what the next open attempts of a door in range answer (0 by default). */
    public static void setOpenResult(int result) {
        sOpenResult = result;
    }

    /** The door id of the last open attempt. */
    public static byte[] getLastMac() {
        return sLastMac;
    }

    /** The key given with the last open attempt. */
    public static String getLastKey() {
        return sLastKey;
    }

    private final LocalBinder mBinder = new LocalBinder();
    private final RfBleKey mRfBleKey = new RfBleKey();

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public RfBleKey getRfBleKey() {
        return mRfBleKey;
    }

    public static class RfBleKey {
        private volatile boolean mScanning;
        private volatile OnCompletedListener mListener;

        /** Starts scanning; the SDK takes an optional configuration (the app passes null). */
        public void init(Object config) {
            mScanning = true;
        }

        public void setOnCompletedListener(OnCompletedListener listener) {
            mListener = listener;
        }

        public Collection<BleDevContext> getDiscoveredDevices() {
            List<BleDevContext> devices = new ArrayList<>();
            if (mScanning) {
                for (byte[] mac : sFoundDoors) {
                    devices.add(new BleDevContext(mac));
                }
            }
            return devices;
        }

        public void openDoor(final byte[] mac, int outTime, String key) {
            sLastMac = mac;
            sLastKey = key;
            boolean inRange = false;
            for (byte[] found : sFoundDoors) {
                inRange |= Arrays.equals(found, mac);
            }
            final int result = mScanning && inRange ? sOpenResult : 3;
            final OnCompletedListener listener = mListener;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnCompleted(mac, result);
                    }
                }
            }).start();
        }

        public void free() {
            mScanning = false;
            mListener = null;
        }
    }
}
