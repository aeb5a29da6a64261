package app.checkout.actions;

import app.privomex.handlers.Leaf;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.RepositoryRequestsKt;

import io.reactivex.disposables.CompositeDisposable;

/** Token in, a checkout request out: 1 places the presenter's order, 2 the first page of active vouchers. */
public final class CheckoutRequest extends Leaf {
    public CheckoutRequest(CartCheckoutPresenter presenter, int kind) {
        super(presenter, null, kind);
    }

    @Override
    public Object invoke(Object token) {
        CartCheckoutPresenter presenter = (CartCheckoutPresenter) a;
        CompositeDisposable d = presenter.compositeDisposable;
        return kind == 1 ? RepositoryRequestsKt.checkoutOrders(new CartConfirmRepository(), (String) token, presenter.checkoutOrderRequest, d)
                : RepositoryRequestsKt.getVoucherVaultList(new CartConfirmRepository(), (String) token, 1, d);
    }
}
