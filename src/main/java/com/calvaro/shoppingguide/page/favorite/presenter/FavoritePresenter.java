/*
 * Runs the signed-in user's favorites screen. init builds the list adapter and wires every
 * manage-bar click, and requestData either shows the not-signed-in layout or fetches the favorites
 * on an IO thread and hands the answer or the error to the main thread. The adapter is the shared
 * state: it holds the goods, the edit-mode flag and the set of checked ids. Each checking action
 * changes that set, redraws the list and then calls updateManageBar, which rebuilds the check
 * boxes and counts from the set. Deleting sends the checked ids and shows the answer as the new
 * list, and init must run before any other method because the adapter is created there.
 */
package com.calvaro.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvaro.shoppingguide.network.ApiClient;
import com.calvaro.shoppingguide.network.ApiResponse;
import com.calvaro.shoppingguide.page.favorite.IFavoriteView;
import com.calvaro.shoppingguide.page.favorite.adapter.FavoriteGoodsListAdapter;
import com.calvaro.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.calvaro.shoppingguide.page.personal.login.UserLoginActivity;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.calvaro.shoppingguide.util.log.LogUtil;
import com.calvaro.shoppingguide.util.navigation.DetailNavigator;
import com.calvaro.shoppingguide.util.network.NetworkSettings;
import com.calvaro.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_net.params.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's favorites: loads them into the list, and in edit mode checks goods (one by
 * one, all, or the invalid ones), counts the checks and deletes the checked goods on the server.
 */
public class FavoritePresenter implements IFavoritePresenter {
    /** The detail page is opened from the favorites. */
    private static final int FROM_TYPE_FAVORITE = 20012;

    /**
     * Every widget and the host activity are read through this view each time, never cached here.
     */
    private final IFavoriteView view;
    /**
     * Null until init; all other methods dereference it, so init has to come first.
     */
    private FavoriteGoodsListAdapter adapter;

