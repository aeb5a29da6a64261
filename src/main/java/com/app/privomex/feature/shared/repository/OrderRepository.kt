package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class OrderRepository : BaseRepository() {
    fun getOrderHistory(token: String) = apiInterface!!.getOrderHistory(token)
}
