package cn.lanlarex.opendoor.beans;

import java.util.List;

/**
 * The door permissions of a mobile (door/offlinePermissions).
 */
public class BluetoothVo {
    private List<BluetoothPermissionsVo> permissions;

    public List<BluetoothPermissionsVo> getPermissions() {
        return permissions;
    }
}
