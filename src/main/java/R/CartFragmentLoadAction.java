/*
 * Loads cart data for the given amount, coupon code and delivery note as a presenter view action.
 * It takes the presenter's source single, flat-maps it into a CartFragmentLoader request, applies
 * the shared schedulers and subscribes with one consumer for success and one for failure. Success
 * goes to a ContextViewAction holding the context and view. Failure goes to
 * CartFragmentResultHandler mode 2, which passes the error message to showUpdateError.
 */
package R;

import app.checkout.actions.ActionConsumer;
import app.checkout.actions.ContextViewAction;

import android.content.Context;

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class CartFragmentLoadAction implements MvpBasePresenter.ViewAction<MvpView> {

    public final CartFragmentPresenter presenter;
    /**
     * Passed on to CartFragmentLoader together with couponCode and deliveryNote. The context is
     * not passed to the loader and only reaches the success action.
     */
    public final float amount;
    public final String couponCode;
    public final String deliveryNote;
    public final Context context;

    @Override
    public final void run(MvpView view) {
        // The view passed in must be a CartFragmentView, or this cast throws ClassCastException.
        CartFragmentView viewRef = (CartFragmentView) view;
        CartFragmentPresenter cartFragmentPresenter = this.presenter;
        SingleCreate tokenSingle = cartFragmentPresenter.createSingle();
        ActionConsumer mapper = new ActionConsumer(
                new CartFragmentLoader(
                        cartFragmentPresenter,
                        amount,
                        couponCode,
                        deliveryNote
                ), 25
        );
        // The loader step runs only once the source single succeeds. An error from the source
        // skips it and goes straight to the failure consumer.
        Single single = ExtensionsKt.applySchedulers(
                new SingleFlatMap<>(tokenSingle, mapper));
        if (single != null) {
            ContextViewAction resultAction = new ContextViewAction(context, viewRef, 7);
            ActionConsumer onSuccess = new ActionConsumer(resultAction, 26);
            CartFragmentResultHandler onFailure = new CartFragmentResultHandler(viewRef, 2);
            ActionConsumer onFailureAction = new ActionConsumer(onFailure, 27);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onFailureAction);
            single.subscribe(observer);
            // With a null compositeDisposable the request still runs, but the presenter cannot
            // dispose of it.
            CompositeDisposable compositeDisposable = cartFragmentPresenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(observer);
            }
        }
    }

    public CartFragmentLoadAction(CartFragmentPresenter presenter, float amount,
                                  String couponCode, String deliveryNote, Context context) {
        this.presenter = presenter;
        this.amount = amount;
        this.couponCode = couponCode;
        this.deliveryNote = deliveryNote;
        this.context = context;
    }
}
