/*
 * Bundles many one-shot presenter and repository actions into one class, choosing its behaviour
 * from an integer case id given at construction. The three captured values change type from case
 * to case. As a Mosby view action, run casts the captured values to a presenter, a view and
 * arguments. It then builds an RxJava Single, in most branches the presenter's createSingle
 * flat-mapped through a request mapper, and subscribes a ConsumerSingleObserver whose success and
 * error consumers call back into the view or a listener. As a SingleOnSubscribe, subscribe makes
 * one repository API call and forwards its outcome toward the emitter, while onCancel and then
 * ignore the case id and read the three values as one fixed set of types. Wherever an observer is
 * created, it is added to a CompositeDisposable after subscribing, so clearing that container
 * disposes calls still in flight.
 */
package app.privomex.handlers

import android.content.Context
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import androidx.transition.Transition
import app.privomex.actions.ActionLambda
import app.privomex.adapters.AdapterViewLambda
import callbacks.DispatchAdapter
import app.privomex.callbacks.CallbackRxAdapter
import app.privomex.action.CallAction
import app.privomex.callbacks.StatelessCallbackLambda
import app.privomex.callbacks.ViewCallbackLambda
import app.privomex.consumers.ConsumerRequestLambda
import app.privomex.consumers.ConsumerRxAdapter
import app.privomex.consumers.ConsumerViewLambda
import app.privomex.emitters.EmitterViewLambda
import app.privomex.events.EventRxAdapter
import app.privomex.functions.FunctionEmitterLambda
import app.privomex.functions.FunctionErrorLambda
import app.privomex.functions.FunctionRepositoryLambda
import app.privomex.functions.FunctionResultLambda
import app.privomex.functions.FunctionRxAdapter
import app.privomex.functions.FunctionSource
import app.privomex.listeners.LogOutLambda
import app.privomex.mappers.MapperRxAdapter
import app.privomex.observers.ObserverErrorLambda
import app.privomex.observers.ObserverResultLambda
import app.privomex.operations.OperationSource
import dispatch.ActionDispatcher
import app.privomex.requests.RequestViewLambda
import app.privomex.responses.ResponseRxAdapter
import R.CartFragmentResultHandler
import app.privomex.results.ResultErrorAdapter
import app.privomex.results.ResultErrorLambda
import app.privomex.results.ResultPairLambda
import app.privomex.results.ResultPresenterLambda
import app.privomex.results.ResultRequestLambda
import app.privomex.results.ResultRxAdapter
import app.privomex.results.ResultViewLambda
import app.privomex.sources.SourcePresenterLambda
import app.privomex.sources.SourceRxAdapter
import app.privomex.subscribers.SubscriberRxAdapter
import app.privomex.subscribers.SubscriberViewLambda
import app.privomex.tasks.TaskViewLambda
import coil3.request.PageRequestLambda
import com.app.foodmandu.R
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapView
import com.app.foodmandu.mvpArch.feature.customLocation.MapLambda
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryRxAdapter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationView
import com.app.foodmandu.mvpArch.feature.preferredLocation.LocationHandler
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailLambda
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchViewLambda
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingPresenter
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingView
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView
import com.app.foodmandu.util.FormValidation
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.toJsonRequestBody
import com.app.foodmandu.util.extensions.toSingleOrNull
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds three captured values and, depending on [caseId], acts as a presenter view action,
 * a single source, a cancel listener or a task continuation.
 */
