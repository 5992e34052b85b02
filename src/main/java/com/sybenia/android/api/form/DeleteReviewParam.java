/*
 * Mutable holder of the id of one test log.
 */
package com.sybenia.android.api.form;

public class DeleteReviewParam {
  public long testLogId;
}
