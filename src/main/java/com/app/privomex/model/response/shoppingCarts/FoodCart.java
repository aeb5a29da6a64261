/*
 * One cart line: vendor, product and quantity behind accessors, plus a public name and price.
 * CartFragment matches vendorId and productId as text and multiplies price by quantity to get the
 * amount.
 */
package com.app.foodmandu.model.response.shoppingCarts;

public class FoodCart {
    private Integer vendorId;
    private String productId;
    private Float quantity;
    public String name;
    public float price;

    public Integer getVendorId() {
        return vendorId;
    }

    public String getProductId() {
        return productId;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }
}
