/*
 * Adds one named request to each repository. Each forwards the token, a single payload and the
 * CompositeDisposable to the shared call with a fixed number. No two of these call extensions use
 * the same number, so each name reaches its own entry. getAppInfo instead goes through source with
 * 0 and no payload.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.repository.call
import com.app.foodmandu.feature.shared.repository.source
import io.reactivex.disposables.CompositeDisposable

fun AddAddressRepository.addOrUpdateUserAddress(token: String?, dto: Any?, d: CompositeDisposable?) = call(token, dto, d, 14)
fun CartConfirmRepository.checkoutOrders(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 15)
fun CartConfirmRepository.getVoucherVaultList(token: String?, page: Any?, d: CompositeDisposable?) = call(token, page, d, 16)
fun ChangePasswordRepository.changePassword(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 17)
fun DirectionMapRepository.getAddress(token: String?, query: Any?, d: CompositeDisposable?) = call(token, query, d, 18)
fun HomePageLayoutRepository.registerPushToken(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 20)
/**
 * The address id travels as the payload, in the same position as other requests' bodies.
 */
fun ManageDeliveryAddressRepository.deleteAddress(token: String?, id: String?, d: CompositeDisposable?) = call(token, id, d, 22)
fun SendFeedbackRepository.doOrderFeedbackTest(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 23)
fun SendFeedbackRepository.doCustomerFeedback(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 24)
fun SendFeedbackRepository.getOrderFeedbackTest(token: String?, orderId: String?, d: CompositeDisposable?) = call(token, orderId, d, 25)
/**
 * ShoppingCartRepository gets three of these extensions on top of its own fetchCart.
 */
fun ShoppingCartRepository.makeFoodFavouriteUnFavourite(token: String?, item: Any?, d: CompositeDisposable?) = call(token, item, d, 26)
fun ForgotPasswordDialogRepository.forgotPassword(token: String?, req: Any?, d: CompositeDisposable?) = call(token, req, d, 19)
fun SignUpRepository.signUp(token: String?, signup: Any?, d: CompositeDisposable?) = call(token, signup, d, 29)
fun ShoppingCartRepository.deleteCarts(token: String?, cartId: String?, d: CompositeDisposable?) = call(token, cartId, d, 27)
fun ShoppingCartRepository.changeCartItem(token: String?, cart: Any?, d: CompositeDisposable?) = call(token, cart, d, 28)
/**
 * Unlike the others it takes no payload and uses source instead of call.
 */
fun AppInfoRepository.getAppInfo(token: String?, d: CompositeDisposable?) = source(0, token, d)
