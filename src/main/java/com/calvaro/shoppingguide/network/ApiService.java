package com.calvaro.shoppingguide.network;

/**
 * The backend's API. Every call is a GET on the base URL ({@code @GET(".")}) with the query that
 * ParamsBuilder builds ({@code @QueryMap Map<String, String> params}); the route is its {@code r}
 * parameter. Each screen adds the methods of the routes it calls, returning an
 * {@code io.reactivex.Observable} of its response bean.
 */
public interface ApiService {
}
