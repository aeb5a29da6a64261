package com.app.foodmandu.util.extensions

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonElement
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import dispatch.request

/** Sends what [source] makes of the token with progress on the attached view; [done] gets the answer, an error is shown. */
fun <V : BaseView> BasePresenter<V>.send(source: (String) -> Any?, done: V.(Any?) -> Unit) {
    ifViewAttached(ViewAction<V> { it.showLoading() })
    request(source, { r -> ifViewAttached(ViewAction<V> { it.done(r) }) }) { e ->
        ifViewAttached(ViewAction<V> { it.hideLoading(); it.showError((e as Throwable).localizedMessage) })
    }
}

/** A text field of a JSON object answer; null when absent. */
fun JsonElement.text(key: String): String? = asJsonObject[key]?.takeUnless { it.isJsonNull }?.asString
