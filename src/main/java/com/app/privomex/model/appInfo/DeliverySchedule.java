/*
 * Delivery schedule that holds only its target icon, read through a getter.
 */
package com.app.foodmandu.model.appInfo;

public class DeliverySchedule {
    private String targetIcon;

    public String getTargetIcon() {
        return targetIcon;
    }
}
