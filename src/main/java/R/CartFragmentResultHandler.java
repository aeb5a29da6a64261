/*
 * Turns a request result or error into calls on a CartFragmentView. The mode fixed at construction
 * picks both the expected type of the argument and the view methods to call. Each branch casts the
 * argument, so a value of the wrong type for the mode throws ClassCastException.
 */
package R;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.restaurant.FoodItemsDto;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartFragmentResultHandler implements Function1<Object, Unit> {

    public final int mode;
    public final CartFragmentView view;

    public final Unit invoke(Object result) {
        // Modes 0 to 9 are handled explicitly. Any other value falls to the default, which shows a
        // cart error and hides loading.
        switch (mode) {
            case 0:
                view.showFoodItems((FoodItemsDto) result);
                return Unit.INSTANCE;
            case 1:
                view.hideLoading();
                view.showError(((Throwable) result).getMessage());
                return Unit.INSTANCE;
            case 2:
                // Unlike the other error modes apart from 6, this one leaves the loading state as
                // it is.
                view.showUpdateError(((Throwable) result).getMessage());
                return Unit.INSTANCE;
            case 3:
                // The loaded list itself is not used, and the view reloads its cart instead.
                List list = (List) result;
                view.refreshCartList();
                return Unit.INSTANCE;
            case 4:
                Throwable throwable = (Throwable) result;
                // The cart list is refreshed on this error too, and then loading is hidden.
                view.refreshCartList();
                view.hideLoading();
                return Unit.INSTANCE;
            case 5:
                view.onCartListLoaded((List) result);
                return Unit.INSTANCE;
            case 6:
                Throwable ignored = (Throwable) result;
                return Unit.INSTANCE;
            case 7:
                ((Throwable) result).getMessage();
                view.onRequestFailed();
                view.hideLoading();
                return Unit.INSTANCE;
            case 8:
                view.makeFoodFavouriteUnFavouriteSuccess((GeneralSuccessResponse) result);
                view.hideLoading();
                return Unit.INSTANCE;
            case 9:
                ((Throwable) result).getMessage();
                view.onUpdateFailed();
                view.hideLoading();
                return Unit.INSTANCE;
            default:
                view.showCartError(((Throwable) result).getMessage());
                view.hideLoading();
                return Unit.INSTANCE;
        }
    }

    public CartFragmentResultHandler(CartFragmentView view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
