/*
 * Wires the poster fragment's sixteen view fields to views in its inflated layout by resource ID,
 * and clears them again. ButterKnife calls bind with a Finder and the source that holds the views,
 * then calls unbind when the views go away. Both methods touch the same fields, so a field added
 * to one must be added to the other.
 */
package com.calvaro.shoppingguide.page.detail.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;

public class PosterFourFragment$$ViewBinder<T extends PosterFourFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each line looks the ID up in source, failing with the quoted field description if the view
    // is missing, then casts it to the field's declared type; the ID and description must match
    // the @Bind annotation on that field.
    target.posterPic1 = finder.castView(finder.<View>findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
    target.tvPricePre = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
    target.tvPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvPriceOrigin = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
    target.tvCoupon = finder.castView(finder.<View>findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
    target.layoutCoupon = finder.castView(finder.<View>findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
    target.imgGoodsChannel = finder.castView(finder.<View>findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
    target.tvGoodsName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvLimitDate = finder.castView(finder.<View>findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
    target.layoutGoodsInfo = finder.castView(finder.<View>findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
    target.imgQrShare = finder.castView(finder.<View>findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'"), R.id.img_qr_share, "field 'imgQrShare'");
    target.tv_tip1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'"), R.id.tv_tip1, "field 'tv_tip1'");
    target.layout_colum1 = finder.castView(finder.<View>findRequiredView(source, R.id.layout_colum1, "field 'layout_colum1'"), R.id.layout_colum1, "field 'layout_colum1'");
    target.posterPic2 = finder.castView(finder.<View>findRequiredView(source, R.id.poster_pic_2, "field 'posterPic2'"), R.id.poster_pic_2, "field 'posterPic2'");
    target.posterPic3 = finder.castView(finder.<View>findRequiredView(source, R.id.poster_pic_3, "field 'posterPic3'"), R.id.poster_pic_3, "field 'posterPic3'");
    target.posterPic4 = finder.castView(finder.<View>findRequiredView(source, R.id.poster_pic_4, "field 'posterPic4'"), R.id.poster_pic_4, "field 'posterPic4'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field bound above back to null so the fragment keeps no references to views from
    // a layout that is gone; the fields must not be used again until bind runs.
    target.posterPic1 = null;
    target.tvPricePre = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.tvCoupon = null;
    target.layoutCoupon = null;
    target.imgGoodsChannel = null;
    target.tvGoodsName = null;
    target.tvLimitDate = null;
    target.layoutGoodsInfo = null;
    target.imgQrShare = null;
    target.tv_tip1 = null;
    target.layout_colum1 = null;
    target.posterPic2 = null;
    target.posterPic3 = null;
    target.posterPic4 = null;
  }
}
