package cn.lanlarex.urhttp.bean;

/**
 * An error from a request: the server's code and message, or NETWORK for a transport or parse failure.
 */
public class UWError {
    public static final int NETWORK = 1000;
    private int code;
    private String message;

    public UWError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
