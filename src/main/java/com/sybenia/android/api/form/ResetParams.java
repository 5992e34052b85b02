/*
 * Immutable holder of a new password and the code that goes with it.
 */
package com.sybenia.android.api.form;

public class ResetParams {
  private final String newPassword;
  private final String code;

  public ResetParams(String newPassword, String code) {
    this.newPassword = newPassword;
    this.code = code;
  }
}
