/*
 * Shows a checkout request's outcome on the view in a. Kinds 10, 13 and 20 go to showFailure.
 * Otherwise loading hides, kind 19 shows vouchers, and every remaining kind, not only 9 and 12,
 * shows checkout data.
 */
package app.checkout.actions;

import app.privomex.handlers.ForwardKt;
import app.privomex.handlers.Leaf;

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;

import kotlin.Unit;

/** The checkout screen's answers: 9 and 12 the cart to check out, 19 the vouchers; 10, 13 and 20 their failures. */
public final class ViewHandler extends Leaf {
    public ViewHandler(CartCheckoutView view, int kind) {
        super(view, null, kind);
    }

    @Override
    public Object invoke(Object v) {
        CartCheckoutView view = (CartCheckoutView) a;
        if (kind == 10 || kind == 13 || kind == 20) ForwardKt.showFailure(view, v);
        else {
            view.hideLoading();
            if (kind == 19) view.showVouchers(v);
            else view.showCheckoutData(v);
        }
        return Unit.INSTANCE;
    }
}
