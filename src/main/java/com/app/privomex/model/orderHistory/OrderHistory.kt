package com.app.foodmandu.model.orderHistory

class OrderHistory {
    var orderId: String? = null
    var vendorName: String? = null
    var status: String? = null
    var total: Double? = null
}
