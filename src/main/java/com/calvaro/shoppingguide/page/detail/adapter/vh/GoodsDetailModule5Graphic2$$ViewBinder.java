/*
 * Connects GoodsDetailModule5Graphic2 to its layout. bind finds the view with id item_graphic_pic
 * in source, casts it to the field's type and stores it in the holder, and unbind sets that field
 * back to null.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

public class GoodsDetailModule5Graphic2$$ViewBinder<T extends GoodsDetailModule5Graphic2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_graphic_pic, "field 'item_graphic_pic'");
    target.item_graphic_pic = finder.castView(view, R.id.item_graphic_pic, "field 'item_graphic_pic'");
  }

  @Override public void unbind(T target) {
    target.item_graphic_pic = null;
  }
}
