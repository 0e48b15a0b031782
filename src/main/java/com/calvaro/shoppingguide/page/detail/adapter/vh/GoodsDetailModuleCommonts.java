/*
 * Shows the comment summary card of a goods detail page and reports taps on it. The constructor
 * lays out keyword tags in wrapping rows and makes a tap on the tag area count as a tap on the
 * card. ButterKnife sends card and see-all clicks to gotoCommentsList, which calls the listener
 * set through setListener. bindComments shows an empty-state layout for a null response; otherwise
 * it shows the count, name, hot comment and keyword tags.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.KeyWord;
import com.dtk.lib_base.utinity.NumberFormatUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import java.util.Locale;

public class GoodsDetailModuleCommonts extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_commonts_counts)
    AppCompatTextView tv_commonts_counts;
    @Bind(R.id.tv_name)
    AppCompatTextView tv_name;
    @Bind(R.id.tv_commonts)
    AppCompatTextView tv_commonts;
    //空
    @Bind(R.id.layout_no_comments)
    RelativeLayout layout_no_comments;
    //评论
    @Bind(R.id.rv_comments_tag)
    RecyclerView rv_comments_tag;
    @Bind(R.id.layout_content)
    ConstraintLayout layout_content;
    private Activity activity;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private String goodsId;
    private String sourceType;

    @OnClick({R.id.tv_commonts_all, R.id.layout_content})
    void gotoCommentsList() {
        // Until setListener is called, clicks on the card and on see-all do nothing.
        if (listener != null)
            listener.onCommentsClick();
    }

    private OnCommentsClickListener listener;

    public void setListener(OnCommentsClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentsClickListener {
        void onCommentsClick();
    }


    public GoodsDetailModuleCommonts(View itemView, Activity activity, String goodsId, String sourceType) {
        super(itemView);
        // ButterKnif
        ButterKnife.bind(this, itemView);
        // 上下文
        this.activity = activity;
        this.goodsId = goodsId;
        this.sourceType = sourceType;
        // Flexbox: items in a row (0) that wraps (1), packed at its start (0).
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);
        rv_comments_tag.setLayoutManager(flexboxLayoutManager);
        // Starts with no data; showComments later supplies keywords through setNewData.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        rv_comments_tag.setAdapter(tagAdapter);
        // 点击标签区域时转交给整个评论区域处理
        rv_comments_tag.setOnTouchListener((v, event) -> {
            // Every event that reaches this listener is reported as consumed, but only ACTION_UP
            // acts. A tap, DOWN then UP, therefore gives one performClick on layout_content, which
            // reaches gotoCommentsList through the bound click listener.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                layout_content.performClick();
            }
            return true;
        });

    }

    public void bindComments(CommentIntroResponse response, boolean refresh) {
        showComments(response);
    }

    private void showComments(CommentIntroResponse response) {
        if (response != null) {
            layout_no_comments.setVisibility(View.GONE);
            layout_content.setVisibility(View.VISIBLE);
            // The plus sign marks totals of 10000 and above: 10000 gets one, 9999 does not.
            // Locale.CHINESE fixes the locale that String.format uses.
            if (response.getTotalCount() >= 10000) {
                tv_commonts_counts.setText(String.format(Locale.CHINESE, "评价（%s+）", NumberFormatUtil.formatCount(response.getTotalCount())));
            } else {
                tv_commonts_counts.setText(String.format(Locale.CHINESE, "评价（%s）", NumberFormatUtil.formatCount(response.getTotalCount())));
            }
            tv_name.setText(response.getName());
            tv_commonts.setText(response.getHotComment());
            List<KeyWord> keywordList = response.getKeywords();
            // Hiding the tag list leaves tagAdapter holding its old keywords until a later
            // non-empty list replaces them.
            if (keywordList == null || keywordList.isEmpty()) {
                rv_comments_tag.setVisibility(View.GONE);
            } else {
                rv_comments_tag.setVisibility(View.VISIBLE);
                tagAdapter.setNewData(keywordList);
            }
        } else {
            // A null response swaps the content card for the empty-state layout; the text views
            // keep their earlier values while hidden.
            layout_no_comments.setVisibility(View.VISIBLE);
            layout_content.setVisibility(View.GONE);
        }

    }

}
