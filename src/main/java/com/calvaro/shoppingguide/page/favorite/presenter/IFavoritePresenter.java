package com.calvaro.shoppingguide.page.favorite.presenter;

/**
 * Loads the signed-in user's favorites into the favorites tab and manages them.
 */
public interface IFavoritePresenter {
    /** Sets the list and the manage bar up. */
    void init();

    /** Loads the favorites: 70002 the first load (with the loading layout), 70001 a refresh. */
    void requestData(int type);
}
