/*
 * Static string helpers for Base64 encoding and decoding, and for MD5 hashing that returns the
 * digest as lowercase hex. Empty input gives null rather than an exception.
 */
package me.nereo.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringCodec{

    public static String encodeBase64(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        // Both this getBytes and the new String in decodeBase64 use the platform default charset.
        return Base64
                .encodeToString(msg.getBytes(), Base64.DEFAULT);
    }

    private static String hashString(String s, String type) {
        String result = null;
        // Null, empty or whitespace-only input returns null, and a blank type falls back to md5.
        if (s == null || "".equals(s.trim())) {
            return result;
        }

        if (type == null || "".equals(type.trim())) {
            type = "md5";
        }

        // If the algorithm or UTF8 is unavailable, the stack trace is printed and null is
        // returned.
        try {
            MessageDigest md = MessageDigest.getInstance(type);
            md.update(s.getBytes("UTF8"));
            result = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Two lowercase hex digits per byte, zero-padded.
    private static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // OR-ing 0x100 forces three hex digits, so substring(1,3) keeps two: byte 0x0A becomes
            // 0x10A, then "10a", then "0a".
            sb.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100)
                    .substring(1, 3));
        }
        return sb.toString();
    }

    /**
     * 解码Base64编码
     *
     * @param encodeMsg 加码后的字符串
     * @return 原字符串
     */
    public static String decodeBase64(String encodeMsg) {
        if (TextUtils.isEmpty(encodeMsg)) {
            return null;
        }
        return new String(Base64
                .decode(encodeMsg, Base64.DEFAULT));
    }

    /**
     * MD5 gives 16 bytes, so the result is 32 hex characters.
     */
    public static String md5(String s) {
        return hashString(s, "md5");
    }
}
