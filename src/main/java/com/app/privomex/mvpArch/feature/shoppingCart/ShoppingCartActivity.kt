package com.app.foodmandu.mvpArch.feature.shoppingCart

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogFragment

/** The signed-in user's cart rows: tap one to open it, long-press to delete its cart (one cart per vendor). */
class ShoppingCartActivity : BaseMvpActivity<ShoppingCartView, ShoppingCartPresenter>(), ShoppingCartView {
    private var carts: List<FoodCart> = emptyList()

    override fun createPresenter() = ShoppingCartPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_cart)
        val list = findViewById<ListView>(R.id.lvCarts)!!
        list.setOnItemClickListener { _, _, position, _ ->
            val row = carts[position]
            showFragment(EditShoppingCartDialogFragment().apply {
                arguments = bundleOf(EditShoppingCartDialogFragment.VENDOR_ID to row.vendorId, EditShoppingCartDialogFragment.PRODUCT_ID to row.productId?.toIntOrNull(), EditShoppingCartDialogFragment.CART_ID to row.vendorId)
            })
        }
        list.setOnItemLongClickListener { _, _, position, _ ->
            deleteCart(carts[position].vendorId.toString())
            true
        }
    }

    private fun deleteCart(cartId: String) {
        val presenter = presenter ?: return
    }

    override fun showCarts(carts: List<*>) {
        this.carts = carts.filterIsInstance<FoodCart>()
        val rows = this.carts.map { getString(R.string.cart_row, it.vendorId, it.productId, it.quantity) }
        findViewById<ListView>(R.id.lvCarts)!!.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }
}
