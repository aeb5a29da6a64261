package com.app.foodmandu.model

class OrderHistory {
    var orderId: String? = null
}
