/*
 * Loads the More screen's profile only while a view is attached. The value from createSingle feeds
 * a Single built on TokenSubscriber, and its result goes to MoreLambda kind 0 while its error goes
 * to kind 1.
 */
package com.app.foodmandu.mvpArch.feature.more

import callbacks.DispatchAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.internal.operators.single.SingleCreate
import mappers.TokenSubscriber

class MorePresenter : BasePresenter<MoreView>() {
    val repository = UpdateProfileRepository()

    fun loadProfile() = ifViewAttached(ViewAction<MoreView> { v ->
        createSingle().flatMap { SingleCreate(TokenSubscriber(repository, 3, it, compositeDisposable)) }.applySchedulers()
            ?.subscribe(DispatchAdapter(MoreLambda(v, 0), 22), DispatchAdapter(MoreLambda(v, 1), 24))
    })
}
