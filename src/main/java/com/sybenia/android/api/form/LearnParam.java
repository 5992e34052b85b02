/*
 * Immutable holder of the id of one word.
 */
package com.sybenia.android.api.form;

public class LearnParam {
  private final long wordId;

  public LearnParam(long wordId) {
    this.wordId = wordId;
  }
}
