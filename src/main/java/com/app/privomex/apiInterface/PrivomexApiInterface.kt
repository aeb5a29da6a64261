package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.OrderHistory
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface PrivomexApiInterface {
    @GET("Order/OrderHistory")
    fun getOrderHistory(@Header("Authorization") token: String): Single<Response<List<OrderHistory>>>
}
