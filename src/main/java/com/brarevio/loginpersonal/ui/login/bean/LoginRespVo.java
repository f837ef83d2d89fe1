package com.brarevio.loginpersonal.ui.login.bean;

/**
 * Reply of a password or SMS login: the user id, the token later requests carry and whether the
 * profile is complete (1) or not (0).
 */
public class LoginRespVo {
    private String userId;
    private int complete;
    private String token;

    public String getUserId() {
        return userId;
    }

    public int getComplete() {
        return complete;
    }

    public String getToken() {
        return token;
    }
}
