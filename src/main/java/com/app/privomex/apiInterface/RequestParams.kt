package com.app.foodmandu.apiInterface

/** Query parameters of a legacy-client request, in the order put. */
class RequestParams {
    val params = linkedMapOf<String, String?>()

    fun put(key: String, value: String?) {
        params[key] = value
    }
}
