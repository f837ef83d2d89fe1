package cn.lanlarex.opendoor.beans;

/**
 * One door-open attempt, stored on the device and later uploaded (door/openLogs): openStatus 0
 * opened, 1 failed; openResult is the message shown with its result code.
 */
public class OpenDoorLogVo {
    private String mobile;
    private String deviceCode;
    private long openTimeLong;
    private int openStatus;
    private int openType;
    private String openResult;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setOpenTimeLong(long openTimeLong) {
        this.openTimeLong = openTimeLong;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }
}
