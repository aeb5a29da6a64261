package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.cart.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet

/** A vendor's cart: its foods (tap one to edit it), coupon, note and rider tip; the subtotal row goes on to checkout. */
class CartFragment : BaseMvpFragment<CartFragmentView, CartFragmentPresenter>(), CartFragmentView {
    @JvmField var vendorId: String? = null
    @JvmField var selectedFood: Food? = null
    @JvmField var selectedQuantity: String? = null
    @JvmField var storeEditCartBottomSheet: StoreEditCartBottomSheet? = null
    val storeId get() = vendorId
    private val changedProducts = ArrayList<Int>()
    private lateinit var subTotal: CartSubTotalAdapter

    override fun createPresenter() = CartFragmentPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vendorId = arguments?.getString(CartActivity.VENDOR_ID)
        subTotal = CartSubTotalAdapter(emptyList(), ::proceedToCheckout) { subTotal.tip = null }
        view.findViewById<RecyclerView>(R.id.rvCartSubTotal)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = subTotal
        }
        view.findViewById<ListView>(R.id.lvCartFoods)!!.setOnItemClickListener { _, _, position, _ -> openEditSheet(subTotal.items[position]) }
        view.findViewById<View>(R.id.btnRiderTip)!!.setOnClickListener {
            RiderTipBottomSheetFragment { subTotal.tip = it }.show(childFragmentManager, null)
        }
        showLoading()
        refreshCartList()
    }

    private fun openEditSheet(food: Food) {
        selectedFood = food
        val item = CartItem.getCartByProductId(food.foodId) ?: CartItem(null, null, food.foodId)
        storeEditCartBottomSheet?.show(childFragmentManager, null)
    }

    private fun proceedToCheckout(items: List<Food>) {
    }

    private fun text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString().trim()

    override fun showFoodItems(foodItems: FoodItemsDto) {
        subTotal.items = foodItems.items.orEmpty()
        subTotal.notifyDataSetChanged()
        showFoods()
    }

    private fun showFoods() {
        val rows = subTotal.items.map { getString(R.string.product_title, it.foodId) + if (it.isFavourite) " ♥" else "" }
        requireView().findViewById<ListView>(R.id.lvCartFoods)!!.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    override fun showUpdateError(message: String?) {
        UnavailableItemsDialogFragment(message).show(childFragmentManager, null)
    }

    override fun refreshCartList() {
        selectedFood?.let {
            changedProducts += it.foodId
            requireActivity().setResult(Activity.RESULT_OK, Intent().putIntegerArrayListExtra(CartActivity.CHANGED_PRODUCTS, changedProducts))
        }
    }

    override fun onCartListLoaded() = hideLoading()

    override fun onRequestFailed() = showError(getString(R.string.request_failed))

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) {
        showFoods()
        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show()
    }

    override fun onUpdateFailed() = showError(getString(R.string.update_failed))

    override fun showCartError(message: String?) = showError(message)

    override fun onCheckoutValidated(result: Any?) {
        val cartId = subTotal.items.firstNotNullOfOrNull { CartItem.getCartByProductId(it.foodId)?.getShoppingCartId() } ?: 0
        val checkout = CartCheckoutFragment().apply {
            arguments = bundleOf(CartCheckoutFragment.VENDOR_ID to (vendorId?.toIntOrNull() ?: 0), CartCheckoutFragment.CART_ID to cartId)
        }
        parentFragmentManager.beginTransaction().replace(R.id.container, checkout).addToBackStack(null).commit()
    }
}
