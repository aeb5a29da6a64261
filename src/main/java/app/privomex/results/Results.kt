/*
 * Builds voucher, feedback and address requests from a token and routes their answers.
 * ResultPairLambda is the kind switch, and ResultPresenterLambda turns a voucher id into an
 * AddVoucherRequest before reusing its kind 1. ResultViewLambda shows a voucher answer with its
 * message, and ResultErrorLambda shows a failure.
 */
package app.privomex.results

import app.checkout.actions.ContextViewAction
import app.privomex.handlers.Forward
import app.privomex.handlers.Leaf
import app.privomex.handlers.api
import app.privomex.handlers.homeLoaded
import app.privomex.handlers.showFailure
import app.privomex.handlers.unwrap
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.feature.shared.repository.getHomePageLayout
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import com.app.foodmandu.mvpArch.feature.repository.addOrUpdateUserAddress
import com.app.foodmandu.mvpArch.feature.repository.doOrderFeedbackTest
import com.app.foodmandu.util.extensions.toRequestBody
import com.google.gson.Gson

class ResultRxAdapter(t: Any?, k: Int) : Forward(t, k)

class ResultErrorAdapter(t: Any?, k: Int) : Forward(t, k)

class ResultErrorLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = showFailure(a, v)
}

/** Voucher by code (1) or id (ResultPresenterLambda), a vendor rating as the order's (12), an address save (16) and their answers (17, 25). */
class ResultPairLambda(a: Any?, b: Any?, kind: Int) : ContextViewAction(a, b, kind) {
    /**
     * Only ContextViewAction's fields are inherited; this invoke replaces its cart-view handling.
     */
    override fun invoke(v: Any?): Any? {
        // A non-String v gives an empty token, which the result kinds never read.
        val token = v as? String ?: ""
        val d = (a as? BasePresenter<*>)?.compositeDisposable
        return when (kind) {
            // Goes straight to the API, so no disposable is involved; b becomes the body.
            1 -> unwrap(api().addVoucher(token, b.toRequestBody()))
            // b must be the feedback as JSON text, which is parsed into a SendOrderFeedbackRequest
            // before sending.
            12 -> SendFeedbackRepository().doOrderFeedbackTest(token, Gson().fromJson(b as String?, SendOrderFeedbackRequest::class.java), d)
            16 -> AddAddressRepository().addOrUpdateUserAddress(token, b, d)
            // Roles flip here: a is the listener and b the view. A null listener skips the
            // callback, but loading still hides.
            17 -> { (b as BaseView).hideLoading(); (a as UserProfileListener.UserAddressAddOrUpdateListener?)?.onUserAddressAddOrUpdate(v) }
            else -> homeLoaded(b, v)
        }
    }
}

class ResultPresenterLambda(presenter: Any?, id: Int?, kind: Int) : Leaf(presenter, id, kind) {
    /**
     * A null id gives AddVoucherRequest(null), and id 42 gives AddVoucherRequest("42").
     */
    override fun invoke(v: Any?) = ResultPairLambda(a, AddVoucherRequest(b?.toString()), 1)(v)
}

/** Token in, the home-page layout request out. */
class ResultRequestLambda(presenter: Any?, kind: Int) : Leaf(presenter, null, kind) {
    /**
     * v as String? lets null through but throws for another type.
     */
    override fun invoke(v: Any?) = CategoryListRepository().getHomePageLayout(v as String?, (a as BasePresenter<*>).compositeDisposable)
}

/** A voucher answer shows with its message. */
class ResultViewLambda(view: Any?, message: String?, kind: Int) : Leaf(view, message, kind) {
    override fun invoke(v: Any?) = (a as CartCheckoutView).run { hideLoading(); onVoucherApplied(v, b as String?) }
}
