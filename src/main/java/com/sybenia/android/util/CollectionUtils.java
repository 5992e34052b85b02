package com.sybenia.android.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断是否为空
     *
     * @param collection 集合类
     * @return true 空 false 非空
     */
    public static boolean isEmpty(Collection collection) {
        // null counts as empty, so callers need no separate null check.
        return collection == null || collection.size() == 0;
    }
}