    public FavoritePresenter(IFavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Final so the click lambdas below can capture it.
        final Activity activity = view.getHostActivity();
        adapter = new FavoriteGoodsListAdapter(activity);
        // Item clicks go through onGoodsClick, which toggles a check in edit mode and opens the
        // detail page otherwise.
        adapter.setOnItemClickListener((v, position) -> onGoodsClick(position));
        RecyclerView list = view.getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpaceItemDecoration(activity, 1, 1));
        list.setAdapter(adapter);
        // Toggles edit mode; turning it off also clears the checks in setEditMode.
        view.getCollectManageText().setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        view.getInvalidCheckboxLayout().setOnClickListener(v -> selectInvalid());
        view.getAllCheckboxLayout().setOnClickListener(v -> selectAll());
        view.getDeleteLayout().setOnClickListener(v -> deleteChecked());
        // Reloads with 70002 so the loading layout replaces the error layout while the request
        // runs.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(70002));
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetworkSettings.open(activity));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login)
                .setOnClickListener(v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        // Starts out of edit mode, which also sets the manage bar for the still empty adapter.
        setEditMode(false);
    }

    @Override
    public void requestData(int type) {
        Activity activity = view.getHostActivity();
        // When signed out, no request is made; the list is emptied and edit mode left so no goods
        // or checks stay from before.
        if (!UserSession.isLoggedIn(activity)) {
            showLayout(view.getNotLoginLayout());
            adapter.setNewData(null);
            setEditMode(false);
            return;
        }
        // Only type 70002 swaps in the loading layout; any other type leaves the current layout
        // shown until the answer arrives.
        if (type == 70002) {
            view.getLoadingMessageText().setText(R.string.collect_loading);
            showLayout(view.getLoadingLayout());
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/favorites");
        // Subscribing on IO and observing on the main thread makes both handlers run where views
        // may be changed.
        ApiClient.create(ApiClient.BASE_URL).fetchFavorites(ParamsBuilder.build(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFavorites, this::showError);
    }

    private void showFavorites(ApiResponse<List<FavoriteGoodsBean>> response) {
        // Stops the pull-to-refresh indicator whichever way the load was started.
        view.getSwipeLayout().setRefreshing(false);
        showLayout(view.getSwipeLayout());
        adapter.setNewData(response.getData());
        // Edit mode survives only if it was already on and goods remain; for example, after
        // deleting the last goods the count is 0, so edit mode ends and the checks are cleared.
        setEditMode(adapter.isEditMode() && adapter.getItemCount() > 0);
    }

    private void showError(Throwable e) {
        LogUtil.error("favorites: " + e);
        view.getSwipeLayout().setRefreshing(false);
        // A failed load hides the list behind the error layout, whose reload button repeats the
        // first load.
        showLayout(view.getErrorReloadLayout());
        adapter.setNewData(null);
        setEditMode(false);
    }

    /** Shows one of the list, the loading, the error and the not-signed-in layouts. */
    private void showLayout(View shown) {
        View[] layouts = {view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getNotLoginLayout()};
        // Compared by identity, so only the layout passed in stays visible and the other three are
        // gone.
        for (View layout : layouts) {
            layout.setVisibility(layout == shown ? View.VISIBLE : View.GONE);
        }
    }

    private void onGoodsClick(int position) {
        FavoriteGoodsBean goods = adapter.getItem(position);
        if (adapter.isEditMode()) {
            Set<String> checked = adapter.getCheckedIds();
            // remove returns false when the id was not checked, so one lookup toggles it: {A} with
            // A tapped becomes {}, with B tapped becomes {A, B}.
            if (!checked.remove(goods.getId())) {
                checked.add(goods.getId());
            }
            // Redraws all rows so each check box matches the set.
            adapter.notifyDataSetChanged();
            updateManageBar();
            return;
        }
        // Outside edit mode a tap opens the goods' detail page, tagged as coming from the
        // favorites.
        DetailNavigator.open(view.getHostActivity(), goods, FROM_TYPE_FAVORITE);
    }

    /** Edit mode shows the check boxes and the manage bar; leaving it drops the checks. */
    private void setEditMode(boolean edit) {
        // The checks are dropped before the adapter flag changes, so updateManageBar then counts
        // zero.
        if (!edit) {
            adapter.getCheckedIds().clear();
        }
        adapter.setEditMode(edit);
        updateManageBar();
    }

    /**
     * Ids of the invalid goods in list order; empty when none are invalid.
     */
    private List<String> invalidIds() {
        List<String> ids = new ArrayList<>();
        for (FavoriteGoodsBean goods : adapter.getData()) {
            if (goods.isInvalid()) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    /** Checks all goods, or unchecks them all when all are checked. */
    private void selectAll() {
        Set<String> checked = adapter.getCheckedIds();
        // Compares only sizes: with 5 goods and 5 checks the tap unchecks all; with 3 of 5 checked
        // it clears and then checks all 5.
        boolean all = checked.size() == adapter.getItemCount();
        // Clearing first also drops any checked ids that are no longer in the list.
        checked.clear();
        if (!all) {
            for (FavoriteGoodsBean goods : adapter.getData()) {
                checked.add(goods.getId());
            }
        }
        adapter.notifyDataSetChanged();
        updateManageBar();
    }

    /** Checks just the invalid goods, or unchecks them when they are all checked. */
    private void selectInvalid() {
        Set<String> checked = adapter.getCheckedIds();
        List<String> invalid = invalidIds();
        // containsAll is true for an empty list, so with no invalid goods the tap changes nothing.
        // With invalid A and B and checks {A, C}, the else branch leaves {A, B}; a second tap
        // leaves {}.
        if (checked.containsAll(invalid)) {
            checked.removeAll(invalid);
        } else {
            checked.clear();
            checked.addAll(invalid);
        }
        adapter.notifyDataSetChanged();
        updateManageBar();
    }

    private void deleteChecked() {
        final Activity activity = view.getHostActivity();
        // Nothing checked means no request is sent.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/favorites/delete");
        // The checked ids go as one comma-separated value, in the set's iteration order.
        params.put("ids", TextUtils.join(",", adapter.getCheckedIds()));
        // A successful answer is shown as the new list through showFavorites, keeping edit mode if
        // goods remain.
        ApiClient.create(ApiClient.BASE_URL).deleteFavorites(ParamsBuilder.build(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFavorites, e -> {
                    LogUtil.error("favorites delete: " + e);
                    // On failure only a toast appears; the list and the checks stay as they were.
                    Toast.makeText(activity, R.string.collect_delete_failed, Toast.LENGTH_SHORT).show();
                });
    }

    /** The edit/done word, the manage bar, its check boxes and the counts of checked goods. */
    private void updateManageBar() {
        boolean edit = adapter.isEditMode();
        // The edit/done word is hidden while the list is empty.
        view.getCollectManageText().setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        view.getCollectManageText().setText(edit ? R.string.collect_manage_done : R.string.collect_manage_edit);
        view.getCollectManageLayout().setVisibility(edit ? View.VISIBLE : View.GONE);
        Set<String> checked = adapter.getCheckedIds();
        List<String> invalid = invalidIds();
        // Counts how many invalid goods are checked, for the invalid check box and its count.
        int checkedInvalid = 0;
        for (String id : invalid) {
            checkedInvalid += checked.contains(id) ? 1 : 0;
        }
        view.getInvalidBaseLayout().setVisibility(invalid.isEmpty() ? View.GONE : View.VISIBLE);
        // Checked only when there is at least one invalid goods and all are checked: 2 invalid
        // with 1 checked leaves it unchecked and shows a count of 1.
        view.getInvalidCheckBox().setChecked(!invalid.isEmpty() && checkedInvalid == invalid.size());
        showCount(view.getInvalidBracketLeft(), view.getInvalidNumText(), view.getInvalidBracketRight(), checkedInvalid);
        // An empty list never shows the all box checked, even though 0 checks equal 0 items.
        view.getAllCheckBox().setChecked(adapter.getItemCount() > 0 && checked.size() == adapter.getItemCount());
        showCount(view.getAllBracketLeft(), view.getAllNumText(), view.getAllBracketRight(), checked.size());
    }

    /** "(n)" after a remind text, hidden while nothing is checked. */
    private static void showCount(TextView left, TextView num, TextView right, int count) {
        // A count of 0 hides the brackets and the number together.
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        left.setVisibility(visibility);
        num.setVisibility(visibility);
        right.setVisibility(visibility);
        // The number is set even when hidden, so it is current when it shows again.
        num.setText(String.valueOf(count));
    }
}
