/*
 * Immutable holder of a single phone number string.
 */
package com.sybenia.android.api.form;

public class PhoneParams {
  private final String phone;

  public PhoneParams(String phone) {
    this.phone = phone;
  }
}
