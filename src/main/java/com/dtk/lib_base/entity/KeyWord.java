package com.dtk.lib_base.entity;

/**
 * One keyword tag of a goods' comments, as the comments intro carries it.
 */
public class KeyWord {
    /**
     * The tag's text; the field name matches the key "word" in the JSON.
     */
    private String word;

    public String getWord() {
        return word;
    }
}
