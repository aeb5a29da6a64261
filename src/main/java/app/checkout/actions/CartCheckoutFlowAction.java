package app.checkout.actions;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

/**
 * Chains a request after the presenter's source single and reports the outcome to a
 * CartCheckoutView. Mode 0 takes one branch and every other value takes the other.
 */
public final class CartCheckoutFlowAction implements MvpBasePresenter.ViewAction<MvpView> {

    public final int mode;
    public final CartCheckoutPresenter presenter;

    @Override
    public final void run(MvpView view) {
        Single mSchedulerSubscription;
        CompositeDisposable compositeDisposable;
        // mode picks which request is chained after the presenter's source single
        switch (mode) {
            // This branch wraps its handlers in ActionConsumer. The other branch uses
            // ValueConsumer with different handler codes, so the two modes reach different view
            // handlers.
            case 0:
                CartCheckoutView cartCheckoutView = (CartCheckoutView) view;
                cartCheckoutView.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter = this.presenter;
                SingleCreate applySingleSchedulers = cartCheckoutPresenter.createSingle();
                ActionConsumer asyncDataMapper = new ActionConsumer(
                        new CheckoutRequest(cartCheckoutPresenter, 2), 1
                );
                // SingleFlatMap subscribes to the CheckoutRequest step only after the source
                // single succeeds. An error from the source skips the request and goes straight to
                // the error consumer.
                mSchedulerSubscription = ExtensionsKt.applySchedulers(
                        new SingleFlatMap<>(applySingleSchedulers, asyncDataMapper));
                if (mSchedulerSubscription != null) {
                    ViewHandler viewHandler = new ViewHandler(cartCheckoutView, 19);
                    ActionConsumer resultAction = new ActionConsumer(viewHandler, 2);
                    ViewHandler viewErrorHandler = new ViewHandler(cartCheckoutView, 20);
                    ActionConsumer onErrorAction = new ActionConsumer(viewErrorHandler, 3);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(resultAction, onErrorAction);
                    mSchedulerSubscription.subscribe(observer);
                    // The observer is tracked only when the presenter's container is non-null;
                    // otherwise it outlives a clear of the presenter.
                    compositeDisposable = cartCheckoutPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer);
                    }
                    break;
                }
                break;
            // Every mode other than 0, including negative values, lands here.
            default:
                CartCheckoutView cartCheckoutView2 = (CartCheckoutView) view;
                cartCheckoutView2.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter2 = this.presenter;
                SingleCreate applySingleSchedulers2 = cartCheckoutPresenter2.createSingle();
                ValueConsumer asyncDataMapper2 = new ValueConsumer(
                        new CheckoutRequest(cartCheckoutPresenter2, 1), 13
                );
                // The source error skips CheckoutRequest here too and reaches onErrorAction2
                // directly.
                mSchedulerSubscription = ExtensionsKt.applySchedulers(
                        new SingleFlatMap<>(applySingleSchedulers2, asyncDataMapper2));
                if (mSchedulerSubscription != null) {
                    ViewHandler viewHandler2 = new ViewHandler(cartCheckoutView2, 12);
                    ViewHandler resultAction2 = new ViewHandler(cartCheckoutView2, 13);
                    ValueConsumer viewSuccessHandler2 = new ValueConsumer(viewHandler2, 14);
                    ValueConsumer onErrorAction2 = new ValueConsumer(resultAction2, 15);
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(viewSuccessHandler2, onErrorAction2);
                    mSchedulerSubscription.subscribe(observer2);
                    compositeDisposable = cartCheckoutPresenter2.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer2);
                    }
                    break;
                }
                break;
        }
    }

    public CartCheckoutFlowAction(CartCheckoutPresenter cartCheckoutPresenter, int i) {
        this.mode = i;
        this.presenter = cartCheckoutPresenter;
    }
}
