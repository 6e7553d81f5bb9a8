package com.torravel.foreign.product.model

/**
 * 商城的一个商品类别
 */
class ProductTypeModel
