/*
 * Turns an access token into the cart's checkout-validation request. The amount, coupon code and
 * delivery note are fixed at construction. Each invoke wraps them in a new CheckoutValidate, makes
 * a new CheckOutRepository and hands both, with the presenter's composite disposable, to
 * validateRequest.
 */
package R;

import com.app.foodmandu.feature.shared.repository.CheckOutRepository;
import com.app.foodmandu.feature.shared.repository.RepositoryRequestsKt;
import com.app.foodmandu.model.checkout.CheckoutValidate;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;

import kotlin.jvm.functions.Function1;

/** Token in, the request that validates the cart's amount, coupon and note before checkout out. */
public final class CartFragmentLoader implements Function1<Object, Object> {
    public final CartFragmentPresenter presenter;
    public final float amount;
    public final String couponCode;
    public final String deliveryNote;

    public CartFragmentLoader(CartFragmentPresenter presenter, float amount, String couponCode, String deliveryNote) {
        this.presenter = presenter;
        this.amount = amount;
        this.couponCode = couponCode;
        this.deliveryNote = deliveryNote;
    }

    @Override
    public Object invoke(Object token) {
        // The token is cast to String: null passes, but any other type throws ClassCastException.
        return RepositoryRequestsKt.validateRequest(new CheckOutRepository(), (String) token,
                new CheckoutValidate(amount, couponCode, deliveryNote), presenter.compositeDisposable);
    }
}
