package com.calvaro.shoppingguide.page.index.home.bean;

/**
 * The data of an answer of the home routes ({@code {"status":0,"msg":..,"data":..}}).
 */
public class HomeResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
