/*
 * Supplies the Retrofit service behind api(). Each call builds a new Retrofit on the current
 * baseUrl but reuses one lazily built OkHttp client, so changing baseUrl affects only later calls.
 */
package com.app.foodmandu.apiInterface

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {
    /** The API's base URL: a setting, read from the system property api.base.url. */
    @JvmStatic
    var baseUrl: String = System.getProperty("api.base.url") ?: "http://localhost:8080/"

    private val client by lazy { OkHttpClient.Builder().addInterceptor(MetaHeaderInterceptor()).build() }

    @JvmStatic
    fun api(): PrivomexApiInterface = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(PrivomexApiInterface::class.java)
}
