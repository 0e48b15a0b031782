/*
 * Shows a two-column grid of hot-sale goods inside one row of the detail list and opens a goods
 * detail page when an item is tapped. The constructor sets up a grid that does not scroll
 * vertically and adds item spacing. setData passes the goods to showGoods, which creates the
 * adapter on the first non-empty list and feeds later lists to that same adapter. Only on that
 * first creation does it set the click handler, attach the adapter and add the touch listener from
 * disableTouchIntercept.
 */
package com.calvaro.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app843866.R;
import com.calvaro.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.calvaro.shoppingguide.model.IntentGoodsDetailBean;
import com.calvaro.shoppingguide.page.detail.model.HotSaleGoods;
import com.calvaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.calvaro.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public class GoodsDetailModule6HotSale2 extends RecyclerView.ViewHolder {

    /**
     * 上下文
     */
    private Activity activity;
    private Context appContext;
    private GridLayoutManager layoutManager;
    /**
     * item 边距
     */
    private SpaceItemDecoration itemDecoration;
    /**
     * Null until the first non-empty goods list arrives; from then on the same adapter receives
     * every new list.
     */
    private RecNormalGoodsListGirdAdapter adapter;

    /**
     * 精选商品列表
     */
    @Bind(R.id.linear_hot_sale_base)
    LinearLayout linear_hot_sale_base;
    @Bind(R.id.recycler_goods_detail_hot_sale)
    BetterRecyclerView hotRecyclerView;

    public GoodsDetailModule6HotSale2(View itemView, Activity activity) {
        super(itemView);
        // ButterKnife
        ButterKnife.bind(this, itemView);
        // 上下文
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
        // The overridden canScrollVertically() always returns false. The grid relies on the outer list for scrolling
        // instead of scrolling itself.
        layoutManager = new GridLayoutManager(appContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotRecyclerView.setLayoutManager(layoutManager);
        // The same decoration is removed and then added, so any copy added before is removed
        // before it is added again and spacing does not stack on rebinds.
        itemDecoration = new SpaceItemDecoration(appContext, 10100, 7);
        hotRecyclerView.removeItemDecoration(itemDecoration);
        hotRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 加载精选商品 list
     *
     * @param hotSaleGoods 精选商品列表
     */
    public void setData(HotSaleGoods hotSaleGoods) {
        showGoods(hotSaleGoods);
    }

    /**
     * 加载精选商品 List
     *
     * @param hotSaleGoods 精选商品列表
     */
    private void showGoods(HotSaleGoods hotSaleGoods) {
        // 获取商品列表
        List goodsList = hotSaleGoods.getGoods();
        // A null or empty list changes nothing, so the grid keeps showing whatever it showed
        // before.
        if (goodsList != null) {
            LogUtil.log("GoodsDetailModule6HotSale2--->" + goodsList.size());
            if (goodsList.size() > 0) {
                // 首次 adapter 为 null
                if (adapter != null) {
                    // 新数据，更新适配器
                    adapter.setNewData(goodsList);
                } else {
                    // 新建适配器
                    adapter = new RecNormalGoodsListGirdAdapter(activity, goodsList);
                    adapter.setOnItemClickListener(new RecNormalGoodsListGirdAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // The handler reads the adapter field at tap time, so after setNewData
                            // the position indexes into the newest list. It builds an
                            // IntentGoodsDetailBean from that item's id and title plus a fixed
                            // from-type, and passes it to DetailNavigator.
                            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                            bean.setId(adapter.getItem(position).getId());
                            bean.setFromType(20011);
                            bean.setGoodsName(adapter.getItem(position).getTitle());
                            DetailNavigator.open(activity, bean);
                        }
                    });
                    hotRecyclerView.setAdapter(adapter);
                    // Called only when the adapter is first created, so each holder gets one such
                    // listener; any direct call to this public method adds another.
                    disableTouchIntercept();
                }
            }
        }
    }

    /**
     * 为 RecyclerView 添加不拦截事件的触摸监听（放在RecyclerView设置adapter后）
     */
    public void disableTouchIntercept() {
        hotRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Returning false never claims the gesture, so touches go on to the grid's items and
            // normal RecyclerView handling. onTouchEvent below runs only after a true return,
            // which never happens here.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // 默认返回 false
                // 返回 true，则拦截事件序列
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

}
