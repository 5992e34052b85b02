/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.IUiListener (not on Maven Central):
 * the callback the app's QQ sign-in and share listeners implement.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
