/*
 * Gives each repository its typed requests by mapping them onto two generic builders with a fixed
 * branch number. call wraps a CallAction and source wraps a PresenterCallback, each as the body of
 * a SingleCreate. SingleCreate runs its body on every subscription, so nothing is sent until
 * something subscribes, and subscribing twice sends twice.
 */
package com.app.foodmandu.feature.shared.repository

import app.privomex.action.CallAction
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.request.LogAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** A repository request run by CallAction's source branch [what]. */
fun BaseRepository.call(token: String?, param: Any?, d: CompositeDisposable?, what: Int) =
    SingleCreate<Any>(CallAction(this, token, param, d, what))

/** A repository request run by PresenterCallback's source branch [what]. */
fun BaseRepository.source(what: Int, token: Any?, extra: Any?) = SingleCreate<Any>(PresenterCallback(this, what, token, extra))

/**
 * The call branches used here are 1, 2, 3, 5, 6 and 7; OrderHistoryDetailInteractor uses 4.
 */
fun CheckOutRepository.validateRequest(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 1)
fun DeleteAccountRepository.deleteAccount(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 2)
fun HomeRepository.callCityStatus(token: String?, location: Any?, d: CompositeDisposable?) = call(token, location, d, 3)
fun HomeRepository.logClickAction(token: String?, action: LogAction?) = source(6, token, action)
fun OrderRepository.postReorder(token: String?, reOrder: Any?, d: CompositeDisposable?) = call(token, reOrder, d, 5)
fun RestaurantRepository.getVendorTiming(token: String?, vendorId: String?, d: CompositeDisposable?) = call(token, vendorId, d, 6)
fun VendorRepository.vendorAvailability(token: String?, vendorId: String?, d: CompositeDisposable?) = call(token, vendorId, d, 7)
/**
 * Here the disposable container travels as source's extra argument.
 */
fun CategoryListRepository.getHomePageLayout(token: String?, d: CompositeDisposable?) = source(4, token, d)
