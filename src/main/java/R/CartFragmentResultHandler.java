package R;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.restaurant.FoodItemsDto;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Maps each mode to one view reaction. Modes 0, 3, 5 and 8 cast result to a success type; all
 * others cast it to Throwable. Pairing a mode with the wrong result type throws
 * ClassCastException.
 */
public final class CartFragmentResultHandler implements Function1<Object, Unit> {

    public final int mode;
    public final CartFragmentView view;

    public final Unit invoke(Object result) {
        switch (mode) {
            case 0:
                Object obj = result;
                CartFragmentView cartFragmentView = (CartFragmentView) this.view;
                FoodItemsDto foodItemsDto = (FoodItemsDto) obj;
                cartFragmentView.showFoodItems(foodItemsDto);
                return Unit.INSTANCE;
            case 1:
                Object ex = result;
                CartFragmentView cartFragmentView2 = (CartFragmentView) this.view;
                Throwable throwable = (Throwable) ex;
                cartFragmentView2.hideLoading();
                // getMessage may return null, and that null is passed to showError unchanged.
                String it = throwable.getMessage();
                cartFragmentView2.showError(it);
                return Unit.INSTANCE;
            case 2:
                Object ex2 = result;
                CartFragmentView cartFragmentView3 = (CartFragmentView) this.view;
                Throwable throwable2 = (Throwable) ex2;
                String it2 = throwable2.getMessage();
                // Unlike mode 1, this reports the update error without hiding loading.
                cartFragmentView3.showUpdateError(it2);
                return Unit.INSTANCE;
            case 3:
                Object shoppingCartData = result;
                CartFragmentView cartFragmentView4 = (CartFragmentView) this.view;
                // The list is not used. Its arrival only triggers a refresh, though the cast still
                // rejects a non-List result.
                List list = (List) shoppingCartData;
                cartFragmentView4.refreshCartList();
                return Unit.INSTANCE;
            case 4:
                Object ex3 = result;
                CartFragmentView cartFragmentView5 = (CartFragmentView) this.view;
                Throwable throwable3 = (Throwable) ex3;
                // A failure still refreshes the list before hiding loading.
                cartFragmentView5.refreshCartList();
                cartFragmentView5.hideLoading();
                return Unit.INSTANCE;
            case 5:
                Object shoppingCartData2 = result;
                CartFragmentView cartFragmentView6 = (CartFragmentView) this.view;
                List list2 = (List) shoppingCartData2;
                cartFragmentView6.onCartListLoaded(list2);
                return Unit.INSTANCE;
            case 6:
                Object ex4 = result;
                CartFragmentView cartFragmentView7 = (CartFragmentView) this.view;
                Throwable throwable4 = (Throwable) ex4;
                // Mode 6 leaves the view untouched. Only the cast runs.
                return Unit.INSTANCE;
            case 7:
                Object ex5 = result;
                CartFragmentView cartFragmentView8 = (CartFragmentView) this.view;
                Throwable throwable5 = (Throwable) ex5;
                // The message is read and discarded; onRequestFailed takes no argument.
                throwable5.getMessage();
                cartFragmentView8.onRequestFailed();
                cartFragmentView8.hideLoading();
                return Unit.INSTANCE;
            case 8:
                Object generalSuccessResponse = result;
                CartFragmentView cartFragmentView9 = (CartFragmentView) this.view;
                GeneralSuccessResponse generalSuccessResponse2 = (GeneralSuccessResponse) generalSuccessResponse;
                cartFragmentView9.makeFoodFavouriteUnFavouriteSuccess(
                        generalSuccessResponse2);
                cartFragmentView9.hideLoading();
                return Unit.INSTANCE;
            case 9:
                Object ex6 = result;
                CartFragmentView cartFragmentView10 = (CartFragmentView) this.view;
                Throwable throwable6 = (Throwable) ex6;
                throwable6.getMessage();
                cartFragmentView10.onUpdateFailed();
                cartFragmentView10.hideLoading();
                return Unit.INSTANCE;
            // Mode 10 and above, and any negative mode, come here.
            default:
                Object ex7 = result;
                CartFragmentView cartFragmentView11 = (CartFragmentView) this.view;
                Throwable throwable7 = (Throwable) ex7;
                cartFragmentView11.showCartError(throwable7.getMessage());
                cartFragmentView11.hideLoading();
                return Unit.INSTANCE;
        }
    }

    public CartFragmentResultHandler(CartFragmentView cartFragmentView, int i) {
        this.mode = i;
        this.view = cartFragmentView;
    }
}
