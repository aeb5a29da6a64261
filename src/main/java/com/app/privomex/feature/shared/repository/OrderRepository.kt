/*
 * Fetches order history: getOrderHistory returns the raw reply and load unwraps its body. Both
 * throw NullPointerException when apiInterface is null.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.disposables.CompositeDisposable

class OrderRepository : BaseRepository() {
    fun getOrderHistory(token: String) = apiInterface!!.getOrderHistory(token)

    /** The signed-in user's orders. */
    fun load(token: String, d: CompositeDisposable?) = getOrderHistory(token).body(d)
}
