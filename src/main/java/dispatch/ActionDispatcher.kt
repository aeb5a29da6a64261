/*
 * Routes RxJava callbacks through one class. The integer kind chosen at construction decides how
 * the stored target is cast and invoked, so one instance can act as a consumer, a flatMap mapper
 * or a deferred view action. In run, the presenter's single is flat-mapped through a
 * LambdaDispatcher of kind 14. It is then subscribed with two ViewCallback consumers of kinds 11
 * and 12. Every kind works only with the target type its branch casts to, and any other target
 * throws ClassCastException when called.
 */
package dispatch

import app.privomex.handlers.ObservableLambda
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailCallback
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import emitters.EmitterErrorHandler
import mappers.EmitterConfirmMapper
import views.ViewCallback
import errors.ErrorCallback

/**
 * Shared consumer, mapper and view action; [kind] selects what [target] is and how it is called.
 */
class ActionDispatcher(val target: Any, val kind: Int) : Consumer<Any>,
    Function<Any, SingleSource<out Any>>,
    MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Receives each emitted item or error from RxJava and passes it unchanged to the target. Kinds
     * with no branch here, such as 2, 5, 8, 9 and 10 (which apply uses) or anything above 28,
     * reach the else branch and need an EmitterErrorHandler target.
     */
    override fun accept(any: Any) {

        when (kind) {
            0 -> (target as ErrorCallback).invoke(any)
            1 -> (target as StoreDetailCallback).invoke(any)
            3 -> (target as ObservableLambda).invoke(any)
            4 -> (target as LambdaDispatcher).invoke(any)
            6 -> (target as ErrorCallback).invoke(any)
            7 -> (target as StoreDetailCallback).invoke(any)
            11 -> (target as ViewCallback).invoke(any)
            12 -> (target as ViewCallback).invoke(any)
            13 -> (target as StoreDetailCallback).invoke(any)
            14 -> (target as EmitterErrorHandler).invoke(any)
            15 -> (target as StoreDetailCallback).invoke(any)
            16 -> (target as EmitterErrorHandler).invoke(any)
            17 -> (target as EmitterErrorHandler).invoke(any)
            18 -> (target as EmitterConfirmMapper).invoke(any)
            19 -> (target as EmitterErrorHandler).invoke(any)
            20 -> (target as EmitterConfirmMapper).invoke(any)
            21 -> (target as EmitterErrorHandler).invoke(any)
            22 -> (target as EmitterConfirmMapper).invoke(any)
            23 -> (target as EmitterErrorHandler).invoke(any)
            24 -> (target as EmitterConfirmMapper).invoke(any)
            25 -> (target as EmitterErrorHandler).invoke(any)
            26 -> (target as EmitterConfirmMapper).invoke(any)
            27 -> (target as EmitterErrorHandler).invoke(any)
            28 -> (target as EmitterConfirmMapper).invoke(any)
            else -> (target as EmitterErrorHandler).invoke(any)
        }
    }

    /**
     * Serves as the flatMap mapper. The target's result for the item is cast to SingleSource, so
     * the target must return a Single-like source or the cast fails. Only kind 5 uses an
     * ObservableLambda; kinds 2 and 8 and every unlisted kind, such as the 10 used in run, call a
     * LambdaDispatcher.
     */
    override fun apply(any: Any): SingleSource<Any> {
        return when (kind) {
            2 -> {
                (target as LambdaDispatcher).invoke(any) as SingleSource<Any>
            }
            5 -> {
                (target as ObservableLambda).invoke(any) as SingleSource<Any>
            }
            8 -> {
                (target as LambdaDispatcher).invoke(any) as SingleSource<Any>
            }
            else -> {
                (target as LambdaDispatcher).invoke(any) as SingleSource<Any>
            }
        }
    }

    // Loads the token, fetches the order history filters with it and hands the result to the view.
    override fun run(mvpView: MvpView) {
        ((target as OrderHistoryFilterPresenter).createSingle()
            .flatMap(ActionDispatcher(LambdaDispatcher(target, 14), 10))).applySchedulers()?.let {
            // The first consumer handles success. It is kind 11, so accept forwards the loaded
            // filters to ViewCallback kind 0.
            it.subscribe((mvpView as OrderHistoryFilterView).let {
                ActionDispatcher(ViewCallback(it, 0), 11)
            },
                (mvpView as OrderHistoryFilterView).let {
                    // The second consumer is the error handler, kind 12 over ViewCallback kind 1.
                    // The resulting disposable goes into the presenter's compositeDisposable, so
                    // clearing that container disposes it. When the container is null, the safe
                    // call skips adding it.
                    ActionDispatcher(ViewCallback(it, 1), 12)
                }).let { target.compositeDisposable?.add(it) }
        }
    }
}
