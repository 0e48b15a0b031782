/*
 * Shows goods beans in a RecyclerView. Each row is inflated from the grid item layout and filled
 * by GoodsHolder.bind. The adapter keeps its own list: the constructor and setNewData both go
 * through addData, which copies the given items in and redraws every row, so later changes to the
 * caller's list do not appear. A row click goes to the single listener set with
 * setOnItemClickListener, along with the row's current position. Subclasses reach the list and the
 * activity through the protected fields, and can change the row layout while keeping bind.
 */
package com.calvaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app843866.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods in a two-column grid: picture, title, price after the coupon and the coupon.
 */
public class RecNormalGoodsListGirdAdapter<T extends NormalGoodsBean> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    protected final Activity activity;
    protected final List<T> goods = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecNormalGoodsListGirdAdapter(Activity activity, List<T> goods) {
        this.activity = activity;
        addData(goods);
    }

    public void setNewData(List<T> data) {
        goods.clear();
        addData(data);
    }

    /**
     * A null list adds nothing but still redraws. A non-null list is appended after the current
     * items, which is why setNewData clears first.
     */
    public void addData(List<T> data) {
        if (data != null) {
            goods.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public T getItem(int position) {
        return goods.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_rec_normal_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((GoodsHolder) holder).bind(activity, goods.get(position));
        // The listener and the position are both read when the click happens, not when the row is
        // bound. So a listener set after binding still gets clicks, and a row that has moved
        // reports its new position. getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a
        // row removed but not yet laid out again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /** A goods' picture, title, price and coupon. */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        /**
         * Public so FavoriteGoodsListAdapter can hide it for expired goods.
         */
        public final TextView coupon;

        public GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_goods_pic);
            title = (TextView) itemView.findViewById(R.id.item_goods_title);
            price = (TextView) itemView.findViewById(R.id.item_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.item_goods_coupon);
        }

        /**
         * For example, price "19.9" shows as "¥19.9", and quan_price "10" shows as "10元券".
         */
        public void bind(Activity activity, NormalGoodsBean goods) {
            PicLoader.load(activity, goods.getPic(), 0, 0, Priority.NORMAL, pic);
            title.setText(goods.getTitle());
            price.setText("\u00a5" + goods.getPrice());
            coupon.setText(goods.getQuan_price() + "元券");
        }
    }
}
