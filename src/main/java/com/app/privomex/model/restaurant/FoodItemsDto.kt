/*
 * A store's food list, with untyped categories and brands and its delivery schedule.
 */
package com.app.foodmandu.model.restaurant

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.appInfo.DeliverySchedule

class FoodItemsDto {
    var items: List<Food>? = null
    var categories: List<Any>? = null
    var brands: List<Any>? = null
    var deliverySchedule: DeliverySchedule? = null
}
