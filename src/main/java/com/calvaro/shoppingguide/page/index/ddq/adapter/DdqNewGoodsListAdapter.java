/*
 * Extends the base grid goods adapter with two row types picked per position. An item whose id is
 * empty gets an empty-module row, and any other gets a goods row. For goods rows the base class
 * binds the shared fields, and this class adds the struck-through original price. The constructor
 * makes item clicks open the tapped item's detail page with the flash-sale source code.
 */
package com.calvaro.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.calvaro.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.dataoke.shoppingguide.app843866.R;

/**
 * The rows of a flash-sale round: a goods row (picture, title, price after the coupon, original
 * price, coupon) that opens the goods' detail page, or an empty row for a module with no goods.
 */
public class DdqNewGoodsListAdapter extends RecNormalGoodsListGirdAdapter<DdqNewListBean> {
    /**
     * View type for rows with goods.
     */
    private static final int TYPE_GOODS = 0;
    /**
     * View type for a module without goods.
     */
    private static final int TYPE_EMPTY = 1;
    /** Tells the detail page it was opened from the flash-sale list. */
    private static final int FROM_TYPE_DDQ = 20004;

    public DdqNewGoodsListAdapter(Activity activity) {
        super(activity, null);
        // Clicks open the detail page of the item at the tapped position.
        setOnItemClickListener((v, position) -> DetailNavigator.open(activity, getItem(position), FROM_TYPE_DDQ));
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for null and for "", so either makes an empty row.
        return TextUtils.isEmpty(goods.get(position).getId()) ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the inherited activity, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_ddq_modules_empty, parent, false), activity);
        }
        return new GoodsRowHolder(inflater.inflate(R.layout.item_ddq_goods_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Empty rows get no binding here.
        if (viewHolder instanceof GoodsRowHolder) {
            // The base class binds the shared goods fields first; then the original price, with
            // the yuan sign in front, is added.
            super.onBindViewHolder(viewHolder, position);
            ((GoodsRowHolder) viewHolder).originalPrice.setText("\u00a5" + goods.get(position).getOriginal_price());
        }
    }

    static class GoodsRowHolder extends RecNormalGoodsListGirdAdapter.GoodsHolder {
        final TextView originalPrice;

        GoodsRowHolder(View itemView) {
            super(itemView);
            originalPrice = (TextView) itemView.findViewById(R.id.ddq_goods_original_price);
            // ORs in the strike-through flag so the paint's other flags stay; a holder is reused
            // with it already set.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
