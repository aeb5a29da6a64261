package app.privomex.handlers

import android.util.Log
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.login.LoginResponse
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.JsonParser
import com.app.foodmandu.apiInterface.ApiClient
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Response
import java.io.IOException

/** An Rx adapter X(target, kind) whose kinds all hand the value on to the target lambda. */
open class Forward(@JvmField val target: Any?, @JvmField val kind: Int) :
    Consumer<Any>, Function<Any, SingleSource<Any>>, (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? = (target as (Any?) -> Any?)(v)
    override fun accept(v: Any) { invoke(v) }
    @Suppress("UNCHECKED_CAST")
    override fun apply(v: Any) = invoke(v) as SingleSource<Any>
}

/** A lambda holding two captured values and a kind. */
abstract class Leaf(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : (Any?) -> Any?

/** The end of a repository request: a response's body (or a failure) goes to the emitter [a]. */
open class EmitterLeaf(e: Any?, repo: Any?, kind: Int) : Leaf(e, repo, kind) {
    constructor(e: SingleEmitter<*>, kind: Int) : this(e, null, kind)
    override fun invoke(v: Any?): Any? = emit(a, v)
}

@Suppress("UNCHECKED_CAST")
fun emit(e: Any?, v: Any?) {
    val emitter = e as SingleEmitter<Any>
    when {
        v is Throwable -> emitter.tryOnError(v)
        v !is Response<*> -> emitter.onSuccess(v ?: Unit)
        v.isSuccessful -> emitter.onSuccess(v.body() ?: v)
        else -> emitter.tryOnError(IOException(errorMessage(v)))
    }
}

private fun errorMessage(r: Response<*>): String {
    val text = r.errorBody()?.string().orEmpty()
    return runCatching { JsonParser.parseString(text).asJsonObject["message"].asString }.getOrNull()
        ?: text.ifEmpty { r.message() }
}

/** A failed request on a screen: its progress goes and the message shows. */
fun showFailure(view: Any?, v: Any?) {
    (view as BaseView).hideLoading()
    view.showError((v as? Throwable)?.localizedMessage)
}

/** Keeps the access token a login answered with. */
fun saveToken(v: Any?) = (v as? LoginResponse)?.accessToken?.let { Prefs.putString(Prefs.KEY_ACCESS_TOKEN, it) }

fun logError(v: Any?) = Log.w("Request", "failed", v as? Throwable)

/** A plain API request's answer as its body, or an error carrying the server's message. */
fun unwrap(single: Single<out Response<*>>): Single<Any> =
    single.map { if (it.isSuccessful) it.body() ?: it else throw IOException(errorMessage(it)) }

fun api() = ApiClient.api()
