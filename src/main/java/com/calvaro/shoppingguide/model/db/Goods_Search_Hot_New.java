package com.calvaro.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word; {@code assign == 1} marks the word shown in the search bars.
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    /**
     * Only 1 marks the search-bar word. Any other value is a plain hot word.
     */
    public int getAssign() {
        return assign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
