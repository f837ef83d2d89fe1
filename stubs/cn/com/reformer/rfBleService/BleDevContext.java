/*
 * Stand-in for the reformer BLE door SDK (cn.com.reformer.rfBleService), a vendor jar that no registry serves.
 * BleDevContext: one door found by the scan; mac is the door's 9-byte id.
 */
package cn.com.reformer.rfBleService;

public class BleDevContext {
    public byte[] mac;

    public BleDevContext(byte[] mac) {
        this.mac = mac;
    }
}
