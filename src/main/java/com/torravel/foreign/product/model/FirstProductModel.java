/*
 * Gson target for the featured-products response: a list of items, each with an id, name, tag,
 * link, image and discount text. The snake_case JSON keys are mapped by @SerializedName. Both
 * classes are Serializable, so the model can travel as a whole, list included, through Java
 * serialization.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首推商品: 商品列表, 每项有图片、标签、名称、优惠说明和链接
 */
public class FirstProductModel implements Serializable {
    /**
     * Gson replaces the empty default with the parsed array, or with null if the JSON holds an
     * explicit null. The getter returns this same list object.
     */
    private List<ProductsAryBean> products = new ArrayList<>();

    public List<ProductsAryBean> getProducts() { return products; }

    public static class ProductsAryBean implements Serializable {
        private long id;
        private String name = "";
        private String tag = "";
        private String url = "";
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("discount_message")
        private String discountMessage = "";

        public long getId() { return id; }
        /**
         * Gson can write an explicit JSON null over the "" default. getName and getTag are the
         * only getters here that turn that null back into "".
         */
        public String getName() { return name == null ? "" : name; }
        public String getTag() { return tag == null ? "" : tag; }
        public String getUrl() { return url; }
        public String getImageUrl() { return imageUrl; }
        public String getDiscountMessage() { return discountMessage; }
    }
}
