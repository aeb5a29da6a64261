/*
 * Turns a token into the cart request, reusing the presenter's compositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.privomex.handlers.Leaf;

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;

/** Token in, the signed-in user's cart out. */
public final class CartMapper extends Leaf {
    public CartMapper(StoreDetailPresenter presenter, int kind) {
        // The presenter is kept as a, so invoke can reach its disposables; b stays null.
        super(presenter, null, kind);
    }

    @Override
    public Object invoke(Object token) {
        // A new ShoppingCartRepository on each call; the token must be a String or the cast
        // throws.
        return new ShoppingCartRepository().fetchCart((String) token, ((StoreDetailPresenter) a).compositeDisposable);
    }
}
