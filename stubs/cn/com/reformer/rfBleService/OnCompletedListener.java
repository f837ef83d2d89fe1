/*
 * Stand-in for the reformer BLE door SDK (cn.com.reformer.rfBleService), a vendor jar that no registry serves.
 * OnCompletedListener: the SDK's callback with the result of RfBleKey.openDoor
 * (0 opened, 1 bad password, 2 Bluetooth link lost, 3 timeout).
 */
package cn.com.reformer.rfBleService;

public interface OnCompletedListener {
    void OnCompleted(byte[] mac, int result);
}
