package com.calvaro.shoppingguide.network;

import com.calvaro.shoppingguide.page.favorite.bean.ResponseFavorites;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalModules;
import com.calvaro.shoppingguide.page.index.personal.bean.ResponsePersonalUserInfo;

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
    Observable<ResponsePersonalUserInfo> fetchPersonalUserInfo(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponsePersonalModules> fetchPersonalModules(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseFavorites> fetchFavorites(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseFavorites> deleteFavorites(@QueryMap Map<String, String> params);
}
