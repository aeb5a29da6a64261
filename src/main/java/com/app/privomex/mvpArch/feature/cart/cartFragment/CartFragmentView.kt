/*
 * Callbacks CartFragment answers for loaded foods, a loaded or reloaded cart, a favourite reply,
 * the error cases and a validated checkout.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto

interface CartFragmentView : BaseView {
    fun showFoodItems(foodItems: FoodItemsDto)

    fun showUpdateError(message: String?)

    fun refreshCartList()

    fun onCartListLoaded(cart: List<*>)

    fun onRequestFailed()

    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse)

    fun onUpdateFailed()

    fun showCartError(message: String?)

    fun onCheckoutValidated(result: Any?)
}
