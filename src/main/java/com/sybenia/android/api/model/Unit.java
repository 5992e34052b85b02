package com.sybenia.android.api.model;

import java.util.ArrayList;

/**
 * 单元, read by Gson from book.json.
 */
public class Unit {
    public long unitId;
    public String unitName;
    /**
     * An ArrayList, since it goes into intents with putParcelableArrayListExtra.
     */
    public ArrayList<Words> words;
    /**
     * Local only: the best level kept in the preferences, not in book.json.
     */
    public int unitStar;

    public Unit() {
    }
}
