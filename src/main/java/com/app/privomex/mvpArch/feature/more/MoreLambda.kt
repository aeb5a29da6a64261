package com.app.foodmandu.mvpArch.feature.more

import com.google.gson.JsonElement

/** The More screen's profile answer: kind 0 shows the profile, any other kind the error. */
class MoreLambda(private val view: MoreView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideLoading()
        if (kind == 0) view.showProfile(value as JsonElement) else view.showError((value as Throwable).localizedMessage)
    }
}
