package com.sybenia.android.bean;

/**
 * 显示条目 图标+文字标题+文字描述
 */
public class TextEntry {
    // 图标 URL 地址
    public String iconUrl;
    // 标题
    public String name;
    // 描述
    public String description;
    // 标签类型
    public String label;
}
