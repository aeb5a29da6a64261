/*
 * Routes a one-argument callback to one of 29 numbered behaviours, plus a fallback, chosen by the
 * kind given at construction. Each instance holds only its target and kind, and invoke interprets
 * the incoming value according to that kind. Loading branches take a String token and combine it
 * with the presenter's interactor and CompositeDisposable. Some of them return a SingleCreate that
 * has not been subscribed, and others return the load call's own result. Failure branches take a
 * Throwable and pass its localizedMessage on, while UI branches act on a fragment, activity or
 * view and return Unit.
 */
package app.privomex.handlers

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import com.app.foodmandu.R
import androidx.fragment.app.Fragment
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cart.CartItemAction
import coil3.Image
import coil3.disk.DiskLruCache
import com.app.foodmandu.feature.homeCategories.CategoryListInteractor
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailInteractor
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutHomePageListener
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailLayoutListener
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileInteractor
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountInteractor
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteInteractor
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNotePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteView
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import com.bumptech.glide.Glide
import com.helpcrunch.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.helpcrunch.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.helpcrunch.library.utils.views.placeholder.HcPlaceholderView
import compat.TransitionCompat
import app.privomex.action.CallAction as FormSubmitAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate
import listeners.DialogClickListener
import mappers.TokenSubscriber as TokenSingleSource
import java.util.concurrent.Callable

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Fixes kind to 1, so invoke runs the category-list token branch against the given presenter.
     */
    constructor(presenter: CategoryListPresenter, firstText: String?, secondText: String?) : this(presenter, 1)

    /**
     * Each branch casts target and value to the exact types it expects, so pairing a kind with the
     * wrong target or value throws ClassCastException only when invoke runs. Side-effect branches
     * return Unit, and loading branches return whatever their call yields, so the caller must know
     * which kind it built.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0, 8 and 14 share one shape: value must be a non-null Throwable, and only its
        // localizedMessage, which can itself be null, reaches onFailure.
        0 -> {
            (target as CategoryDetailLayoutListener).onFailure((value as Throwable).localizedMessage)
            Unit
        }
        1 -> {
            val presenter = target as CategoryListPresenter
            val token = value as String
            val interactor: CategoryListInteractor = presenter.interactor
            val disposable: CompositeDisposable = presenter.compositeDisposable
            val repository: CategoryListRepository = interactor.repository
            // Builds a source from the repository, token and disposable with tag 4 and returns it
            // wrapped in SingleCreate. RxJava's create does no work until a caller subscribes.
            SingleCreate(DisposableSingleSource(repository, 4, token, disposable))
        }
        2 -> {
            val presenter = target as ShoppingCartPresenter
            val token = value as String
            val interactor: ShoppingCartInteractor = presenter.interactor
            val disposable: CompositeDisposable = presenter.compositeDisposable
            // Returns the repository's load result directly, handing over the presenter's
            // CompositeDisposable together with the token.
            interactor.repository.load(token, disposable)
        }
        3 -> {
            val activity = target as HCImagePreviewerActivity
            // overridePendingTransition is deprecated from API 34, so newer devices use
            // TransitionCompat. Older ones pass 0 for the enter animation, meaning none, and fade
            // the closing activity out.
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionCompat.overrideCloseTransition(activity)
            } else {
                activity.overridePendingTransition(0, android.R.anim.fade_out)
            }
            activity.finish()
            Unit
        }
        4 -> {
            Routes.openDeliverySchedule(target as Fragment, value as DeliverySchedule)
            Unit
        }
        5 -> {
            val presenter = target as OrderHistoryDetailPresenter
            val token = value as String
            val interactor: OrderHistoryDetailInteractor = presenter.interactor
            val disposable: CompositeDisposable = presenter.compositeDisposable
            interactor.load(token, disposable)
        }
        6 -> {
            (target as Food).setDeliveryScheduleIcon((value as DeliverySchedule).getTargetIcon())
            Unit
        }
        7 -> {
            (target as SplashScreenActivity).onLocationSettingsSuccess()
            Unit
        }
        8 -> {
            (target as HomeCategoriesHttpService.HomeCategoriesListener).onFailure((value as Throwable).localizedMessage)
            Unit
        }
        9 -> {
            val fragment = target as StoreMenuFragment
            // The product id may be null and is passed on unchanged. Loading is hidden first,
            // whatever the id is.
            val productId = value as Int?
            fragment.hideLoading()
            fragment.updateCartItem(productId)
            Unit
        }
        10 -> {
            val presenter = target as StoreSearchPresenter
            val token = value as String
            val interactor: ShoppingCartInteractor? = presenter.shoppingCartInteractor
            // Unlike kind 2, the shopping cart interactor here is nullable. When it is missing, no
            // load starts and invoke returns null, so callers must accept a null result.
            if (interactor != null) {
                val disposable: CompositeDisposable = presenter.compositeDisposable
                interactor.repository.load(token, disposable)
            } else {
                null
            }
        }
        11 -> {
            val presenter = target as HostActivityPresenter
            val token = value as String
            presenter.interactor.load(token, presenter.compositeDisposable)
        }
        12 -> {
            val fragment = target as UpdateProfileFragment
            val presenter = fragment.presenter as UpdateProfilePresenter
            // Profile fields are trimmed before submission, whereas the password fields in kind 21
            // are passed exactly as typed.
            val firstName = fragment.binding?.firstNameEditText?.text.toString().trim()
            val lastName = fragment.binding?.lastNameEditText?.text.toString().trim()
            val phoneNumber = fragment.binding?.phoneNumberEditText?.text.toString().trim()
            // The action receives the three values and the presenter, and it is handed to
            // ifViewAttached rather than run directly.
            presenter.ifViewAttached(FormSubmitAction(firstName, lastName, phoneNumber, presenter, 10))
            Unit
        }
        13 -> {
            val presenter = target as UpdateProfilePresenter
            val token = value as String
            val interactor: UpdateProfileInteractor = presenter.interactor
            val disposable: CompositeDisposable = presenter.compositeDisposable
            val repository: UpdateProfileRepository = interactor.repository
            // Same pattern as kind 1, but with a different source type and tag 3. The returned
            // Single is still unsubscribed.
            SingleCreate(TokenSingleSource(repository, 3, token, disposable))
        }
        14 -> {
            (target as CartCheckoutHomePageListener).onFailure((value as Throwable).localizedMessage)
            Unit
        }
        15 -> {
            val presenter = target as DeleteAccountPresenter
            val token = value as String
            val interactor: DeleteAccountInteractor = presenter.interactor
            val disposable: CompositeDisposable = presenter.compositeDisposable
            val repository: DeleteAccountRepository = interactor.repository
            // Kinds 15 and 19 build the identical source from a DeleteAccountRepository with tag
            // 5. Only the presenter that supplies the interactor and disposable differs.
            SingleCreate(DisposableSingleSource(repository, 5, token, disposable))
        }
        16 -> {
            val container = target as AdditionalChatContainer
            val code = value as Int
            // The state is reset to NONE before the code is forwarded, so n?.c sees the container
            // already reset. If n is null, only the reset happens.
            container.o = AdditionalChatContainer.State.NONE
            container.n?.c(code)
            Unit
        }
        17 -> {
            val fragment = target as CartFragment
            val selectedProductId = value as Int?
            fragment.hideLoading()
            if (Util.isLoggedIn()) {
                // A null product id, or one with no matching cart entry, leaves cartItem null and
                // ends the branch without any request.
                val cartItem = if (selectedProductId != null) CartItem.getCartByProductId(selectedProductId) else null
                if (cartItem != null) {
                    val presenter = fragment.presenter as CartFragmentPresenter
                    val shoppingCartItemId = cartItem.getShoppingCartItemId()
                    // storeId is parsed only when present. A non-numeric string makes
                    // Integer.parseInt throw NumberFormatException, while a null storeId is passed
                    // on as null.
                    val storeId = fragment.storeId?.let { Integer.parseInt(it) }
                    val shoppingCartId = cartItem.getShoppingCartId()
                    val productId = cartItem.getProductId()
                    // The action carries the item's cart ids, the parsed store id and tag 7, and
                    // it is handed to ifViewAttached.
                    presenter.ifViewAttached(CartItemAction(presenter, shoppingCartItemId, storeId, shoppingCartId, productId, 7))
                }
            }
            Unit
        }
        18 -> {
            val presenter = target as CartFragmentPresenter
            val token = value as String
            val interactor: ShoppingCartInteractor? = presenter.shoppingCartInteractor
            if (interactor != null) {
                val disposable: CompositeDisposable = presenter.compositeDisposable
                // Same nullable-interactor rule as kind 10: a missing interactor means no load and
                // a null result.
                interactor.repository.load(token, disposable)
            } else {
                null
            }
        }
        19 -> {
            val presenter = target as DeleteAccountImportantNotePresenter
            val token = value as String
            val interactor: DeleteAccountImportantNoteInteractor = presenter.interactor
            val disposable: CompositeDisposable = presenter.compositeDisposable
            val repository: DeleteAccountRepository = interactor.repository
            SingleCreate(DisposableSingleSource(repository, 5, token, disposable))
        }
        20 -> {
            val view: BaseView = target as DeleteAccountImportantNoteView
            // The error is shown before hideLoading runs, and showError can receive null when the
            // Throwable has no message.
            view.showError((value as Throwable).localizedMessage)
            view.hideLoading()
            Unit
        }
        21 -> {
            val fragment = target as ChangePasswordFragment
            fragment.hideKeyboard()
            val presenter = fragment.presenter as ChangePasswordPresenter
            // Passwords are not trimmed, so leading or trailing spaces are kept. The keyboard is
            // hidden before the fields are read.
            val oldPassword = fragment.binding?.oldPasswordEditText?.text.toString()
            val newPassword = fragment.binding?.newPasswordEditText?.text.toString()
            val confirmPassword = fragment.binding?.confirmPasswordEditText?.text.toString()
            presenter.ifViewAttached(FormSubmitAction(oldPassword, newPassword, confirmPassword, presenter, 11))
            Unit
        }
        22 -> {
            val view: BaseView = target as CartDeliveryToAddressView
            // Unlike the other failure branches, value may be null here, and the safe call then
            // passes null to showError.
            view.showError((value as Throwable?)?.localizedMessage)
            Unit
        }
        // Runs the Callable on the caller's thread and returns its result. Any exception it throws
        // propagates out of invoke.
        23 -> (target as Callable<*>).call()
        24 -> {
            (target as RoomConnectionManager).g = value as SupportSQLiteDatabase
            Unit
        }
        // Returns the result of h for the given configuration. A value of any other type fails the
        // cast first.
        25 -> (target as RoomDatabase).h(value as DatabaseConfiguration)
        26 -> {
            val fragment = target as SendFeedbackFragment
            val position = value as Int
            // position indexes imageUrls directly, so an out-of-range position throws. An element
            // that is not a String fails the cast.
            val imageUrl = fragment.imageUrls[position] as String
            val dialog = Dialog(fragment.requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            // requestWindowFeature must come before setContentView, because Android rejects window
            // feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_full_screen_image)
            // requireViewById throws if the inflated layout lacks the id, instead of returning
            // null.
            val button: View = dialog.requireViewById<Button>(R.id.btnClose)
            val imageView = dialog.requireViewById<ImageView>(R.id.ivFullImage)
            // Glide loads asynchronously, so the dialog may be shown before the image has arrived.
            Glide.with(fragment.requireContext()).load(imageUrl).into(imageView)
            button.setOnClickListener(DialogClickListener(dialog, 1))
            dialog.show()
            Unit
        }
        27 -> {
            val view = target as HcPlaceholderView
            val height = value as Int
            val firstView: View = view.c.d
            val firstParams = firstView.layoutParams
            // Both views receive the same height. Reassigning layoutParams, rather than only
            // mutating the object, makes each view request a new layout with that height.
            firstParams.height = height
            firstView.layoutParams = firstParams
            val secondView: View = view.c.h
            val secondParams = secondView.layoutParams
            secondParams.height = height
            secondView.layoutParams = secondParams
            Unit
        }
        28 -> {
            (target as DiskLruCache).l = true
            Unit
        }
        else -> target as Image
    }
}
