/*
 * Favourite change for one product of one vendor. Both ids and the action are strings, and all
 * three are filled through setters.
 */
package com.app.foodmandu.model.response.shoppingCarts;

public class FavouriteItem {
    private String vendorId;
    private String productId;
    private String action;

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
