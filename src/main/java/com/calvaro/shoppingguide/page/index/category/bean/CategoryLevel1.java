package com.calvaro.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category: its name, its picture (may be empty) and its level-2 categories.
 */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    /**
     * Read by the level-2 page's grid, which needs a list that is not null.
     */
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }

    /** A level-2 category: its name and picture. */
    public static class CategoryLevel2 implements Serializable {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
