package com.sybenia.android.api.model;

/**
 * 图片文件
 */
public class ImageFile {
    /**
     * 图标
     */
    public String icon;
}
