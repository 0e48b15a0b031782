package com.calvaro.shoppingguide.page.index.category.bean;

import com.calvaro.shoppingguide.network.ApiResponse;

import java.util.List;

/**
 * The answer of {@code list/cates}: the level-1 categories, each with its level-2 list.
 */
public class ResponseCategoryProNew extends ApiResponse<List<CategoryLevel1>> {
    /**
     * Defaults to 0 when it is not set.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
