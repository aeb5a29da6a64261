/*
 * Base for repositories: each one takes its API interface from ApiClient when built, and body
 * turns a Retrofit reply into its payload. A failed reply whose error body is {"message":"Invalid
 * token"} errors with "Invalid token". An unreadable error body falls back to the HTTP status
 * message, and a successful reply with no body also errors.
 */
package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.apiInterface.PrivomexApiInterface
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

open class BaseRepository {
    @JvmField var apiInterface: PrivomexApiInterface? = ApiClient.api()
    val api get() = apiInterface

    /** The reply's body, or an error carrying the server's message; the call is tracked in [d]. */
    protected fun <T : Any> Single<Response<T>>.body(d: CompositeDisposable?): Single<T> = map { r ->
        r.body()?.takeIf { r.isSuccessful } ?: throw IllegalStateException(
            runCatching { JsonParser.parseString(r.errorBody()!!.string()).asJsonObject["message"].asString }.getOrDefault(r.message())
        )
    }.doOnSubscribe { d?.add(it) }
}
