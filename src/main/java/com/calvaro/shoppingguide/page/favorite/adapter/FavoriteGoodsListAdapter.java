/*
 * Reuses the grid adapter's list, click forwarding and bind, with a row layout that adds a check
 * box and an expired tag. Checked state is kept as a set of goods ids rather than in the rows, so
 * it survives recycling and reloads. setNewData drops ids no longer in the list. Edit mode shows
 * or hides the check box on every row at once, and expired goods show the tag in place of the
 * coupon.
 */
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The collected goods, one row each: picture, title, price, coupon and an "expired" tag; in edit
 * mode each row shows its check box.
 */
public class FavoriteGoodsListAdapter extends RecNormalGoodsListGirdAdapter<FavoriteGoodsBean> {
    /**
     * Ids rather than positions, so a reload that reorders the goods keeps the same goods checked.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private boolean editMode;

    public FavoriteGoodsListAdapter(Activity activity) {
        // Starts empty: with a null list, addData only redraws.
        super(activity, null);
    }

    /** Shows the goods; checks of goods no longer in the list are dropped. */
    @Override
    public void setNewData(List<FavoriteGoodsBean> data) {
        // For example, checked {a, b} and new goods with ids a and c leave checked as {a}.
        Set<String> ids = new HashSet<>();
        if (data != null) {
            for (FavoriteGoodsBean item : data) {
                ids.add(item.getId());
            }
        }
        checkedIds.retainAll(ids);
        super.setNewData(data);
    }

    /**
     * This is the adapter's own backing list, so a caller that changes it must call
     * notifyDataSetChanged.
     */
    public List<FavoriteGoodsBean> getData() {
        return goods;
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

    @Override
    public RecNormalGoodsListGirdAdapter.GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns this class's GoodsHolder, which is also a parent GoodsHolder, so the parent's
        // bind and cast still work.
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_index_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent fills the picture, title, price and coupon and sets the click. Rows are
        // reused, so the check box and tags are reset on every bind.
        super.onBindViewHolder(holder, position);
        FavoriteGoodsBean item = goods.get(position);
        GoodsHolder row = (GoodsHolder) holder;
        row.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.check.setChecked(checkedIds.contains(item.getId()));
        row.coupon.setVisibility(item.isInvalid() ? View.GONE : View.VISIBLE);
        row.invalid.setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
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
