package com.calvaro.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.dataoke.shoppingguide.app843866.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The collected goods, one row each: picture, title, price, coupon and an "expired" tag; in edit
 * mode each row shows its check box.
 */
public class FavoriteGoodsListAdapter extends RecyclerView.Adapter<FavoriteGoodsListAdapter.GoodsHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Activity activity;
    private final List<FavoriteGoodsBean> goods = new ArrayList<>();
    private final Set<String> checkedIds = new HashSet<>();
    private boolean editMode;
    private OnItemClickListener onItemClickListener;

    public FavoriteGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Shows the goods; checks of goods no longer in the list are dropped. */
    public void setNewData(List<FavoriteGoodsBean> data) {
        goods.clear();
        if (data != null) {
            goods.addAll(data);
        }
        Set<String> ids = new HashSet<>();
        for (FavoriteGoodsBean item : goods) {
            ids.add(item.getId());
        }
        checkedIds.retainAll(ids);
        notifyDataSetChanged();
    }

    public List<FavoriteGoodsBean> getData() {
        return goods;
    }

    public FavoriteGoodsBean getItem(int position) {
        return goods.get(position);
    }

    /** The ids of the checked goods; change it, then notifyDataSetChanged(). */
    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_index_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        FavoriteGoodsBean item = goods.get(position);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checkedIds.contains(item.getId()));
        holder.bind(activity, item);
        holder.coupon.setVisibility(item.isInvalid() ? View.GONE : View.VISIBLE);
        holder.invalid.setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class GoodsHolder extends RecNormalGoodsListGirdAdapter.GoodsHolder {
        final CheckBox check;
        final TextView invalid;

        GoodsHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.item_collect_check);
            invalid = (TextView) itemView.findViewById(R.id.item_collect_invalid);
        }
    }
}
