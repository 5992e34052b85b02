/*
 * Empty package-private class with no fields or methods.
 */
package com.sybenia.android.ui;

class EmptyPlaceholder {
}
