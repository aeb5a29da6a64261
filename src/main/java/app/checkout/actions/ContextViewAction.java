package app.checkout.actions;

import app.privomex.handlers.Leaf;

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;

import kotlin.Unit;

/** 7: the cart passed the checkout validation, so the cart screen goes on to checkout. */
public class ContextViewAction extends Leaf {
    public ContextViewAction(Object context, Object view, int kind) {
        super(context, view, kind);
    }

    @Override
    public Object invoke(Object v) {
        CartFragmentView view = (CartFragmentView) b;
        view.hideLoading();
        view.onCheckoutValidated(v);
        return Unit.INSTANCE;
    }
}
