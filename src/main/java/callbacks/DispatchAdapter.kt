/*
 * Adapts one wrapped target to several callback interfaces: RxJava 2 Function and Consumer, RxJava
 * 1 Action1, the Mosby view action and the Branch init listener. Each interface method casts the
 * target to the type that kind selects and forwards the value to it, so a kind paired with the
 * wrong target fails with a ClassCastException only when the callback fires. run builds a whole
 * Single chain whose flat-map step and subscriber callbacks are themselves DispatchAdapter
 * instances, which shows how the kinds pair up.
 */
package callbacks

import app.checkout.actions.ContextViewAction
import app.checkout.actions.SourceLambda
import app.privomex.action.CartFragmentErrorHandler
import app.privomex.handlers.ObservableLambda
import listeners.ActionCallback
import listeners.ActionConsumer
import coil3.request.RequestLambda
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapView
import com.app.foodmandu.mvpArch.feature.customLocation.MapLambda
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavouritesLambda
import com.app.foodmandu.mvpArch.feature.more.MoreLambda
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryLambda
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import org.json.JSONObject
import rx.functions.Action1

// Shared callback adapter: kind selects which type the wrapped target is and how it is invoked.
class DispatchAdapter(target: Any, kind: Int) : Function<Any, SingleSource<*>>, Consumer<Any>, Action1<Any?>,
    MvpBasePresenter.ViewAction<MvpView>, Branch.BranchReferralInitListener {
    val target: Any
    val kind: Int

    /**
     * Any kind not listed falls to the ContextViewAction cast. For example, kind 15 takes the
     * MapLambda branch and kind 7 takes the last one.
     */
    override fun accept(value: Any) {
        when(this.kind) {
            1, 2, 3, 4 -> (this.target as ViewCallback).invoke(value)
            9, 10 -> (this.target as ActionConsumer).invoke(value)
            12, 13, 15, 16 -> (this.target as MapLambda).invoke(value)
            20 -> (this.target as RequestLambda).invoke(value)
            21, 23, 25 -> (this.target as CartFragmentErrorHandler).invoke(value)
            22, 24 -> (this.target as MoreLambda).invoke(value)
            26, 27 -> (this.target as OrderHistoryLambda).invoke(value)
            else -> (this.target as ContextViewAction).invoke(value)
        }
    }

    public override fun apply(value: Any): SingleSource<*> {
        when(this.kind) {
            // The invoke result is cast to SingleSource, so a target used through apply must
            // return one or the cast throws.
            0, 5, 8 -> return (this.target as ContextViewAction).invoke(value) as SingleSource<*>
            14 -> return (this.target as RequestLambda).invoke(value) as SingleSource<*>
            17 -> return (this.target as ObservableLambda).invoke(value) as SingleSource<*>
            19 -> return (this.target as FavouritesLambda).invoke(value) as SingleSource<*>
            else -> return (this.target as SourceLambda).invoke(value) as SingleSource<*>
        }
    }

    /**
     * Every kind casts the target to ActionCallback, and the value may be null as Action1 allows.
     */
    override fun call(value: Any?) {
        when(this.kind) {
            6 -> (this.target as ActionCallback).invoke(value)
            else -> (this.target as ActionCallback).invoke(value)
        }
    }

    /**
     * The target must be a DirectionMapPresenter and the view a DirectionMapView. Loading is shown
     * before the request is built.
     */
    override fun run(view: MvpView) {
        val presenter = this.target as DirectionMapPresenter
        val mapView = view as DirectionMapView
        mapView.showLoading()
        val create = presenter.createSingle()
        // Kind 14 makes apply call RequestLambda, so the presenter's single is flat-mapped into
        // the Single that lambda returns.
        val flatMapper = DispatchAdapter(RequestLambda(presenter, 2), 14)
        val single = SingleFlatMap(create, flatMapper).applySchedulers()
        if (single != null) {
            // Kinds 15 and 16 both reach accept's MapLambda branch, which sends success and error
            // to the map view.
            val onSuccess = DispatchAdapter(MapLambda(mapView, 2), 15)
            val onError = DispatchAdapter(MapLambda(mapView, 3), 16)
            val observer = ConsumerSingleObserver<Any>(onSuccess, onError)
            single.subscribe(observer)
            // Tracking the observer lets the presenter dispose the request. If compositeDisposable
            // is null, the subscription is not tracked.
            presenter.compositeDisposable?.add(observer)
        }
    }

    /**
     * On a Branch error nothing is done. On success the flag and params are set before
     * handleDeepLink, so that call can read them.
     */
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        val activity = this.target as DeepLinkActivity
        if (error == null) {
            activity.isBranchInitialized = true
            activity.branchParams = referringParams
            activity.handleDeepLink()
            Gson().toJson(referringParams)
            return
        }
    }

    init {
        this.target = target
        this.kind = kind
    }
}
