/*
 * Mutable registration fields; clientType is 1 unless it is changed.
 */
package com.sybenia.android.api.form;

public class RegisterParams {
  public String model;
  public String code;
  public String password;
  public String userName;
  public int clientType = 1;
  public String extraPushId;
  public String imei;
}
