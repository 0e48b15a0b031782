package com.calvaro.shoppingguide.page.index.ddq.bean;

/**
 * The data of a flash-sale answer (its status is checked by ApiClient).
 */
public class DdqResponse<T> {
    private T data;

    public T getData() { return data; }
}
