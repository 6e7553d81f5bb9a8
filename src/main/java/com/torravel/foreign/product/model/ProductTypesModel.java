/*
 * Unwraps data.list from the category response, giving a fresh empty list whenever data or list is
 * absent, so callers never get null.
 */
package com.torravel.foreign.product.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类型列表接口的返回: data.list
 */
public class ProductTypesModel {
    private Data data;

    public List<ProductTypeModel> getProductTypesAry() {
        return data == null || data.list == null ? new ArrayList<>() : data.list;
    }

    static class Data {
        List<ProductTypeModel> list;
    }
}
