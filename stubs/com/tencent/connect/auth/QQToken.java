/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.connect.auth.QQToken (not on Maven Central).
 * The app only passes it from Tencent.getQQToken() to UserInfo.
 */
package com.tencent.connect.auth;

public class QQToken {
}
