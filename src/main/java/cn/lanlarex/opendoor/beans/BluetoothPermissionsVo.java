package cn.lanlarex.opendoor.beans;

/**
 * One door the user may open: its MAC and the validity dates ("yyyy-MM-dd", both days included).
 * Two entries are the same door when their MACs are equal.
 */
public class BluetoothPermissionsVo {
    private String mac;
    private String startDate;
    private String stopDate;

    public String getMac() {
        return mac;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothPermissionsVo)) {
            return false;
        }
        String otherMac = ((BluetoothPermissionsVo) o).mac;
        return mac == null ? otherMac == null : mac.equals(otherMac);
    }

    @Override
    public int hashCode() {
        return mac == null ? 0 : mac.hashCode();
    }
}
