/*
 * Shows one vendor's cart and leads on to checkout. The menu from loadFoodItems and the cart rows
 * from loadCartList arrive separately. showFoods runs after each one and lists only the menu foods
 * that are in the cart, so the list fills once both have arrived. Tapping a food opens
 * StoreEditCartBottomSheet with that food's local CartItem row. refreshCartList records the last
 * opened food as changed and reloads the cart. validateCart runs before checkout, and
 * onCheckoutValidated then replaces this page with CartCheckoutFragment.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import R.CartFragmentItemHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privomex.handlers.CallbackDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.shared.text
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet

/**
 * A vendor's cart: its foods (tap one to edit it), coupon, note and rider tip; the subtotal row goes on to checkout.
 * Its host answers RESULT_OK with the ids of the products changed here.
 */
class CartFragment : BaseMvpFragment<CartFragmentView, CartFragmentPresenter>(), CartFragmentView {
    @JvmField var vendorId: String? = null
    /**
     * The food last opened in the edit sheet; refreshCartList reports it as changed.
     */
    @JvmField var selectedFood: Food? = null
    @JvmField var selectedQuantity: String? = null
    @JvmField var storeEditCartBottomSheet: StoreEditCartBottomSheet? = null
    val storeId get() = vendorId
    /**
     * Product ids reported to the host; refreshCartList adds each id at most once.
     */
    private val changedProducts = ArrayList<Int>()
    private lateinit var subTotal: CartSubTotalAdapter
    private var menu = emptyList<Food>()
    private var cart = emptyList<FoodCart>()

    override fun createPresenter() = CartFragmentPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as text. Each place that needs a number uses toIntOrNull, so a non-numeric id
        // becomes null, or 0 at checkout.
        vendorId = arguments?.getString(VENDOR_ID)
        // The adapter receives proceedToCheckout and a lambda that clears its tip;
        // onCheckoutValidated reads the tip later.
        subTotal = CartSubTotalAdapter(emptyList(), ::proceedToCheckout) { subTotal.tip = null }
        view.find<RecyclerView>(R.id.rvCartSubTotal).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = subTotal
        }
        // position indexes subTotal.items, which lines up with the list rows because showFoods
        // builds both from the same list.
        view.find<ListView>(R.id.lvCartFoods).setOnItemClickListener { _, _, position, _ -> openEditSheet(subTotal.items[position]) }
        view.find<View>(R.id.btnRiderTip).setOnClickListener {
            // The text chosen in the tip sheet becomes the tip that onCheckoutValidated passes to
            // checkout.
            RiderTipBottomSheetFragment { subTotal.tip = it }.show(childFragmentManager, null)
        }
        // The loading indicator stays up until onCartListLoaded hides it.
        showLoading()
        presenter?.loadFoodItems(vendorId?.toIntOrNull())
        refreshCartList()
    }

    private fun openEditSheet(food: Food) {
        selectedFood = food
        // With no stored row, a new CartItem has no item id and takes the vendor id as its cart
        // id.
        val item = CartItem.getCartByProductId(food.foodId) ?: CartItem(null, vendorId?.toIntOrNull(), food.foodId)
        storeEditCartBottomSheet =
            StoreEditCartBottomSheet(item, food.isFavourite, CartFragmentItemHandler(this, 0), CartFragmentItemHandler(this, 1), CallbackDispatcher(this, 17))
        storeEditCartBottomSheet?.show(childFragmentManager, null)
    }

    private fun proceedToCheckout(items: List<Food>) {
        val view = requireView()
        // The amount is the sum of price times quantity over this vendor's cart rows: 2 × 150 plus
        // 1 × 80 gives 380.
        presenter?.validateCart(cart.map { it.price * it.quantity }.sum(), view.text(R.id.etCouponCode), view.text(R.id.etDeliveryNote), requireContext())
    }

    override fun showFoodItems(foodItems: FoodItemsDto) {
        menu = foodItems.items.orEmpty()
        showFoods()
    }

    private fun showFoods() {
        // foodId is compared as text with productId, so food 12 matches product "12".
        subTotal.items = menu.filter { f -> cart.any { it.productId == "${f.foodId}" } }
        subTotal.notifyDataSetChanged()
        val rows = subTotal.items.map { getString(R.string.product_title, it.foodId) + if (it.isFavourite) " ♥" else "" }
        requireView().find<ListView>(R.id.lvCartFoods).adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    override fun showUpdateError(message: String?) {
        UnavailableItemsDialogFragment(message).show(childFragmentManager, null)
    }

    override fun refreshCartList() {
        // Skipped when no food has been opened yet or the food is already recorded, so ids never
        // repeat. The result always carries the whole list.
        selectedFood?.takeIf { it.foodId !in changedProducts }?.let {
            changedProducts += it.foodId
            requireActivity().setResult(Activity.RESULT_OK, Intent().putIntegerArrayListExtra(CHANGED_PRODUCTS, changedProducts))
        }
        presenter?.loadCartList(vendorId?.toIntOrNull(), null)
    }

    override fun onCartListLoaded(cart: List<*>) {
        // Entries that are not FoodCart are dropped, and vendor ids match as text: vendorId 5
        // matches "5".
        this.cart = cart.filterIsInstance<FoodCart>().filter { "${it.vendorId}" == vendorId }
        showFoods()
        hideLoading()
    }

    override fun onRequestFailed() = showError(getString(R.string.request_failed))

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) {
        // Rebuilds the rows from the current foods before showing the reply.
        showFoods()
        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show()
    }

    override fun onUpdateFailed() = showError(getString(R.string.update_failed))

    override fun showCartError(message: String?) = showError(message)

    override fun onCheckoutValidated(result: Any?) {
        val vendor = vendorId?.toIntOrNull() ?: 0
        // Takes the cart id from the first listed food that has a stored row with a cart id; if
        // there is none, the vendor id is used.
        val cartId = subTotal.items.firstNotNullOfOrNull { CartItem.getCartByProductId(it.foodId)?.getShoppingCartId() } ?: vendor
        val args = bundleOf(CartCheckoutFragment.VENDOR_ID to vendor, CartCheckoutFragment.CART_ID to cartId, CartCheckoutFragment.TIP to subTotal.tip)
        val checkout = CartCheckoutFragment().apply { arguments = args }
        // Replaces the page in R.id.container through the parent's fragment manager, so back
        // returns to the cart.
        parentFragmentManager.beginTransaction().replace(R.id.container, checkout).addToBackStack(null).commit()
    }

    companion object {
        const val VENDOR_ID = "intent_vendor_id"
        const val CHANGED_PRODUCTS = "intent_cart_changed_products"
    }
}
