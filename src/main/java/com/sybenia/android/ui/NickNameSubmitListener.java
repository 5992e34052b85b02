/*
 * On click, trims the nickname field and passes it to updateNickname. No empty check is made here,
 * so blank input arrives as an empty string.
 */
package com.sybenia.android.ui;

import android.view.View;
import android.widget.EditText;

class NickNameSubmitListener implements View.OnClickListener {
  final EditNickNameActivity activity;
  final EditText nickNameInput;

  NickNameSubmitListener(EditNickNameActivity activity, EditText nickNameInput) {
    this.activity = activity;
    this.nickNameInput = nickNameInput;
  }

  @Override public void onClick(View v) {
    String nickName = nickNameInput.getText().toString().trim();
    activity.updateNickname(nickName);
  }
}
