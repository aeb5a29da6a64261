/*
 * The order detail screen reads the order id from its arguments, wires each button to the
 * presenter or another screen, then asks the presenter to load the detail. The presenter answers
 * through three callbacks. One fills the item list, one confirms a reorder with a toast, and one
 * closes the host activity after a recurring order is cancelled.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.shared.FragmentHostActivity
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.mvpArch.feature.shared.find

class OrderHistoryDetailNewFragment : BaseMvpFragment<OrderHistoryDetailView, OrderHistoryDetailPresenter>(),
    OrderHistoryDetailView {
    /**
     * Read from the arguments on every access; null when no ORDER_ID argument was given.
     */
    val orderId get() = arguments?.getString(ORDER_ID)

    override fun createPresenter() = OrderHistoryDetailPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local helper sets a plain click listener; only the back button goes through a
        // ClickDispatcher.
        fun onClick(id: Int, action: () -> Unit) = view.find<View>(id).setOnClickListener { action() }
        view.find<View>(R.id.btnBack).setOnClickListener(ClickDispatcher(this, 7))
        onClick(R.id.btnReorder) { presenter?.reorder(orderId) }
        onClick(R.id.btnCancelRecurring) {
            // The confirmation text is resolved at click time and handed to the presenter with the
            // request.
            presenter?.cancelRecurringOrder(CancelOrderRequest(orderId), requireContext(), getString(R.string.recurring_order_cancelled))
        }
        // Chat only needs the order id, so a blank OrderHistory carries just that.
        onClick(R.id.btnChat) { presenter?.openChat(OrderHistory().also { it.orderId = orderId }, requireContext()) }
        onClick(R.id.btnFeedback) {
            // The id is passed under the same ORDER_ID key to the hosted feedback fragment.
            startActivity(FragmentHostActivity.intent(requireContext(), SendFeedbackFragment::class.java, ORDER_ID to orderId))
        }
        onClick(R.id.btnRate) { startActivity(Intent(requireContext(), VendorRatingActivity::class.java).putExtra(ORDER_ID, orderId)) }
        // This must follow super.onViewCreated, which creates the presenter; before that presenter
        // is null and the load would be skipped.
        presenter?.loadDetail(orderId)
    }

    fun onBackClick() {
        activity?.onBackPressed()
    }

    /**
     * requireView throws if this is called after the view is destroyed.
     */
    override fun showOrderDetail(detail: Any?) = requireView().find<ListView>(R.id.lvItems).showRows(detail)

    override fun onReordered(carts: Any?) = Toast.makeText(requireContext(), R.string.reordered, Toast.LENGTH_SHORT).show()

    /** Closes the detail; the order list reloads on this result (OrderHistoryActivityNew, 333). */
    override fun onRecurringOrderCancelled(message: String?) = with(requireActivity()) {
        setResult(Activity.RESULT_OK, Intent().putExtra("intent_recurring_order_cancelled", message))
        finish()
    }

    companion object {
        const val ORDER_ID = "orderId"
    }
}
