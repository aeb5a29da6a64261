package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import app.privomex.handlers.saveToken
import app.privomex.handlers.EmitterLeaf
import app.privomex.handlers.homeLoaded
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.login.LoginView

typealias StoreDetailLambda = StoreDetailCallback

/** Repository answers to their emitter; 11 a social login on the login screen, 13 a home-page answer, 14 a failed notification page. */
class StoreDetailCallback(a: Any?, b: Any?, kind: Int) : EmitterLeaf(a, b, kind) {
    override fun invoke(v: Any?): Any? = when (kind) {
        11 -> { saveToken(v); (a as LoginView).run { hideLoading(); onLoginSuccess() } }
        13 -> homeLoaded(b, v)
        14 -> showFailure(b, v)
        else -> super.invoke(v)
    }
}
