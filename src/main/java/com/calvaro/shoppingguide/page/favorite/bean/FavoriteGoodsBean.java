package com.calvaro.shoppingguide.page.favorite.bean;

import com.calvaro.shoppingguide.model.NormalGoodsBean;

/**
 * A collected goods; invalid (1) when its offer has expired.
 */
public class FavoriteGoodsBean extends NormalGoodsBean {
    /**
     * Any value other than 1, including the default 0, counts as valid.
     */
    private int invalid;

    public boolean isInvalid() {
        return invalid == 1;
    }
}
