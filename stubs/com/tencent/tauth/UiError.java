/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.UiError (not on Maven Central).
 * The app reads errorMessage.
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
