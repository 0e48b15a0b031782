/*
 * Turns a goods detail into two parallel lists, types and modules, where index i holds the view
 * type and the data of row i. setDetail rebuilds both in a fixed order: the comments card, then
 * one row per picture or an empty row, then the hot-sale title and grid or an empty row.
 * onCreateViewHolder picks a holder by type, and onBindViewHolder hands each holder its data
 * according to the holder's class. The host activity must implement
 * GoodsDetailModuleCommonts.OnCommentsClickListener, because the comments holder's listener is
 * cast from it.
 */
package com.calvaro.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvaro.shoppingguide.page.detail.adapter.vh.GoodsDetailModule5Graphic2;
import com.calvaro.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale1Title;
import com.calvaro.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale2;
import com.calvaro.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleCommonts;
import com.calvaro.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleEmptyVH;
import com.calvaro.shoppingguide.page.detail.bean.DetailPicBean;
import com.calvaro.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.calvaro.shoppingguide.page.detail.model.HotSaleGoods;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.CommentIntroResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of a goods' detail, one holder per module type: the comments card, one picture per
 * row, the hot-sale title and grid, and an empty module where a part has nothing to show.
 */
public class GoodsDetailModulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values go through getItemViewType; any value not handled in onCreateViewHolder gets
     * the empty holder.
     */
    static final int TYPE_COMMENTS = 1;
    static final int TYPE_PIC = 2;
    static final int TYPE_HOT_SALE_TITLE = 3;
    static final int TYPE_HOT_SALE = 4;
    static final int TYPE_EMPTY = 5;

    private final Activity activity;
    private final String goodsId;
    private final String sourceType;
    /**
     * types and modules always have the same size, because only clear and add write to them.
     */
    private final List<Integer> types = new ArrayList<>();
    private final List<Object> modules = new ArrayList<>();

    public GoodsDetailModulesAdapter(Activity activity, String goodsId, String sourceType) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.sourceType = sourceType;
    }

    /**
     * For example, three pictures plus hot-sale goods give types [1, 2, 2, 2, 3, 4], which is six
     * rows. No pictures and no hot-sale goods give [1, 5, 5], which is three rows.
     */
    public void setDetail(GoodsDetailBean detail) {
        types.clear();
        modules.clear();
        // The comments row is always first, even when the detail's comments are null; bindComments
        // then receives null.
        add(TYPE_COMMENTS, detail.getComments());
        List<DetailPicBean> pics = detail.getPics();
        if (pics == null || pics.isEmpty()) {
            add(TYPE_EMPTY, null);
        } else {
            for (DetailPicBean pic : pics) {
                add(TYPE_PIC, pic);
            }
        }
        HotSaleGoods hotSale = detail.getHot_sale();
        // A hot-sale block that is null, has a null list, or has an empty list all lead to the
        // same empty row.
        if (hotSale == null || hotSale.getGoods() == null || hotSale.getGoods().isEmpty()) {
            add(TYPE_EMPTY, null);
        } else {
            // The title row carries no data; onBindViewHolder binds nothing to it.
            add(TYPE_HOT_SALE_TITLE, null);
            add(TYPE_HOT_SALE, hotSale);
        }
        notifyDataSetChanged();
    }

    private void add(int type, Object module) {
        types.add(type);
        modules.add(module);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_COMMENTS:
                // The comments holder receives the goods id and source type given to this
                // adapter's constructor.
                GoodsDetailModuleCommonts comments = new GoodsDetailModuleCommonts(inflater.inflate(R.layout.item_goods_detail_module_comments, parent, false), activity, goodsId, sourceType);
                // the detail page, the card's host, opens the comment list
                comments.setListener((GoodsDetailModuleCommonts.OnCommentsClickListener) activity);
                return comments;
            case TYPE_PIC:
                return new GoodsDetailModule5Graphic2(inflater.inflate(R.layout.item_goods_detail_module_pic, parent, false), activity);
            case TYPE_HOT_SALE_TITLE:
                return new GoodsDetailModule6HotSale1Title(inflater.inflate(R.layout.item_goods_detail_module_hot_sale_title, parent, false), activity);
            case TYPE_HOT_SALE:
                return new GoodsDetailModule6HotSale2(inflater.inflate(R.layout.item_goods_detail_module_hot_sale, parent, false), activity);
            // Used for TYPE_EMPTY and for any unknown type.
            default:
                return new GoodsDetailModuleEmptyVH(inflater.inflate(R.layout.item_goods_detail_module_empty, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast below matches what setDetail stored for that type. Title and empty holders get
        // nothing bound.
        Object module = modules.get(position);
        if (holder instanceof GoodsDetailModuleCommonts) {
            ((GoodsDetailModuleCommonts) holder).bindComments((CommentIntroResponse) module, false);
        } else if (holder instanceof GoodsDetailModule5Graphic2) {
            ((GoodsDetailModule5Graphic2) holder).bindPicture((DetailPicBean) module);
        } else if (holder instanceof GoodsDetailModule6HotSale2) {
            ((GoodsDetailModule6HotSale2) holder).setData((HotSaleGoods) module);
        }
    }
}
