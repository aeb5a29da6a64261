package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.apiInterface.PrivomexApiInterface

open class BaseRepository {
    @JvmField var apiInterface: PrivomexApiInterface? = ApiClient.api()
    val api get() = apiInterface
}
