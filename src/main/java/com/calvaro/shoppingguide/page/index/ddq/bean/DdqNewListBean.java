package com.calvaro.shoppingguide.page.index.ddq.bean;

import com.calvaro.shoppingguide.model.NormalGoodsBean;

/**
 * One row of a round's list: a goods, or a module this list has nothing to show for (no goods id).
 */
public class DdqNewListBean extends NormalGoodsBean {
}
