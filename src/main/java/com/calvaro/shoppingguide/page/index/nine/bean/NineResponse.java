package com.calvaro.shoppingguide.page.index.nine.bean;

/**
 * An answer of the 9.9 routes, {@code {"status":0,"msg":..,"data":..}}: ApiClient has checked its status.
 */
public class NineResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
