/*
 * Runs one of two checkout requests for a CartCheckoutView as a presenter view action. Both
 * branches show loading, take the presenter's source single and flat-map it into a CheckoutRequest
 * built with the presenter. They then apply the shared schedulers and subscribe with
 * ViewHandler-based success and failure consumers. The branches differ only in the CheckoutRequest
 * mode, the consumer wrapper type and the ViewHandler modes passed to the view. Each subscription
 * is added to the presenter's CompositeDisposable when that is non-null.
 */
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

public final class CartCheckoutFlowAction implements MvpBasePresenter.ViewAction<MvpView> {

    /**
     * 0 selects the first branch, and any other value selects the default branch.
     */
    public final int mode;
    public final CartCheckoutPresenter presenter;

    @Override
    public final void run(MvpView view) {
        // Declared once and reused by both branches.
        Single single;
        CompositeDisposable compositeDisposable;
        // mode picks which request is chained after the presenter's source single
        switch (mode) {
            case 0:
                CartCheckoutView cartCheckoutView = (CartCheckoutView) view;
                cartCheckoutView.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter = this.presenter;
                SingleCreate tokenSingle = cartCheckoutPresenter.createSingle();
                // The CheckoutRequest step runs only after the source single succeeds. A source
                // error goes straight to the error consumer.
                ActionConsumer mapper = new ActionConsumer(
                        new CheckoutRequest(cartCheckoutPresenter, 2), 1
                );
                single = ExtensionsKt.applySchedulers(
                        new SingleFlatMap<>(tokenSingle, mapper));
                if (single != null) {
                    ViewHandler viewHandler = new ViewHandler(cartCheckoutView, 19);
                    ActionConsumer resultAction = new ActionConsumer(viewHandler, 2);
                    ViewHandler viewErrorHandler = new ViewHandler(cartCheckoutView, 20);
                    ActionConsumer onErrorAction = new ActionConsumer(viewErrorHandler, 3);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(resultAction, onErrorAction);
                    single.subscribe(observer);
                    compositeDisposable = cartCheckoutPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        // Registering the observer lets the presenter dispose of it together with
                        // its other requests.
                        compositeDisposable.add(observer);
                    }
                    break;
                }
                break;
            default:
                CartCheckoutView cartCheckoutView2 = (CartCheckoutView) view;
                cartCheckoutView2.showLoading();
                CartCheckoutPresenter cartCheckoutPresenter2 = this.presenter;
                SingleCreate tokenSingle2 = cartCheckoutPresenter2.createSingle();
                // Same chain as mode 0, but the step is wrapped in ValueConsumer and the
                // CheckoutRequest is built with mode 1 instead of 2.
                ValueConsumer mapper2 = new ValueConsumer(
                        new CheckoutRequest(cartCheckoutPresenter2, 1), 13
                );
                single = ExtensionsKt.applySchedulers(
                        new SingleFlatMap<>(tokenSingle2, mapper2));
                if (single != null) {
                    // Success and failure reach the view through ViewHandler modes 12 and 13 here,
                    // against 19 and 20 in mode 0.
                    ViewHandler viewHandler2 = new ViewHandler(cartCheckoutView2, 12);
                    ViewHandler resultAction2 = new ViewHandler(cartCheckoutView2, 13);
                    ValueConsumer viewSuccessHandler2 = new ValueConsumer(viewHandler2, 14);
                    ValueConsumer onErrorAction2 = new ValueConsumer(resultAction2, 15);
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(viewSuccessHandler2, onErrorAction2);
                    single.subscribe(observer2);
                    compositeDisposable = cartCheckoutPresenter2.compositeDisposable;
                    if (compositeDisposable != null) {
                        // Left untracked when compositeDisposable is null, though the request
                        // still completes.
                        compositeDisposable.add(observer2);
                    }
                    break;
                }
                break;
        }
    }

    public CartCheckoutFlowAction(CartCheckoutPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
