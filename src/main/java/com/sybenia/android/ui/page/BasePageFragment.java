/*
 * Empty Fragment subclass from the support library, adding nothing to Fragment.
 */
package com.sybenia.android.ui.page;

import android.support.v4.app.Fragment;

public class BasePageFragment extends Fragment {
}
