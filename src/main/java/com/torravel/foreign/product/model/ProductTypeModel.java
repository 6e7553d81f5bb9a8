/*
 * One product category as parsed by Gson. It is Serializable because ProductActivity passes it as
 * an intent extra. Only the jump link is guarded against null, by its getter.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品类型; jumpLink 不为空时打开外部链接
 */
public class ProductTypeModel implements Serializable {
    private long id;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("jump_link")
    private String jumpLink = "";

    public long getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    /**
     * A missing key keeps the "" default, and an explicit JSON null becomes "" here.
     */
    public String getJumpLink() { return jumpLink == null ? "" : jumpLink; }
}
