package com.app.foodmandu.network

import okhttp3.OkHttpClient
import java.util.concurrent.Executors

/** The legacy HTTP client: requests run one at a time off the main thread. */
object FoodManduRestClient {
    val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun enqueue(request: Runnable) = executor.execute(request)
}
