/*
 * Gson/Serializable holder for one product's name and image URL. image_url is mapped by
 * @SerializedName, and both fields are null when the JSON lacks them.
 */
package com.torravel.foreign.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一个商品
 */
public class ProductModel implements Serializable {
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
