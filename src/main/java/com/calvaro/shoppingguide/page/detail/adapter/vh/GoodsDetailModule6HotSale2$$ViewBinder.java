/*
 * Connects GoodsDetailModule6HotSale2 to its layout. bind looks up the container and the goods
 * RecyclerView by id, casts each to its field's type and stores it, and unbind nulls both fields.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

public class GoodsDetailModule6HotSale2$$ViewBinder<T extends GoodsDetailModule6HotSale2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_hot_sale_base, "field 'linear_hot_sale_base'");
    target.linear_hot_sale_base = finder.castView(view, R.id.linear_hot_sale_base, "field 'linear_hot_sale_base'");
    // The quoted text names the target field for the error raised when the id is missing, which is
    // why it says hotRecyclerView rather than the id.
    view = finder.findRequiredView(source, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
    target.hotRecyclerView = finder.castView(view, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.linear_hot_sale_base = null;
    target.hotRecyclerView = null;
  }
}
