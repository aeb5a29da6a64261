package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.util.prefs.Prefs
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

open class BasePresenter<V : MvpView?> : MvpBasePresenter<V>() {
    @JvmField val compositeDisposable = CompositeDisposable()
    val disposables get() = compositeDisposable

    /** Emits the saved access token ("" when signed out); requests flat-map from it. */
    fun createSingle(): SingleCreate<String> = SingleCreate { it.onSuccess(Prefs.getString(Prefs.KEY_ACCESS_TOKEN)) }

    /** Mosby's ifViewAttached is protected; actions built outside the presenter run through this. */
    @Suppress("UNCHECKED_CAST")
    fun ifViewAttached(action: Any) = ifViewAttached(action as ViewAction<V>)

    override fun destroy() {
        compositeDisposable?.clear()
        super.destroy()
    }
}
