package com.app.foodmandu.model;

public class Food {
    private int foodId;
    private boolean favourite;
    private String deliveryScheduleIcon;

    public int getFoodId() {
        return foodId;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getDeliveryScheduleIcon() {
        return deliveryScheduleIcon;
    }

    public void setDeliveryScheduleIcon(String deliveryScheduleIcon) {
        this.deliveryScheduleIcon = deliveryScheduleIcon;
    }
}
