/*
 * Mutable counts and star rating for one unit's test result.
 */
package com.sybenia.android.api.form;

public class TestResultParams {
  public long unitId;
  public int rightQty;
  public int wrongQty;
  public int understandQty;
  public int wordQty;
  public int star;
  public int isReview;
}
