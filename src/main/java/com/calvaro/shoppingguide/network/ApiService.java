package com.calvaro.shoppingguide.network;

import com.calvaro.shoppingguide.model.NormalGoodsBean;
import com.calvaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calvaro.shoppingguide.page.index.home.bean.HomeCategory;
import com.calvaro.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.calvaro.shoppingguide.page.index.home.bean.HomeResponse;
import com.calvaro.shoppingguide.page.index.home.bean.HomeSignState;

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
    @GET(".")
    Observable<HomeResponse<List<HomeCategory>>> fetchHomeCategories(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<HomeResponse<List<Goods_Search_Hot_New>>> fetchHotWords(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<HomeResponse<List<HomeFloatAd>>> fetchFloatAds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<HomeResponse<HomeSignState>> fetchSignState(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<HomeResponse<List<NormalGoodsBean>>> fetchHomeCategoryGoods(@QueryMap Map<String, String> params);
}
