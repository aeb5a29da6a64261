package com.app.foodmandu.model.restaurant

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.appInfo.DeliverySchedule

class FoodItemsDto {
    var items: List<Food>? = null
    var deliverySchedule: DeliverySchedule? = null
}
