/*
 * Food item with its id, favourite flag and delivery-schedule icon; only the flag and the icon
 * have setters, so the id is read-only here.
 */
package com.app.foodmandu.model;

public class Food {
    private int foodId;
    private boolean favourite;
    public String deliveryScheduleIcon;
    public String name;

    public int getFoodId() {
        return foodId;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setDeliveryScheduleIcon(String deliveryScheduleIcon) {
        this.deliveryScheduleIcon = deliveryScheduleIcon;
    }
}
