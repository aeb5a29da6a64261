/*
 * Starts a checkout request for one vendor and cart as a presenter view action. It shows loading
 * on the CartCheckoutView, runs a CartCheckoutLoader built from vendorId and cartId on the shared
 * schedulers, and sends success and failure to ViewHandler instances wrapped in ValueConsumer. It
 * does not chain on the presenter's createSingle, so the loader starts as soon as the single is
 * subscribed.
 */
package app.checkout.actions;

import app.checkout.loaders.CartCheckoutLoader;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

public final class CartCheckoutAction implements MvpBasePresenter.ViewAction<MvpView> {

    public final CartCheckoutPresenter presenter;
    /**
     * Both ids are fixed at construction and passed unchanged to the loader.
     */
    public final int vendorId;
    public final int cartId;

    @Override
    public final void run(MvpView view) {
        CartCheckoutView viewRef = (CartCheckoutView) view;
        viewRef.showLoading();
        CartCheckoutPresenter cartCheckoutPresenter = this.presenter;
        CartCheckoutLoader cartCheckoutLoader = new CartCheckoutLoader(
                vendorId,
                cartId
        );
        Single single = ExtensionsKt.applySchedulers(new SingleCreate<>(cartCheckoutLoader));
        if (single != null) {
            ViewHandler viewHandler = new ViewHandler(viewRef, 9);
            ViewHandler resultAction = new ViewHandler(viewRef, 10);
            ValueConsumer onSuccess = new ValueConsumer(viewHandler, 5);
            ValueConsumer onFailure = new ValueConsumer(resultAction, 6);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailure);
            single.subscribe(observer);
            // Tracked so the presenter can dispose of it. With a null compositeDisposable the
            // request still runs, untracked.
            CompositeDisposable compositeDisposable = cartCheckoutPresenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(observer);
            }
        }
    }

    public CartCheckoutAction(CartCheckoutPresenter presenter, int vendorId, int cartId) {
        this.presenter = presenter;
        this.vendorId = vendorId;
        this.cartId = cartId;
    }
}
