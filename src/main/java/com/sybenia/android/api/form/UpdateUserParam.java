/*
 * Mutable holder of the user's real name.
 */
package com.sybenia.android.api.form;

public class UpdateUserParam {
  public String realName;
}
