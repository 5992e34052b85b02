/*
 * Routes the title bar back button to the page's onBackPressed, so a tap goes through the same
 * handling as the system back key.
 */
package com.sybenia.android.ui.page;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BasePageActivity page;

    BackClickListener(BasePageActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.onBackPressed();
    }
}