class PresenterCallback(
    val param1: Any?,
    val caseId: Int,
    val param2: Any?,
    val param3: Any?
) : MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any?>,
    CancellationSignal.OnCancelListener, Continuation<Any?, Any?> {

    /**
     * Dispatches on caseId. The explicit branches are 0–3, 8–18, 20–23 and 25–27. Every other
     * value, including 4–7 (handled by subscribe), 19, 24, 28 and above, and negatives, falls into
     * the final branch, which casts param1 to NotificationPresenter. A mismatched id therefore
     * throws at the first cast. The view argument is cast to the branch's own view type only in
     * branches that need it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run(view: MvpView) {
        // Most branches share one shape. They take the presenter's createSingle, flat-map it with
        // a mapper adapter that issues the request, and convert the result with toSingleOrNull. If
        // that gives null they skip everything; otherwise they subscribe one observer built from a
        // success and an error adapter and register it with the presenter's disposables.
        when (caseId) {
            0 -> {
                // The non-nullable casts require param1 and param2 to be present and of these
                // types. param3 is passed on uncast, so whatever listener object was captured goes
                // straight into the callbacks.
                val presenter = param1 as CategoryListPresenter
                val context = param2 as FragmentActivity
                val listener = param3

                // Coordinates are read from LocationPreference only while selectedLocation is
                // non-null. Otherwise both values are null and the mapper receives two nulls, even
                // if stored latitude and longitude values exist.
                val latitude: String?
                val longitude: String?
                if (LocationPreference.selectedLocation != null) {
                    latitude = LocationPreference.latitude
                    longitude = LocationPreference.longitude
                } else {
                    latitude = null
                    longitude = null
                }
                // SingleFlatMap subscribes to create first and hands its success value to the
                // mapper. The request built by ResultHandlerLambda therefore starts only after
                // createSingle succeeds.
                val create = presenter.createSingle()
                val mapper = RxHandlerAdapter(ResultHandlerLambda(presenter, latitude, longitude), 3)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                // When toSingleOrNull returns null, no observer exists. Neither the success nor
                // the error handler runs, so the listener hears nothing from this call.
                if (single != null) {
                    // The same listener reaches both the success handler (alongside the presenter
                    // and the activity) and the error handler. A caller sees either outcome
                    // through that one object.
                    val onSuccess = RxHandlerAdapter(RequestHandlerLambda(presenter, 0, context, listener), 4)
                    val onError = RxHandlerAdapter(ResultHandlerLambda(listener, 0), 0)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    // Registration happens after subscribe. If the presenter's disposables is
                    // null, the request still runs, but clearing the presenter cannot dispose it.
                    presenter.disposables?.add(observer)
                }
            }
            // Builds its Single with SingleCreate around SourceHandlerLambda and a newly made
            // HelpCrunchDbManager, so no presenter request runs first.
            1 -> {
                val presenter = param1 as OrderHistoryDetailPresenter
                val orderHistory = param2 as OrderHistory
                val context = param3 as Context

                // The view is cast here and used only for the error path. Success is handled by
                // ActionLambda with the order and context.
                val view1 = view as OrderHistoryDetailView
                val manager = HelpCrunchDbManager()
                val single = SingleCreate<Any?>(SourceHandlerLambda(manager, 8)).toSingleOrNull()
                val observer: ConsumerSingleObserver<Any?>?
                if (single != null) {
                    // On success the captured OrderHistory and Context go to ActionLambda. The
                    // view is involved only if the Single fails.
                    val onSuccess = CallbackRxAdapter(ActionLambda(orderHistory, context, 5), 16)
                    val onError = CallbackRxAdapter(ViewCallbackLambda(view1, 11), 17)
                    observer = ConsumerSingleObserver(onSuccess, onError)
                    single.subscribe(observer)
                } else {
                    observer = null
                }
                // observer stays null when toSingleOrNull yields null, so nothing is added to
                // disposables in that case.
                if (observer != null) {
                    presenter.disposables?.add(observer)
                }
            }
            // Same shape as branch 0, but with the SplashScreenPresenter. param2 is passed uncast,
            // while param3 must be a HomeCategoriesListener.
            2 -> {
                val presenter = param1 as SplashScreenPresenter
                val context = param2
                val listener = param3 as HomeCategoriesHttpService.HomeCategoriesListener

                val create = presenter.createSingle()
                val mapper = ConsumerRxAdapter(ConsumerRequestLambda(presenter, 1), 4)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ConsumerRxAdapter(RequestHandlerLambda(presenter, 3, context, listener), 5)
                    // Errors go to the listener rather than the view, so a splash view receives no
                    // failure callback from this branch.
                    val onError = ConsumerRxAdapter(ResultHandlerLambda(listener, 8), 6)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Runs a social login through OperationSource instead of createSingle. The request may
            // be null; it is passed through as captured.
            3 -> {
                val presenter = param1 as SplashScreenPresenter
                val socialLoginRequest = param2 as SocialLoginRequest?
                val user = param3 as SocialLogin?

                val view1 = view as SplashScreenView
                // presenter.interactor is dereferenced without a null check, unlike branch 25.
                // Only a null repository leaves create null and stops the request.
                val interactor = presenter.interactor
                val disposables = presenter.disposables
                val repository = interactor.repository
                val create = if (repository != null) {
                    // The presenter's disposables are handed to OperationSource as well as
                    // receiving the outer observer, so inner and outer subscriptions share one
                    // container.
                    SingleCreate<Any?>(OperationSource(socialLoginRequest, 1, repository, disposables))
                } else {
                    null
                }
                val single = create.toSingleOrNull()
                if (single != null) {
                    // The success handler gets the view plus the SocialLogin user from param3, so
                    // the user travels alongside the response. Errors reach only the view.
                    val onSuccess = ConsumerRxAdapter(ActionLambda(view1, user, 7), 7)
                    val onError = CallbackRxAdapter(ConsumerViewLambda(view1, 0), 27)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Both the FoodCart and the position may be null. The menu item is used by the mapper,
            // and the position only by the success handler.
            8 -> {
                val presenter = param1 as StoreMenuPresenter
                val menuItem = param2 as FoodCart?
                val position = param3 as Int?

                val view1 = view as StoreMenuView
                val create = presenter.createSingle()
                val mapper = MapperRxAdapter(ActionLambda(presenter, menuItem, 20), 12)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = MapperRxAdapter(ObserverResultLambda(view1, position, 1), 13)
                    // The error handler receives only the view; the position is not needed to
                    // report a failure.
                    val onError = MapperRxAdapter(ObserverErrorLambda(view1, 5), 14)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // param3 stays untyped and is handed to both result handlers. The mapper's
            // LogOutLambda gets only the presenter.
            9 -> {
                val presenter = param1 as AccountPresenter
                val context = param2 as FragmentActivity
                val logOutAction = param3

                val create = presenter.createSingle()
                val mapper = MapperRxAdapter(LogOutLambda(presenter), 28)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = MapperRxAdapter(RequestHandlerLambda(presenter, 4, context, logOutAction), 29)
                    // On error, LogOutLambda receives the log-out action first and the presenter
                    // second. This is the reverse pairing from the mapper, which took only the
                    // presenter.
                    val onError = MapperRxAdapter(LogOutLambda(logOutAction, presenter), 26)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Search request for a query and a page, both possibly null, carried into the request
            // lambda.
            10 -> {
                val presenter = param1 as StoreSearchPresenter
                val query = param2 as String?
                val page = param3 as Int?

                val view1 = view as StoreSearchView
                // Nothing happens while the view is inactive: no loading indicator, no request and
                // no observer.
                if (view1.isViewActive()) {
                    // Show progress overlay
                    view1.showLoading()
                    val create = presenter.createSingle()
                    val mapper = SubscriberRxAdapter(RequestHandlerLambda(presenter, 5, query, page), 1)
                    val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                    if (single != null) {
                        // The same SubscriberViewLambda class handles both outcomes, with 0 for
                        // success and 1 for error.
                        val onSuccess = SubscriberRxAdapter(SubscriberViewLambda(view1, 0), 2)
                        val onError = SubscriberRxAdapter(SubscriberViewLambda(view1, 1), 3)
                        val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                        single.subscribe(observer)
                        presenter.disposables?.add(observer)
                    }
                }
            }
            // Parameter order differs here: param1 is the Context and param2 is the presenter.
            11 -> {
                val context = param1 as Context
                val hostActivityPresenter = param2 as HostActivityPresenter
                val searchString = param3 as String?

                val view1 = view as HostActivityView
                // Two gates must both pass, network availability and an active view. Otherwise the
                // branch returns without touching the view.
                if (Util.isNetworkAvailable(context) && view1.isViewActive()) {
                    // The repository's api is only null-checked here. FunctionSource receives the
                    // context and the search string, not the api object.
                    val create = if (hostActivityPresenter.repository.api != null) {
                        SingleCreate<Any?>(FunctionSource(context, searchString))
                    } else {
                        null
                    }
                    if (create != null) {
                        val single = create.toSingleOrNull()
                        if (single != null) {
                            // Both outcomes are delivered to the view through EmitterViewLambda,
                            // with 3 and 4 as their ids.
                            val onSuccess = SubscriberRxAdapter(EmitterViewLambda(view1, 3), 27)
                            val onError = SubscriberRxAdapter(EmitterViewLambda(view1, 4), 28)
                            val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                            single.subscribe(observer)
                            hostActivityPresenter.disposables?.add(observer)
                        }
                    }
                }
            }
            // param3 stays untyped and is given to both handlers. The activity reaches only the
            // success handler.
            12 -> {
                val presenter = param1 as CartCheckoutPresenter
                val activity = param2 as FragmentActivity
                val homePageCallback = param3

                val create = presenter.createSingle()
                val mapper = ResultRxAdapter(ResultRequestLambda(presenter, 0), 10)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ResultRxAdapter(ActionLambda(activity, homePageCallback, 28), 11)
                    // A failure is reported only to homePageCallback; the activity is not
                    // involved.
                    val onError = ResultRxAdapter(ResultHandlerLambda(homePageCallback, 14), 12)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // id feeds the request and message feeds only the success handler, so the text shown
            // after success comes from the caller, not from the response.
            13 -> {
                val presenter = param1 as CartCheckoutPresenter
                val id = param2 as Int?
                val message = param3 as String?

                val view1 = view as CartCheckoutView
                // The progress dialog is shown before the request is assembled.
                view1.showProgressDialog()
                val create = presenter.createSingle()
                val mapper = ResultRxAdapter(ResultPresenterLambda(presenter, id, 0), 19)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ResultRxAdapter(ResultViewLambda(view1, message, 1), 20)
                    val onError = ResultRxAdapter(ResultErrorLambda(view1, 15), 21)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Same flow as branch 13, but with an AddVoucherRequest sent through ResultPairLambda.
            // The error side uses ResultErrorAdapter instead of ResultRxAdapter.
            14 -> {
                val presenter = param1 as CartCheckoutPresenter
                val voucherRequest = param2 as AddVoucherRequest?
                val message = param3 as String?

                val view1 = view as CartCheckoutView
                view1.showProgressDialog()
                val create = presenter.createSingle()
                val mapper = ResultRxAdapter(ResultPairLambda(presenter, voucherRequest, 1), 28)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ResultRxAdapter(ResultViewLambda(view1, message, 2), 29)
                    val onError = ResultErrorAdapter(ResultErrorLambda(view1, 18), 0)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // id and text both reach the request lambda. CartFragmentResultHandler wraps the view
            // for both outcomes, with 5 for success and 6 for error.
            15 -> {
                val presenter = param1 as CartFragmentPresenter
                val id = param2 as Int?
                val text = param3 as String?

                val view1 = view as CartFragmentView
                val create = presenter.createSingle()
                val mapper = ResponseRxAdapter(RequestHandlerLambda(presenter, 7, id, text), 1)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ResponseRxAdapter(CartFragmentResultHandler(view1, 5), 2)
                    val onError = ResponseRxAdapter(CartFragmentResultHandler(view1, 6), 3)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // param1 is the activity and param2 the presenter. The nullable string is what gets
            // submitted through ResultPairLambda.
            16 -> {
                val activity = param1 as VendorRatingActivity
                val presenter = param2 as VendorRatingPresenter
                val data = param3 as String?

                val view1 = view as VendorRatingView
                // The keyboard is hidden before the request is built, regardless of how the
                // request later ends.
                Util.hideKeyboard(activity)
                val create = presenter.createSingle()
                val mapper = ResponseRxAdapter(ResultPairLambda(presenter, data, 12), 16)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ResponseRxAdapter(RequestViewLambda(view1, 0), 17)
                    val onError = ResponseRxAdapter(RequestViewLambda(view1, 1), 18)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Both nullable integers are handed to the request lambda, and neither reaches the
            // result handlers. TaskViewLambda covers success (2) and error (3).
            17 -> {
                val presenter = param1 as VoucherVaultPresenter
                val first = param2 as Int?
                val second = param3 as Int?

                val view1 = view as VoucherVaultView
                // The progress dialog is shown before subscribing, so it is visible while the
                // request runs.
                view1.showProgressDialog()
                val create = presenter.createSingle()
                val mapper = ResponseRxAdapter(RequestHandlerLambda(presenter, 8, first, second), 26)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ResponseRxAdapter(TaskViewLambda(view1, 2), 27)
                    val onError = ResponseRxAdapter(TaskViewLambda(view1, 3), 28)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // param1 is the address and param2 the presenter. The listener in param3 may be null
            // and is passed on as is.
            18 -> {
                val userAddress = param1 as UserAddress
                val presenter = param2 as CartDeliveryToAddressPresenter
                val listener = param3 as UserProfileListener.UserAddressAddOrUpdateListener?

                val view1 = view as CartDeliveryToAddressView
                // AddAddressDTO is built positionally from fifteen UserAddress fields. Their order
                // must match the constructor's parameter order. Neighbouring fields of the same
                // type, such as firstName and lastName or phone1 and phone2, would compile even if
                // swapped.
                val dto = AddAddressDTO(
                    userAddress.addressId, userAddress.userId, userAddress.firstName,
                    userAddress.lastName, userAddress.fullName, userAddress.email,
                    userAddress.organization, userAddress.address1, userAddress.address2,
                    userAddress.phone1, userAddress.phone2, userAddress.locationLat,
                    userAddress.locationLng, userAddress.addressTitle, userAddress.isDefault
                )
                val create = presenter.createSingle()
                val mapper = EventRxAdapter(ResultPairLambda(presenter, dto, 16), 5)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    // Success goes to the possibly null listener together with the view. Errors go
                    // to the view only.
                    val onSuccess = EventRxAdapter(ResultPairLambda(listener, view1, 17), 6)
                    val onError = EventRxAdapter(ResultHandlerLambda(view1, 22), 7)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Requests directions for the origin and destination strings. MapLambda handles
            // success (0) and error (1) on the view.
            20 -> {
                val presenter = param1 as DirectionMapPresenter
                val origin = param2 as String?
                val destination = param3 as String?

                val view1 = view as DirectionMapView
                // The progress dialog appears before the request is built.
                view1.showProgressDialog()
                val create = presenter.createSingle()
                val mapper = DispatchAdapter(RequestHandlerLambda(presenter, 9, origin, destination), 17)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = DispatchAdapter(MapLambda(view1, 0), 12)
                    val onError = DispatchAdapter(MapLambda(view1, 1), 13)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Latitude and longitude arrive as nullable strings and are passed unparsed to the
            // request lambda.
            21 -> {
                val presenter = param1 as PreferredLocationPresenter
                val latitude = param2 as String?
                val longitude = param3 as String?

                val view1 = view as PreferredLocationView
                val create = presenter.createSingle()
                val mapper = OrderHistoryRxAdapter(RequestHandlerLambda(presenter, 11, latitude, longitude), 4)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    // LocationHandler wraps the view for both outcomes, with 0 for success and 1
                    // for error.
                    val onSuccess = OrderHistoryRxAdapter(LocationHandler(view1, 0), 5)
                    val onError = OrderHistoryRxAdapter(LocationHandler(view1, 1), 6)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // No view cast here. Results go to the activity and the untyped param3 callback
            // instead of the MvpView passed in.
            22 -> {
                val presenter = param1 as PreferredLocationPresenter
                val activity = param2 as PreferredLocationActivity
                val clickCallback = param3

                val create = presenter.createSingle()
                val mapper = OrderHistoryRxAdapter(PageRequestLambda(presenter, 5), 7)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    // Success pairs the activity with the callback. Failure, on the next line,
                    // reaches only the callback.
                    val onSuccess = OrderHistoryRxAdapter(ResultPairLambda(activity, clickCallback, 25), 2)
                    val onError = OrderHistoryRxAdapter(PageRequestLambda(clickCallback, 4), 3)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // The position is given to the request and to both result handlers, so each outcome
            // refers to the same list item.
            23 -> {
                val presenter = param1 as UniversalSearchPresenter
                val query = param2 as String?
                val position = param3 as Int?

                val view1 = view as UniversalSearchView
                val create = presenter.createSingle()
                val mapper = Forward(RequestHandlerLambda(presenter, 13, query, position), 14)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = Forward(UniversalSearchViewLambda(view1, position, 0), 15)
                    val onError = Forward(UniversalSearchViewLambda(view1, position, 1), 16)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Social login from the login screen, following the same OperationSource path as
            // branch 3.
            25 -> {
                val presenter = param1 as LoginPresenter
                val request2 = param2 as SocialLoginRequest?
                val user = param3 as SocialLogin?

                val view1 = view as LoginView
                // Show progress loader
                view1.showProgressDialog()
                // Unlike branch 3, a null interactor is tolerated. Either a null interactor or a
                // null repository leaves create null, so nothing is subscribed.
                val interactor = presenter.interactor
                var create: SingleCreate<Any?>? = null
                if (interactor != null) {
                    val disposables = presenter.disposables
                    val repository = interactor.repository
                    if (repository != null) {
                        create = SingleCreate(OperationSource(request2, 1, repository, disposables))
                    }
                }
                val single = create.toSingleOrNull()
                if (single != null) {
                    // The success handler gets the captured SocialLogin user along with the view.
                    // Errors go to AdapterViewLambda with the view.
                    val onSuccess = Forward(StoreDetailLambda(view1, user, 11), 19)
                    val onError = Forward(AdapterViewLambda(view1, 4), 20)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Email and password login. No Rx chain is built here; after validation the work is
            // handed to the presenter through ifViewAttached. The order is different: param1 is
            // the user input and param3 the presenter.
            26 -> {
                val userInput = param1 as String?
                val password = param2 as String
                val presenter = param3 as LoginPresenter

                val view1 = view as LoginView
                // passing starts from the email result and can only be switched off by the
                // password check. Both checks always run, so the view may show an email error and
                // a password error in the same pass.
                var passing: Boolean

                // Validate input
                val validation = FormValidation.validateEmail(userInput)
                // The comparison with false treats any result other than an explicit false as
                // valid.
                if (validation.isValid == false) {
                    view1.showEmailError(validation.message)
                    passing = false
                } else {
                    passing = true
                }

                // The shared FormValidation.validation is replaced with a fresh Validation before
                // the password result is written. Its isValid and message then describe only the
                // password check.
                FormValidation.validation = FormValidation.Validation()
                // Example: an empty password gives isValid false and message error_password_empty,
                // so showPasswordError runs and passing becomes false. Password "abc" gives
                // isValid true, and passing keeps whatever the email check set.
                if (password.length == 0) {
                    FormValidation.validation.isValid = false
                    FormValidation.validation.message = R.string.error_password_empty
                } else {
                    FormValidation.validation.isValid = true
                }
                val passwordValidation = FormValidation.validation
                if (passwordValidation.isValid == false) {
                    view1.showPasswordError(passwordValidation.message)
                    passing = false
                }

                // If passes validation then make request
                if (passing) {
                    val disposables = presenter.disposables
                    // CallAction receives the presenter, the raw input, the password and the
                    // disposables. Mosby runs it only if a view is still attached when
                    // ifViewAttached is called.
                    presenter.ifViewAttached(CallAction(presenter as Any, userInput, password, disposables, 13))
                }
            }
            // Same shape as branch 12, but with ManageDeliveryAddressPresenter. Success gets the
            // activity and callback; failure gets only the callback.
            27 -> {
                val presenter = param1 as ManageDeliveryAddressPresenter
                val activity = param2 as FragmentActivity
                val homePageCallback = param3

                val create = presenter.createSingle()
                val mapper = SourceRxAdapter(SourcePresenterLambda(presenter, 0), 0)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = SourceRxAdapter(StoreDetailLambda(activity, homePageCallback, 13), 1)
                    val onError = SourceRxAdapter(PageRequestLambda(homePageCallback, 19), 2)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            else -> {
                // Reached for every caseId without its own branch. The first integer is passed to
                // the request and to both result handlers, while the second reaches only the
                // request.
                val presenter = param1 as NotificationPresenter
                val first = param2 as Int?
                val second = param3 as Int?

                val view1 = view as NotificationView
                val create = presenter.createSingle()
                val mapper = SourceRxAdapter(RequestHandlerLambda(presenter, 14, first, second), 11)
                val single = SingleFlatMap<Any?, Any?>(create, mapper).toSingleOrNull()
                if (single != null) {
                    val onSuccess = SourceRxAdapter(PageRequestLambda(first, view1), 12)
                    val onError = SourceRxAdapter(StoreDetailLambda(first, view1, 14), 13)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
        }
    }

    /**
     * Valid ids here are 4–7. Any other value runs the AppInfoRepository branch. Each branch makes
     * one call through the repository's api; the safe call turns a null api into a null expression
     * before toSingleOrNull. When the resulting single is null, no observer is made, and this
     * method signals neither success nor error to the emitter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (caseId) {
            4 -> {
                // Fetches the home page layout for param2. Success receives both the emitter and
                // the repository, and the error handler receives the emitter.
                val listenerHolder = param1 as CategoryListRepository
                val param = param2 as String?
                val disposables = param3 as CompositeDisposable?

                val api = listenerHolder.api
                val single = (api?.getHomePageLayout(param)).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ConsumerRxAdapter(ActionLambda(emitter, listenerHolder, 8), 23)
                    val onError = ConsumerRxAdapter(FunctionEmitterLambda(emitter, 1), 24)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    disposables?.add(observer)
                }
            }
            // Fetches the delete form. The success and error consumers use different adapter
            // classes, ConsumerRxAdapter and FunctionRxAdapter.
            5 -> {
                val listenerHolder = param1 as DeleteAccountRepository
                val param = param2 as String?
                val disposables = param3 as CompositeDisposable?

                val api = listenerHolder.api
                val single = (api?.getDeleteForm(param)).toSingleOrNull()
                if (single != null) {
                    val onSuccess = ConsumerRxAdapter(FunctionEmitterLambda(emitter, listenerHolder, 4), 29)
                    val onError = FunctionRxAdapter(FunctionEmitterLambda(emitter, 5), 0)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    disposables?.add(observer)
                }
            }
            // param3 here is a LogAction, not a CompositeDisposable. It is serialised with
            // toJsonRequestBody and sent as the request body.
            6 -> {
                val listenerHolder = param1 as HomeRepository
                val param = param2 as String?
                val logAction = param3 as LogAction?

                val api = listenerHolder.api
                val single = (api?.logClickAction(param, logAction.toJsonRequestBody())).toSingleOrNull()
                if (single != null) {
                    val onSuccess = FunctionRxAdapter(FunctionResultLambda(emitter, listenerHolder, 0), 1)
                    // The error consumer is built without the emitter. A failed log call is
                    // therefore not forwarded to the emitter from this method.
                    val onError = SourceHandlerLambda(StatelessCallbackLambda(1), 4)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    // Because param3 carries the LogAction, the observer is registered on the
                    // repository's own disposables.
                    listenerHolder.disposables?.add(observer)
                }
            }
            // The cancel request is serialised to a JSON body. The observer is tracked only when
            // both it and the disposables container exist.
            7 -> {
                val listenerHolder = param1 as OrderRepository
                val param = param2 as CancelOrderRequest?
                val disposables = param3 as CompositeDisposable?

                val api = listenerHolder.api
                var observer: ConsumerSingleObserver<Any?>? = null
                val single = (api?.cancelRecurringOrder(param.toJsonRequestBody())).toSingleOrNull()
                if (single != null) {
                    // On success FunctionRepositoryLambda receives the emitter and the repository.
                    // Errors go to the emitter through FunctionEmitterLambda.
                    val onSuccess = FunctionRxAdapter(FunctionRepositoryLambda(emitter, listenerHolder, 0), 11)
                    val onError = FunctionRxAdapter(FunctionEmitterLambda(emitter, 11), 12)
                    observer = ConsumerSingleObserver(onSuccess, onError)
                    single.subscribe(observer)
                }
                if (observer != null && disposables != null) {
                    disposables.add(observer)
                }
            }
            else -> {
                // Fallback for every unlisted caseId: param1 is cast to AppInfoRepository, and a
                // wrong id throws at this cast.
                val listenerHolder = param1 as AppInfoRepository
                val param = param2 as String?
                val disposables = param3 as CompositeDisposable?

                val api = listenerHolder.api
                val single = (api?.getAppInfo(param)).toSingleOrNull()
                if (single != null) {
                    // The success consumer gets the emitter and the repository; the error consumer
                    // gets only the emitter.
                    val onSuccess = ActionDispatcher(StoreDetailLambda(emitter, listenerHolder, 23), 15)
                    val onError = ActionDispatcher(FunctionErrorLambda(emitter, 2), 16)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    disposables?.add(observer)
                }
            }
        }
    }

    /**
     * Ignores caseId and always reads the three values as a Runnable, a Transition and a Runnable.
     * param2 and param3 are cast as non-null before the branch, so both must be set even when
     * param1 will be used.
     */
    override fun onCancel() {
        val runnable = param1 as Runnable?
        val transition = param2 as Transition
        val errorCallback = param3 as Runnable

        // A present param1 takes precedence and is the only thing run. Otherwise the transition is
        // cancelled first, and param3 runs afterwards.
        if (runnable != null) {
            runnable.run()
        } else {
            transition.cancel()
            errorCallback.run()
        }
    }

    /**
     * Ignores caseId. Copies the outcome of the finished task into the captured
     * TaskCompletionSource and always returns an already-completed task holding null, so callers
     * chaining on this continuation learn nothing about the result from its return value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val promise = param1 as TaskCompletionSource<Any?>
        val errorCallback = param2 as AtomicBoolean
        val wrappedToken = param3 as CancellationTokenSource

        // A successful task's result, which may be null, completes the promise.
        if (task.isSuccessful) {
            promise.setResult(task.result)
        } else if (task.exception != null) {
            promise.setException(task.exception!!)
        } else if (errorCallback.getAndSet(true)) {
            // The flag was already set, so cancel the token
            wrappedToken.cancel()
        }

        // The return value is always a finished task with a null result. Success, failure or
        // cancellation reaches callers only through the promise and the token.
        return Tasks.forResult(null)
    }
}
