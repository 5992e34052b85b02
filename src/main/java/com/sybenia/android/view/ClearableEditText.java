/*
 * Combines an EditText and a clear button, inflated from a layout, in one LinearLayout, configured
 * by two styled attributes: a hint and an input type. The constructor reads the attributes first.
 * initViews then inflates the children, applies those values and attaches focus, text-change and
 * clear-click listeners, each given this view. getText, setHintText and setText act on the inner
 * EditText.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sybenia.android.R;

public class ClearableEditText extends LinearLayout {

    EditText editText;
    View clearButton;
    private CharSequence hint;
    private int inputType;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        hint = ta.getText(R.styleable.ClearableEditText_cet_hint);
        // Defaults to 0, so without the attribute the field takes phone input.
        inputType = ta.getInt(R.styleable.ClearableEditText_cet_inputType, 0);
        ta.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.clearable_edittext, this);
        clearButton = findViewById(R.id.clearable_edittext_clear);
        editText = (EditText) findViewById(R.id.clearable_edittext_input);
        editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        // 0 gives phone input and 1 a password field; any other value keeps the input type set in
        // the layout.
        if (inputType == 0) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if (inputType ==1){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Masks the typed characters on screen, in addition to the password input type.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setOnFocusChangeListener(new ClearableEditTextFocusListener(this));
        editText.addTextChangedListener(new ClearableTextWatcher(this));
        clearButton.setOnClickListener(new ClearableEditTextClearListener(this));
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setHintText(CharSequence hintText) {
        this.hint = hintText;
        editText.setHint(hintText);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so this method cannot clear the field.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }
}
