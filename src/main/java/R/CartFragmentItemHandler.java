/*
 * Handles cart-screen callbacks as a Kotlin two-argument function bound to one CartFragment. Mode
 * 0 builds a FavouriteItem from the fragment's vendorId and selectedFood, flips that food's flag
 * locally and hands an Add or Remove request to the presenter. Any other mode builds a FoodCart
 * from the position and the selected quantity string and hands it to the presenter, or sends a
 * logged-out user to LoginActivity. Both paths show the fragment's loading state first, and each
 * branch that sends nothing hides it again itself.
 */
package R;

import android.content.Intent;

import app.cart.actions.CartPresenterAction;

import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.login.LoginActivity;
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet;
import com.app.foodmandu.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CartFragmentItemHandler implements Function2<Integer, Object, Unit> {

    /**
     * Chooses the branch in invoke: 0 for the favourite toggle, any other value for the quantity
     * update.
     */
    public final int mode;
    public final CartFragment fragment;

    /**
     * Always returns Unit.INSTANCE, and the work is done through side effects on the fragment and
     * its presenter. Position and item are read only outside mode 0.
     */
    public final Unit invoke(Integer position, Object item) {
        switch (mode) {
            case 0:
                // toggles the selected food's favourite state
                CartFragment cartFragment = fragment;
                cartFragment.showLoading();
                FavouriteItem favouriteItem = new FavouriteItem();
                favouriteItem.setVendorId(cartFragment.vendorId);
                Food food = cartFragment.selectedFood;
                favouriteItem.setProductId(String.valueOf(food != null ? Integer.valueOf(
                        food.getFoodId()) : null));
                // When logged out or offline, no request is sent and the loading shown above is
                // hidden again.
                if (Util.isLoggedIn() && Util.isNetworkAvailable(
                        cartFragment.requireActivity())) {
                    cartFragment.showLoading();
                    Food food2 = cartFragment.selectedFood;
                    // A null selectedFood counts as not favourite, so it takes the Add path. food3
                    // is null-checked again because in that case there is no flag to set.
                    if (food2 == null || !food2.isFavourite()) {
                        Food food3 = cartFragment.selectedFood;
                        if (food3 != null) {
                            // The local flag and the bottom sheet are set here, when the request
                            // is handed over, not in a response callback.
                            food3.setFavourite(true);
                        }
                        favouriteItem.setAction("Add");
                        CartFragmentPresenter cartFragmentPresenter = cartFragment.presenter;
                        cartFragmentPresenter.ifViewAttached(
                                new CartPresenterAction(cartFragmentPresenter, favouriteItem, 23));
                        StoreEditCartBottomSheet storeEditCartBottomSheet = cartFragment.storeEditCartBottomSheet;
                        if (storeEditCartBottomSheet != null) {
                            storeEditCartBottomSheet.setFavouriteState(true);
                        }
                    } else {
                        food2.setFavourite(false);
                        favouriteItem.setAction("Remove");
                        CartFragmentPresenter cartFragmentPresenter = cartFragment.presenter;
                        cartFragmentPresenter.ifViewAttached(
                                new CartPresenterAction(cartFragmentPresenter, favouriteItem, 23));
                        StoreEditCartBottomSheet storeEditCartBottomSheet = cartFragment.storeEditCartBottomSheet;
                        if (storeEditCartBottomSheet != null) {
                            storeEditCartBottomSheet.setFavouriteState(false);
                        }
                    }
                } else {
                    cartFragment.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                // updates the quantity of the product at the given id
                String selectedObj = (String) item;
                CartFragment cartFragment2 = fragment;
                cartFragment2.showLoading();
                // Stored as given, before the null default below, so the fragment can keep a null
                // quantity.
                cartFragment2.selectedQuantity = selectedObj;
                FoodCart foodCart = new FoodCart();
                String vendorId = cartFragment2.vendorId;
                foodCart.setVendorId(
                        vendorId != null ? Integer.valueOf(Integer.parseInt(vendorId)) : null);
                // The position argument carries the product id, so position 42 is sent as "42".
                foodCart.setProductId(String.valueOf(position));
                if (selectedObj == null) {
                    selectedObj = "0";
                }
                // A missing quantity becomes "0" and then 0.0f. A non-numeric string makes
                // Float.parseFloat throw.
                foodCart.setQuantity(Float.valueOf(Float.parseFloat(selectedObj)));
                // Unlike mode 0, only the login state is checked here, not the network.
                if (Util.isLoggedIn()) {
                    CartFragmentPresenter cartFragmentPresenter = cartFragment2.presenter;
                    cartFragmentPresenter.ifViewAttached(new CartPresenterAction(cartFragmentPresenter, foodCart, 22));
                } else {
                    cartFragment2.hideLoading();
                    BaseMvpActivity.loginRequested = true;
                    Util.clearUserData();
                    cartFragment2.startActivity(
                            new Intent(cartFragment2.getActivity(), LoginActivity.class));
                }
                return Unit.INSTANCE;
        }
    }

    public CartFragmentItemHandler(CartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
