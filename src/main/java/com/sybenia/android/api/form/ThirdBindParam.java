/*
 * Registration fields plus the type, access token, uid and icon of a third-party account.
 */
package com.sybenia.android.api.form;

public class ThirdBindParam extends RegisterParams {

  public int type;
  public String accessToken;
  public String uid;
  public String icon;
}
