/*
 * Immutable holder of the text of a feedback message.
 */
package com.sybenia.android.api.form;

public class FeedbackParams {
  public final String content;

  public FeedbackParams(String content) {
    this.content = content;
  }
}
