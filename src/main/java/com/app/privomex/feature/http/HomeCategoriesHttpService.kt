/*
 * Fetches the home layout on the calling thread and hands the answer to a listener on the main
 * thread. Because execute blocks, run must be called off the main thread. HomeCategoriesCallback
 * drops answers that arrive after its activity starts finishing.
 */
package com.app.foodmandu.feature.http

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** Loads the home page layout through the legacy client: GET [path] with [params] as query; answers on the main thread. */
open class HomeCategoriesHttpService(val path: String, val params: RequestParams?, val listener: HomeCategoriesListener) : Runnable {
    override fun run() {
        // addPathSegments splits path on slashes, and a query key with a null value is added
        // without '='. A malformed baseUrl throws here, outside runCatching, so the listener is
        // never called.
        val url = ApiClient.baseUrl.toHttpUrl().newBuilder().addPathSegments(path)
            .apply { params?.params?.forEach { (key, value) -> addQueryParameter(key, value) } }.build()
        val result = runCatching {
            FoodManduRestClient.client.newCall(Request.Builder().url(url).build()).execute().use {
                // A non-2xx reply fails with its code, so a 503 reaches onFailure as "HTTP 503";
                // network and JSON parse errors also end in onFailure.
                check(it.isSuccessful) { "HTTP ${it.code}" }
                JsonParser.parseString(it.body!!.string())
            }
        }
        Handler(Looper.getMainLooper()).post { result.fold(listener::onSuccess) { listener.onFailure(it.localizedMessage) } }
    }

    interface HomeCategoriesListener {
        fun onSuccess(data: Any?)

        fun onFailure(message: String?)
    }
}

/** Hands the home layout on to [next] while [activity] is still open. */
class HomeCategoriesCallback(val activity: Activity, val next: HomeCategoriesHttpService.HomeCategoriesListener) :
    HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onSuccess(data: Any?) {
        if (!activity.isFinishing) next.onSuccess(data)
    }

    override fun onFailure(message: String?) {
        if (!activity.isFinishing) next.onFailure(message)
    }
}
