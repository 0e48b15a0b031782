package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments intro: the number of comments, the hot comment with its author's name, and the
 * keyword tags.
 */
public class CommentIntroResponse {
    /**
     * The field names match the keys of the comments object in the server's JSON. A comments
     * object may carry only the count.
     */
    private int totalCount;
    private String name;
    private String hotComment;
    private List<KeyWord> keywords;

    public int getTotalCount() {
        return totalCount;
    }

    public String getName() {
        return name;
    }

    public String getHotComment() {
        return hotComment;
    }

    public List<KeyWord> getKeywords() {
        return keywords;
    }
}
