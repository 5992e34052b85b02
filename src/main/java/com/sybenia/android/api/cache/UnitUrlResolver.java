/*
 * Turns the relative media paths inside a parsed Unit into full URLs by prepending a base prefix.
 * It walks each word, the word's example sentences, its tests and use tests, and the answer
 * options of both. As the map step in UnitLoader it is a raw Func1 and casts its input to Unit.
 * The unit is changed in place and the same object is returned.
 */
package com.sybenia.android.api.cache;

import android.text.TextUtils;

import com.sybenia.android.api.model.Example;
import com.sybenia.android.api.model.Options;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.api.model.Unit;
import com.sybenia.android.api.model.Words;

import rx.functions.Func1;

// Prefixes the relative media paths of a unit with the given base URL.
final class UnitUrlResolver implements Func1 {

  final String prefix;

  UnitUrlResolver(String prefix) {
    this.prefix = prefix;
  }

  @Override public Object call(Object o) {
    return resolveUnit((Unit) o);
  }

  public Unit resolveUnit(Unit unit) {
    if (unit != null && unit.words != null) {
      for (Words word : unit.words) {
        // Null or empty paths stay as they are. Other paths get plain concatenation: prefix "res/"
        // with "a.mp3" gives "res/a.mp3".
        if (!TextUtils.isEmpty(word.voice)) word.voice = prefix + word.voice;
        if (!TextUtils.isEmpty(word.image)) word.image = prefix + word.image;
        if (word.wordUses != null) {
          for (Example example : word.wordUses) {
            if (!TextUtils.isEmpty(example.sentenceVoice)) {
              example.sentenceVoice = prefix + example.sentenceVoice;
            }
            if (!TextUtils.isEmpty(example.sentenceImage)) {
              example.sentenceImage = prefix + example.sentenceImage;
            }
          }
        }

        if (word.tests != null) {

          for (Test test : word.tests) {
            // testTitle is treated as a path only in test modes 2, 3 and 4, and a title that
            // already starts with http is kept as it is.
            if (test.testMode == 3 || test.testMode == 4 || test.testMode == 2) {
              String originUrl = test.testTitle;
              if (!TextUtils.isEmpty(originUrl) && !originUrl.startsWith("http")) {
                test.testTitle = prefix + originUrl;
              }
            }
            if (test.answer != null) {
              for (Options option : test.answer) {
                if (!TextUtils.isEmpty(option.voice)) option.voice = prefix + option.voice;
                if (!TextUtils.isEmpty(option.image)) option.image = prefix + option.image;
              }
            }
          }
        }

        if (word.useTests != null) {
          // Use tests get the same handling as the tests above.
          for (Test test : word.useTests) {
            if (test.testMode == 3 || test.testMode == 4 || test.testMode == 2) {
              String originUrl = test.testTitle;
              if (!TextUtils.isEmpty(originUrl) && !originUrl.startsWith("http")) {
                test.testTitle = prefix + originUrl;
              }
            }
            if (test.answer != null) {
              for (Options option : test.answer) {
                if (!TextUtils.isEmpty(option.voice)) option.voice = prefix + option.voice;
                if (!TextUtils.isEmpty(option.image)) option.image = prefix + option.image;
              }
            }

          }
        }
      }
    }
    // Only the titles are checked for http, so resolving the same unit twice would prefix its
    // other paths twice.
    return unit;
  }
}
