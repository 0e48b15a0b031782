/*
 * Renders a square share poster for one product with three pictures: a 260dp main picture plus two
 * smaller square ones, then prices, coupon, store tag, indented title, expiry and a QR image.
 * newInstance stores the bean, picture URLs and tip flag as arguments. initViews sizes all three
 * pictures, reads the arguments back, loads the pictures, applies the tip flag and fills the texts
 * through bindGoodsInfo. Callers then control the QR area through showQrCode, showQrError,
 * setTipVisible and getQrImageView.
 */
package com.calvaro.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.calvaro.shoppingguide.util.date.DateFormatUtil;
import com.calvaro.shoppingguide.util.picload.QrCodeBitmapUtil;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/***
 * 海报（3）：1:1非等宽海报，显示商品二维码
 */
public class PosterThreeFragment extends BaseMvpFragment {
    /**
     * Assigned by PosterThreeFragment$$ViewBinder.bind and cleared by its unbind; like every bound
     * field, usable only in between.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    /**
     * Filled in initViews; bindGoodsInfo takes the expiry time from this field, not from its
     * argument.
     */
    private GoodsShareBean goods;
    /**
     * Overwritten in initViews by the bundle's list, which is null when the "pics" key is missing.
     */
    private ArrayList<String> pics = new ArrayList<>();
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;


    /***
     * 1:1 非等宽海报
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean,ArrayList<String> pics,boolean show) {
        Bundle args = new Bundle();

        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(IntentKeys.GOODS_BEAN, goodsShareBean);
        args.putStringArrayList("pics",pics);
        args.putBoolean("show",show);
        // initViews reads these arguments back under the same three keys, so the keys must match
        // on both sides.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {

        // Forces the main picture to a 260dp square, overriding the layout's size; the height
        // copies the width.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dpToPx(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each side picture is half the main width minus 20dp, using integer division. For
        // example, if dpToPx gives 780 for 260dp and 60 for 20dp, the side is 390 - 60 = 330 px
        // square; an odd width such as 781 also halves to 390.
        layoutParams2.width = (ScreenUtil.dpToPx(260.0)/2) - ScreenUtil.dpToPx(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = (ScreenUtil.dpToPx(260.0)/2) - ScreenUtil.dpToPx(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        // Without arguments nothing is loaded or bound, and the tip views keep their layout
        // visibility.
        Bundle args = getArguments();
        if (args != null) {
            goods = (GoodsShareBean) args.getSerializable(IntentKeys.GOODS_BEAN);
            pics = args.getStringArrayList("pics");

            // All three URLs must be present: with fewer than three, no picture is loaded at all,
            // and URLs past the third are ignored.
            if (pics != null && pics.size() > 2){
                ImageLoaderUtil.loadRoundImage(pics.get(0),posterPic1,5.0F);
                ImageLoaderUtil.loadRoundImage(pics.get(1),posterPic2,5.0F);
                ImageLoaderUtil.loadRoundImage(pics.get(2),posterPic3,5.0F);
            }

            // Defaults to false, hiding the tip text and QR image, when "show" is absent.
            setTipVisible(args.getBoolean("show",false));
            bindGoodsInfo(goods);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * 商品优惠卷信息绑定
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            boolean isCouponEnough = PriceUtil.toDouble(goodsShareBean.getQuan_price()) > 0.00;
            if (isCouponEnough) {
                // 有优惠卷：后价、原价、优惠卷信息
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "\u00a5" + PriceUtil.format(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing
                // on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // The coupon branch builds the prefix from getGoods_price_text; the plain branch
                // uses getGoods_price_type. Both append the yen sign.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00a5", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        PriceUtil.format(goodsShareBean.getQuan_price())));
            } else {
                // 没有优惠卷: 前缀+仅后价
                layoutCoupon.setVisibility(View.INVISIBLE);
                // The coupon row was hidden with INVISIBLE, so its space stays reserved;
                // tvPriceOrigin keeps its layout visibility because this branch never sets it.
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "\u00a5");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // 商品来源
            boolean isTMall = goodsShareBean.getIs_tmall() == 1;
            // The Tmall tag needs is_tmall to equal exactly 1; every other value shows the Taobao
            // tag.
            if (isTMall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 商品标题
            String title = goodsShareBean.getTitle();
            // A null or empty title keeps the text view's existing text.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // The first line is indented by 23dp in pixels and later lines by 0; the span is
                // applied across the whole title.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 有效期
            long endTimeStamp = goods.getGoods_end_time() * 1000L;
            // Seconds become milliseconds in long arithmetic, so a value of 3,000,000 gives
            // 3,000,000,000 ms without int overflow. The label is month, 月, day, 日前有效.
            String timeStr = DateFormatUtil.getMonth(endTimeStamp) + "月"
                    + DateFormatUtil.getDay(endTimeStamp) + "日前有效";
            tvLimitDate.setText(timeStr);
        }
    }

    /**
     * Needs an attached fragment, since getContext() must supply a context for the drawable.
     */
    public void showQrError(){
        // Context.getDrawable(int) needs API level 21 or later.
        imgQrShare.setImageDrawable(getContext().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Toggles the tip text and QR image as a pair; INVISIBLE keeps their space.
     */
    public void setTipVisible(boolean visible){
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty or null code only makes the image visible and leaves its current drawable.
     * Otherwise, invite decides visibility and a new QR bitmap is always set, even if the image is
     * invisible. This overrides setTipVisible for the image but not for the tip text.
     */
    public void showQrCode(String code,boolean invite) {
        if (TextUtils.isEmpty(code)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(invite ? View.VISIBLE : View.INVISIBLE);

            Bitmap qrBitmap = QrCodeBitmapUtil.createQrBitmap(code);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Returns the bound view itself, which is null before bind and after unbind.
     */
    public AppCompatImageView getQrImageView(){
        return imgQrShare;
    }

}
