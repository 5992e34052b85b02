package me.nereo.util;

import android.text.TextUtils;

public class ValidateUtils {

    /** A mainland China mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }
}
