/*
 * Unwraps data.list from the product-list response, giving a fresh empty list whenever data or
 * list is absent, so callers never get null.
 */
package com.torravel.foreign.product.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 某类型的商品列表接口的返回: data.list
 */
public class ProductsModel {
    private Data data;

    public List<ProductModel> getProductsAry() {
        return data == null || data.list == null ? new ArrayList<>() : data.list;
    }

    static class Data {
        List<ProductModel> list;
    }
}
