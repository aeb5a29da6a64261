/*
 * Reads vendor, product and cart ids from its arguments, asks the presenter to load the cart and
 * lists the rows that come back. A button opens the full cart for the same vendor. The progress
 * callbacks map onto BaseView's loading indicator.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.util.routes.Routes

/** One cart row opened from the carts list: loads the carts and opens the vendor's cart. */
class EditShoppingCartDialogFragment : BaseMvpFragment<EditShoppingCartDialogView, EditShoppingCartDialogPresenter>(),
    EditShoppingCartDialogView {
    override fun createPresenter() = EditShoppingCartDialogPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_shopping_cart_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are required, and requireArguments throws without them. A missing id key reads
        // as 0.
        val args = requireArguments()
        // Runs on every view creation, so a recreated view loads the cart again.
        presenter?.loadCart(args.getInt(VENDOR_ID), args.getInt(PRODUCT_ID), args.getInt(CART_ID))
        view.find<View>(R.id.btnOpenCart).setOnClickListener {
            // The cart route takes the vendor id as a string, so 42 becomes "42".
            startActivity(Routes.cartIntent(requireContext(), args.getInt(VENDOR_ID).toString()))
        }
    }

    override fun showCartProgress() = showLoading()

    override fun hideCartProgress() = hideLoading()

    /**
     * Needs the view to exist; requireView throws if the result arrives after it is gone.
     */
    override fun onCartLoaded(cart: Any?) = requireView().find<ListView>(R.id.lvCartRows).showRows(cart)

    companion object {
        // Argument keys that callers must use when they create this fragment.
        const val VENDOR_ID = "vendor_id"
        const val PRODUCT_ID = "product_id"
        const val CART_ID = "cart_id"
    }
}
