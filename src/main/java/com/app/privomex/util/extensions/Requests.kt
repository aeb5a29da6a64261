package com.app.foodmandu.util.extensions

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonElement
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/** Sends the request [source] builds from the access token; the answer and any error go to the consumers. */
@Suppress("UNCHECKED_CAST")
fun BasePresenter<*>.request(source: (String) -> SingleSource<*>, onSuccess: Consumer<in Any>, onError: Consumer<in Throwable>) {
    val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
    SingleFlatMap(createSingle()) { source(it) as SingleSource<Any> }.applySchedulers()?.subscribe(observer)
    compositeDisposable?.add(observer)
}

/** The same with progress shown meanwhile; [done] gets the attached view and the answer, an error hides progress and shows. */
fun <V : BaseView> BasePresenter<V>.request(source: (String) -> SingleSource<*>, done: V.(Any) -> Unit) {
    ifViewAttached(ViewAction<V> { it.showLoading() })
    request(source, { r -> ifViewAttached(ViewAction<V> { it.done(r) }) }) { e ->
        ifViewAttached(ViewAction<V> { it.hideLoading(); it.showError(e.localizedMessage) })
    }
}

/** A text field of a JSON object answer; null when absent. */
fun JsonElement.text(key: String): String? = asJsonObject[key]?.takeUnless { it.isJsonNull }?.asString
