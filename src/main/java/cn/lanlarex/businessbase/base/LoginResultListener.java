package cn.lanlarex.businessbase.base;

/**
 * Runs once the user is logged in (at once when already logged in, or after the login screen
 * returned RESULT_OK).
 */
public interface LoginResultListener {
    void loginResultListener();
}
