/*
 * Mutable login fields; clientType is 1 unless it is changed.
 */
package com.sybenia.android.api.form;

public class LoginParams {

  public String userName;
  public String extraPushId;
  public int clientType = 1;
  public String  password;
  public int type;
}
