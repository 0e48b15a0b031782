package com.calvaro.shoppingguide.page.favorite.bean;

import java.util.List;

/**
 * The answer of the favorites routes: the user's collected goods.
 */
public class ResponseFavorites {
    private List<FavoriteGoodsBean> data;

    public List<FavoriteGoodsBean> getData() {
        return data;
    }
}
