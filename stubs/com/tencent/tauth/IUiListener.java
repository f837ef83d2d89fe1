/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.IUiListener (vendor jar, not on Maven Central):
 * the callback of share and sign-in requests.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
