/*
 * Maps an access token to a checkout-screen request chosen by kind: 1 fetches the signed-in user's
 * cart, and any other kind asks the voucher vault for page 1. Both use the composite disposable of
 * the presenter held in a.
 */
package app.checkout.actions;

import app.privomex.handlers.Leaf;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.RepositoryRequestsKt;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;

import io.reactivex.disposables.CompositeDisposable;

/** Token in, a checkout request out: 1 the signed-in user's cart, 2 the first page of active vouchers. */
public final class CheckoutRequest extends Leaf {
    public CheckoutRequest(CartCheckoutPresenter presenter, int kind) {
        super(presenter, null, kind);
    }

    @Override
    public Object invoke(Object token) {
        CompositeDisposable d = ((CartCheckoutPresenter) a).compositeDisposable;
        // The token cast accepts null but throws for a non-String value.
        return kind == 1 ? new ShoppingCartRepository().fetchCart((String) token, d)
                : RepositoryRequestsKt.getVoucherVaultList(new CartConfirmRepository(), (String) token, 1, d);
    }
}
