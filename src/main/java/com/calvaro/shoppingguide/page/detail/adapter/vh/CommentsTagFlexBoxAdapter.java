/*
 * Shows a copy of a keyword list, with each keyword's word in its own tag row. setNewData replaces
 * the contents, and null leaves the list empty. The constructor goes through setNewData, so a null
 * list there gives an adapter with no tags.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.KeyWord;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword tags of the comments card, one small label each.
 */
public class CommentsTagFlexBoxAdapter extends RecyclerView.Adapter<CommentsTagFlexBoxAdapter.TagHolder> {
    private final List<KeyWord> keywords = new ArrayList<>();

    public CommentsTagFlexBoxAdapter(List<KeyWord> keywords) {
        setNewData(keywords);
    }

    public void setNewData(List<KeyWord> data) {
        keywords.clear();
        if (data != null) {
            keywords.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_comments_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.tag.setText(keywords.get(position).getWord());
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView tag;

        TagHolder(View itemView) {
            super(itemView);
            // The tag layout's root view must itself be a TextView, because the item view is cast
            // to one directly.
            tag = (TextView) itemView;
        }
    }
}
