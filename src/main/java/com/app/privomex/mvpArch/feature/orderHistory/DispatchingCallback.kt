/*
 * Routes callbacks from several interfaces to one wrapped target: an Rx consumer, an Rx flatMap
 * function, an activity-result callback, a task success listener and a Mosby view action. In
 * accept and apply, the integer kind picks which type the target is cast to before its invoke is
 * called. The other three callbacks ignore kind and always cast the target to one fixed type. run
 * builds a Single chain that creates more instances of this class (kinds 22, 23 and 24), so
 * instances feed one another. A kind that doesn't match the target's real type fails with
 * ClassCastException only when that callback fires, not at construction.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import app.checkout.actions.ContextViewAction
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import coil3.request.PageRequestLambda
import com.app.foodmandu.mvpArch.feature.preferredLocation.LocationHandler
import com.app.foodmandu.mvpArch.feature.storeDetail.CartMapper
import com.app.foodmandu.mvpArch.feature.storeDetail.ResultConsumer
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailAction
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailCallback
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailConsumer
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailFlatMapper
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailMapper
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailSingleMapper
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.android.gms.tasks.OnSuccessListener
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import app.privomex.handlers.ObservableLambda
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Forwards Rx, activity-result, task and view callbacks to the wrapped target;
 * [kind] selects which target type is expected.
 */
class DispatchingCallback(target: Any, val kind: Int) :
    Consumer<Any>,
    Function<Any, SingleSource<Any>>,
    ActivityResultCallback<ActivityResult>,
    OnSuccessListener<Any>,
    MvpBasePresenter.ViewAction<MvpView> {

    /**
     * Kept untyped; every callback casts it on use, so a wrong target type surfaces only at call
     * time.
     */
    val target: Any = target

    /**
     * Several kinds share a branch type, and any unlisted kind falls to StoreDetailCallback. For
     * example, kind 23 casts the target to StoreDetailAction, while kind 20 reaches the else
     * branch.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as OrderHistoryLambda).invoke(value)
            2 -> (target as ContextViewAction).invoke(value)
            3 -> (target as PageRequestLambda).invoke(value)
            5 -> (target as LocationHandler).invoke(value)
            6 -> (target as LocationHandler).invoke(value)
            9 -> (target as StoreDetailConsumer).invoke(value)
            10 -> (target as StoreDetailConsumer).invoke(value)
            12 -> (target as StoreDetailConsumer).invoke(value)
            13 -> (target as StoreDetailConsumer).invoke(value)
            15 -> (target as StoreDetailConsumer).invoke(value)
            16 -> (target as StoreDetailConsumer).invoke(value)
            18 -> (target as StoreDetailConsumer).invoke(value)
            19 -> (target as StoreDetailConsumer).invoke(value)
            23 -> (target as StoreDetailAction).invoke(value)
            24 -> (target as StoreDetailAction).invoke(value)
            27 -> (target as ResultConsumer).invoke(value)
            else -> (target as StoreDetailCallback).invoke(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        return when (kind) {
            1 -> (target as ObservableLambda).invoke(value) as SingleSource<Any>
            4 -> (target as ObservableLambda).invoke(value) as SingleSource<Any>
            7 -> (target as PageRequestLambda).invoke(value) as SingleSource<Any>
            8 -> (target as StoreDetailMapper).invoke(value) as SingleSource<Any>
            11 -> (target as CartMapper).invoke(value) as SingleSource<Any>
            14 -> (target as StoreDetailCallback).invoke(value) as SingleSource<Any>
            17 -> (target as CartMapper).invoke(value) as SingleSource<Any>
            22 -> (target as PageRequestLambda).invoke(value) as SingleSource<Any>
            26 -> (target as StoreDetailFlatMapper).invoke(value) as SingleSource<Any>
            else -> (target as StoreDetailSingleMapper).invoke(value) as SingleSource<Any>
        }
    }

    /**
     * Ignores kind and acts only on RESULT_OK. It refreshes the cart first, then updates each
     * product id carried in the result.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        val activity = target as StoreDetailRevampActivity
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activity.refreshCart()
            // A null intent or a missing extra yields null, which the isNullOrEmpty check below
            // skips.
            val list = activityResult.data?.getIntegerArrayListExtra("intent_cart_changed_products")

            if (!list.isNullOrEmpty()) {
                for (productId in list) {
                    // Re-evaluated for every id. A null or non-numeric categoryId makes
                    // toIntOrNull return null, so the flag is false.
                    val isCombo = activity.categoryId?.toIntOrNull() == -11
                    activity.updateProduct(productId, isCombo)
                }
            }
        }
    }

    /**
     * Ignores kind and passes the task result straight to the callback's invoke.
     */
    override fun onSuccess(result: Any) {
        val activity = target as StoreDetailCallback
        activity.invoke(result)
    }

    override fun run(view: MvpView) {
        val presenter = target as StoreDetailRevampPresenter
        val storeDetailRevampView = view as StoreDetailRevampView

        // When the view says no load is needed, nothing happens, and no loading indicator is
        // shown.
        if (storeDetailRevampView.shouldLoadStore()) {
            storeDetailRevampView.showLoading()
            val user = presenter.createSingle()

            val requestLambda = PageRequestLambda(presenter, 6)
            // Kind 22 sends each element to the PageRequestLambda branch in apply.
            val flatMapper = DispatchingCallback(requestLambda, 22)
            val flatMapped = user.flatMap(flatMapper)

            // Subscription happens only if applySchedulers returns non-null.
            val nullableSingle = flatMapped.applySchedulers()
            if (nullableSingle != null) {
                // Success and error are both routed back through accept, via kinds 23 and 24.
                val onSuccess = DispatchingCallback(StoreDetailAction(storeDetailRevampView, 0), 23)
                val onError = DispatchingCallback(StoreDetailAction(storeDetailRevampView, 1), 24)
                val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
                nullableSingle.subscribe(observer)
                // Registering the observer lets the presenter dispose the request with its
                // composite; when that composite is null, the subscription is not tracked.
                presenter.compositeDisposable?.add(observer)
            }
        }
    }
}
