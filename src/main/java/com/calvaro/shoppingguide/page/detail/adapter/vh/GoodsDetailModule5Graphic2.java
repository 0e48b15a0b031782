/*
 * Sizes and loads one picture row of a goods detail list. The constructor binds the ImageView and
 * reads the screen width. bindPicture stretches the view to full width and scales its height by
 * screen width over picture width. It then hands the URL and target size to PicLoader. One fixed
 * URL is the exception: it gets a zero-height view and is not loaded.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.page.detail.bean.DetailPicBean;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.picload.PicLoader;

public class GoodsDetailModule5Graphic2 extends RecyclerView.ViewHolder {

    /**
     * 上下文
     */
    private Activity activity;
    private Context appContext;
    /**
     * 是否初始化
     */
    private boolean initialized = false;
    /**
     屏幕宽度
     */
    int screenWidth;
    /**
     * 图片
     */
    @Bind(R.id.item_graphic_pic)
    ImageView item_graphic_pic;

    public GoodsDetailModule5Graphic2(View itemView, Activity activity) {
        super(itemView);
        // ButterKnife
        ButterKnife.bind(this, itemView);
        // 上下文
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
        // 获取屏幕尺寸
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // The screen width is read once, here; every later bindPicture call scales its picture to
        // this width.
        screenWidth = dm.widthPixels;
    }

    /**
     * 加载图片
     *
     * @param picBean item 实体
     */
    public void bindPicture(DetailPicBean picBean) {
        // 每次重新加载图片时，都会重新赋值
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_graphic_pic.getLayoutParams();
        // 原始尺寸
        int originWidth = picBean.getWidth();
        int originHeight = picBean.getHeight();
        // 比例 (none for a picture without its width, which keeps its own height)
        float ratio = originWidth > 0 ? screenWidth / (originWidth * 1.0f) : 0;

        LogUtil.log("RecGoodsDetailPicListAdapter-picWidth-->" + originWidth);
        LogUtil.log("RecGoodsDetailPicListAdapter-screenWidth-->" + screenWidth);
        LogUtil.log("RecGoodsDetailPicListAdapter-ratio-->" + ratio);
        // 等比缩放后的尺寸
        int targetWidth = screenWidth;
        // Height follows the width scale. For example, a 750x1000 picture on a 1080-pixel screen
        // gives a ratio of 1.44 and a height of 1440.
        int targetHeight = (int) (originHeight * ratio);
        // 图片链接
        String picUrl = picBean.getUrl();

        LogUtil.log("RecGoodsDetailPicListAdapter-picUrl-->" + picUrl);

        // picUrl must not be null, because equals is called on it. For this one URL the view
        // collapses to zero height and PicLoader is not called.
        if (picUrl.equals("https://assets.alicdn.com/kissy/1.0.0/build/imglazyload/spaceball.gif")) {
            // Both branches set width and height, so a reused holder never keeps an earlier
            // picture's size. The params read at the start are cast to
            // RelativeLayout.LayoutParams, which needs the ImageView's parent to be a
            // RelativeLayout.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
            item_graphic_pic.setLayoutParams(layoutParams);
        }else{
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // targetHeight was cast from a float, so it truncates. For example, 1080 / 700 gives a
            // ratio near 1.543, and a 500-pixel height becomes 771.43, stored as 771. With no
            // width the view wraps its content, while PicLoader still gets a zero target height.
            layoutParams.height = originWidth > 0 ? targetHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            item_graphic_pic.setLayoutParams(layoutParams);
            PicLoader.load(appContext, picUrl, targetWidth, targetHeight, Priority.LOW, item_graphic_pic);
        }
    }
}
