/*
 * Immutable holder of the current password and the new password, both set at construction.
 */
package com.sybenia.android.api.form;

public class ModifyPasswordParams {
  public final String password;
  public final String newPassword;

  public ModifyPasswordParams(String password, String newPassword) {
    this.password = password;
    this.newPassword = newPassword;
  }
}
