/*
 * Builds the fourth share-poster layout for a product: four square pictures, a price and coupon
 * block, a store-channel tag, an indented title, an expiry date and an optional tip with a QR
 * code. newInstance packs the product bean, picture URLs and tip flag into the arguments.
 * initViews sizes the pictures, reads those arguments back, loads the images and calls bindGoods
 * to fill in the text. The hosting code can then change the QR area through loadQrCode,
 * showErrorQr or setTipVisible, or reach the QR view through getImgQrShare.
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
import com.calvaro.shoppingguide.util.picload.QrCodeBitmapUtil;
import com.calvaro.shoppingguide.util.common.ScreenUtil;
import com.calvaro.shoppingguide.util.date.DateFormatUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {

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
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Set from the arguments in initViews and read again inside bindGoods, so it must be assigned
     * before bindGoods runs.
     */
    private GoodsShareBean shareBean;
    /**
     * Starts empty but is replaced by the argument list, which is null when the arguments lack the
     * "pics" key.
     */
    private ArrayList<String> picUrls = new ArrayList<>();


    /**
     * Packs the share bean, picture URLs and tip flag into the arguments so they are read back in
     * initViews under the same keys.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> urls, boolean show) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(IntentKeys.GOODS_SHARE_BEAN, goodsShareBean);
        args.putStringArrayList("pics", urls);
        args.putBoolean("show",show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initViews(View view) {

        // The main picture is a square 20dp narrower than 260dp; for example, at 2 px per dp that
        // is 520 - 40 = 480 px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dpToPx(260.0) - ScreenUtil.dpToPx(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // The integer division happens before the subtraction, so at 2 px per dp it gives 520 / 3
        // = 173, minus 40, a 133 px square; all three small pictures get this size.
        layoutParams2.width = ScreenUtil.dpToPx(260.0) / 3 - ScreenUtil.dpToPx(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = ScreenUtil.dpToPx(260.0) / 3 - ScreenUtil.dpToPx(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = ScreenUtil.dpToPx(260.0) / 3 - ScreenUtil.dpToPx(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        // Without arguments the views keep their new sizes, but no image, price, title or date is
        // set, and the tip keeps its layout visibility.
        Bundle data = getArguments();
        if (data != null) {
            shareBean = (GoodsShareBean) data.getSerializable(IntentKeys.GOODS_SHARE_BEAN);
            picUrls = data.getStringArrayList("pics");
            // A null list or fewer than four URLs loads no picture at all rather than some of
            // them; URLs past the fourth are ignored.
            if (picUrls != null && picUrls.size() > 3) {
                ImageLoaderUtil.loadRoundImage(picUrls.get(0), posterPic1, 5f);
                ImageLoaderUtil.loadRoundImage(picUrls.get(1), posterPic2, 5f);
                ImageLoaderUtil.loadRoundImage(picUrls.get(2), posterPic3, 5f);
                ImageLoaderUtil.loadRoundImage(picUrls.get(3), posterPic4, 5f);
            }
            boolean show = data.getBoolean("show", false);
            setTipVisible(show);
            // Must come after the field assignment above, because bindGoods reads the expiry time
            // from the field.
            bindGoods(shareBean);
        }
    }

    /**
     * 加载数据
     *
     * @param shareBean 商品信息
     */
    private void bindGoods(GoodsShareBean shareBean) {
        if (shareBean != null) {
            //优惠券金额规则
            double quanPrice = PriceUtil.toDouble(shareBean.getQuan_price());
            // Only a coupon value above zero counts; zero or a negative value takes the no-coupon
            // branch.
            boolean hasCoupon = (quanPrice > 0);
            final String price;
            if (hasCoupon) {     //################存在优惠券的时候
                //优惠券存在
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                // Only the coupon branch shows the original price, prefixed with ¥ and struck
                // through next to the current price.
                price = "¥" + PriceUtil.format(shareBean.getOriginal_price());
                tvPriceOrigin.setText(price);
                //原价价格删除线
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareBean.getPrice());
                String priceStateText = shareBean.getGoods_price_text();
                // The prefix is the bean's price label followed by ¥, and the badge is the
                // formatted coupon value followed by 元券, so a value formatted as 5 reads 5元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥",priceStateText));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.format(shareBean.getQuan_price())));
            } else {     //************无优惠券
                // INVISIBLE keeps the coupon block's space so the layout does not shift;
                // tvPriceOrigin is left as the layout defines it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                final String priceStateText;
                //获取商品价格状态
                priceStateText = shareBean.getGoods_price_type();
                tvPricePre.setText(priceStateText + "¥");
                tvPrice.setText(shareBean.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value shows the
            // Taobao tag.
            final boolean isTianMao = shareBean.getIs_tmall() == 1;
            if (isTianMao) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = shareBean.getTitle();
            //设置标题缩进
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first line by 23dp and later lines by 0 across the whole title; an
                // empty or null title leaves the text view unchanged.
                LeadingMarginSpan.Standard leadingSpan = new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Reads the field rather than the parameter; both refer to the same bean when called
            // from initViews.
            long endTime = this.shareBean.getGoods_end_time();
            //转换成毫秒
            long milliseconds = endTime * 1000;
            // Only the month and day are shown, with no year, which gives text of the form
            // M月D日前有效.
            String date = DateFormatUtil.getMonth(milliseconds) + "月" + DateFormatUtil.getDay(milliseconds) + "日前有效";
            tvLimitDate.setText(date);
        }

    }

    public void showErrorQr() {
        // Replaces any QR bitmap with the error drawable but leaves the view's visibility as it
        // is.
        imgQrShare.setImageDrawable(getContext().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Shows or hides the tip text and the QR view together; INVISIBLE keeps their space in the
     * poster, and a later loadQrCode call can set the QR visibility on its own.
     */
    public void setTipVisible(boolean visibility) {
        //提示文字
        tv_tip1.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        //二维码
        imgQrShare.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String content, boolean showQr) {
        // Empty or null content makes the QR view visible without changing its image, so whatever
        // it already shows, such as the error drawable, stays; otherwise showQr decides the
        // visibility, and the generated bitmap is set even when the view is hidden.
        if (TextUtils.isEmpty(content)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeBitmapUtil.createQrBitmap(content);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * 返回二维码控件
     */
    public AppCompatImageView getImgQrShare() {
        // Returns the bound view, which is null once the binder's unbind has run.
        return imgQrShare;

    }
}
