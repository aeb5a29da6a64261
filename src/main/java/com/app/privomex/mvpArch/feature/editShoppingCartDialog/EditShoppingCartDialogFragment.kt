package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.util.routes.Routes
import com.google.gson.Gson

/** One cart row opened from the carts list: loads the cart and opens the vendor's cart. */
class EditShoppingCartDialogFragment : BaseMvpFragment<EditShoppingCartDialogView, EditShoppingCartDialogPresenter>(),
    EditShoppingCartDialogView {
    override fun createPresenter() = EditShoppingCartDialogPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_shopping_cart_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<View>(R.id.btnOpenCart)!!.setOnClickListener {
            startActivity(Routes.cartIntent(requireContext(), args.getInt(VENDOR_ID).toString()))
        }
    }

    override fun showCartProgress() = showLoading()

    override fun hideCartProgress() = hideLoading()

    override fun onCartLoaded(cart: Any?) {
        val rows = (cart as? List<*>).orEmpty().map { Gson().toJson(it) }
        requireView().findViewById<ListView>(R.id.lvCartRows)!!.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    companion object {
        const val VENDOR_ID = "vendor_id"
        const val PRODUCT_ID = "product_id"
        const val CART_ID = "cart_id"
    }
}
