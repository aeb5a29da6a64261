/*
 * Declares the repositories the features build. Most add nothing to BaseRepository. The cart and
 * notification ones fetch rows with the token through apiInterface and hand the given
 * CompositeDisposable to body.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.apiInterface.ApiClient
import com.app.foodmandu.apiInterface.PrivomexApiInterface
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.disposables.CompositeDisposable

class AddAddressRepository : BaseRepository()
class AppInfoRepository : BaseRepository()
class CartConfirmRepository : BaseRepository()
class ChangePasswordRepository : BaseRepository()
class DirectionMapRepository : BaseRepository()
class ForgotPasswordDialogRepository : BaseRepository()
class HomePageLayoutRepository : BaseRepository()
class ManageDeliveryAddressRepository : BaseRepository()
class SendFeedbackRepository : BaseRepository()
class SignUpRepository : BaseRepository()
class UpdateProfileRepository : BaseRepository()

/**
 * Created with each repository and replaceable, since the field is a public var.
 */
class LoginRepository : BaseRepository() {
    /** The token endpoint's client (the stand-in serves it at the same base URL). */
    @JvmField var loginApiInterface: PrivomexApiInterface? = ApiClient.api()
}

class ShoppingCartRepository : BaseRepository() {
    /** The signed-in user's cart rows. */
    fun fetchCart(token: String, d: CompositeDisposable?) = apiInterface!!.getCarts(token).body(d)
    /**
     * Just forwards to fetchCart with the same arguments.
     */
    fun load(token: String, d: CompositeDisposable?) = fetchCart(token, d)
}

class NotificationRepository : BaseRepository() {
    /**
     * apiInterface must be set, or the !! throws NullPointerException.
     */
    fun fetchNotifications(token: String, d: CompositeDisposable?) = apiInterface!!.getNotifications(token).body(d)
}
