/*
 * One past order's id, vendor name, status and total, all nullable.
 */
package com.app.foodmandu.model

class OrderHistory {
    var orderId: String? = null
    var vendorName: String? = null
    var status: String? = null
    var total: Double? = null
}
