package com.calvaro.shoppingguide.network;

import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.model.RushBuyRoundBean;
import com.calvaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calvaro.shoppingguide.page.detail.bean.GoodsDetailBean;
import com.calvaro.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.calvaro.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.calvaro.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.calvaro.shoppingguide.page.index.home.bean.HomeCategory;
import com.calvaro.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.calvaro.shoppingguide.page.index.home.bean.HomePickGoods;
import com.calvaro.shoppingguide.page.index.home.bean.HomeSignState;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalModules;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalUserInfo;
import com.calvaro.shoppingguide.page.index.nine.bean.NineGoodsListBean;
import com.calvaro.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The backend's API. Every call is a GET on the base URL ({@code @GET(".")}) with the query that
 * ParamsBuilder builds ({@code @QueryMap Map<String, String> params}); the route is its {@code r}
 * parameter. Each screen adds the methods of the routes it calls, returning an
 * {@code io.reactivex.Observable} of its response bean.
 */
public interface ApiService {
    /**
     * Every method shares the same path, so only the r value in params picks the route. The caller
     * must send the r whose answer matches the method's return type.
     */
    @GET(".")
    Observable<ApiResponse<ResponsePersonalUserInfo.UserInfo>> fetchPersonalUserInfo(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<ResponsePersonalModules.Modules>> fetchPersonalModules(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<FavoriteGoodsBean>>> fetchFavorites(@QueryMap Map<String, String> params);

    /**
     * The answer is typed as a list of favorites, the same as fetchFavorites.
     */
    @GET(".")
    Observable<ApiResponse<List<FavoriteGoodsBean>>> deleteFavorites(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<NinePageBean>> fetchNinePage(@QueryMap Map<String, String> params);

    /** The routes nine/goods (a 9.9 tab's goods) and nine/gather (a navigation item's goods). */
    @GET(".")
    Observable<ApiResponse<NineGoodsListBean>> fetchNineGoods(@QueryMap Map<String, String> params);
    /** r=ddq/rounds: the flash-sale rounds. */
    @GET(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    /** r=ddq/goods&round=..: the round's goods. */
    @GET(".")
    Observable<ApiResponse<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<GoodsDetailBean>> fetchGoodsDetail(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<HomeCategory>>> fetchHomeCategories(@QueryMap Map<String, String> params);

    /**
     * Among these words, the one with assign 1 goes to the search bars.
     */
    @GET(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> fetchHotWords(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<HomeFloatAd>>> fetchFloatAds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<HomeSignState>> fetchSignState(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<NormalGoodsBean>>> fetchHomeCategoryGoods(@QueryMap Map<String, String> params);

    /** r=home/pick&push=..: the home pick page's goods, the pushed ones first among the picked. */
    @GET(".")
    Observable<ApiResponse<HomePickGoods>> fetchHomePick(@QueryMap Map<String, String> params);

    /** r=list/cates: the level-1 categories with their level-2 lists. */
    @GET(".")
    Observable<ResponseCategoryProNew> fetchCategoryList(@QueryMap Map<String, String> params);
}
