/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.UiError (vendor jar, not on Maven Central):
 * the error of a share or sign-in request; the app uses only its type.
 */
package com.tencent.tauth;

public class UiError {
}
