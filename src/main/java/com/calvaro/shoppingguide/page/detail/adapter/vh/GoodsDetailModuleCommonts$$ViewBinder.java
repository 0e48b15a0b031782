/*
 * Connects GoodsDetailModuleCommonts to its layout. bind finds six views by id and stores them in
 * the holder's fields. It also routes clicks on layout_content and tv_commonts_all to
 * gotoCommentsList. unbind nulls the six fields but leaves both click listeners in place.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app843866.R;

public class GoodsDetailModuleCommonts$$ViewBinder<T extends GoodsDetailModuleCommonts> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commonts_counts, "field 'tv_commonts_counts'");
    target.tv_commonts_counts = finder.castView(view, R.id.tv_commonts_counts, "field 'tv_commonts_counts'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_commonts, "field 'tv_commonts'");
    target.tv_commonts = finder.castView(view, R.id.tv_commonts, "field 'tv_commonts'");
    view = finder.findRequiredView(source, R.id.layout_no_comments, "field 'layout_no_comments'");
    target.layout_no_comments = finder.castView(view, R.id.layout_no_comments, "field 'layout_no_comments'");
    view = finder.findRequiredView(source, R.id.rv_comments_tag, "field 'rv_comments_tag'");
    target.rv_comments_tag = finder.castView(view, R.id.rv_comments_tag, "field 'rv_comments_tag'");
    // layout_content is both a field and a click source, so one lookup serves both. Its
    // description names both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content' and method 'gotoCommentsList'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCommentsList();
      }
    });
    // tv_commonts_all is looked up only for its click and is stored in no field.
    // DebouncingOnClickListener drops repeat clicks that land before its posted re-enable runs.
    view = finder.findRequiredView(source, R.id.tv_commonts_all, "method 'gotoCommentsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoCommentsList();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_commonts_counts = null;
    target.tv_name = null;
    target.tv_commonts = null;
    target.layout_no_comments = null;
    target.rv_comments_tag = null;
    target.layout_content = null;
  }
}
