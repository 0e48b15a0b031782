package com.calvaro.shoppingguide.network;

/**
 * An answer {@code {"status":0,"msg":..,"data":..}} whose status ApiClient has checked.
 */
public class ApiResponse<T> {
    /**
     * Gson fills this from the data field. Status and msg are not kept.
     */
    private T data;

    public T getData() {
        return data;
    }
}
