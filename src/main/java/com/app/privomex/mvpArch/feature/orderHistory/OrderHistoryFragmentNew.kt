/*
 * Shows the order history as a text list. onViewCreated wires the back, filter and row clicks.
 * refresh and reloadOrders ask the presenter for the orders, and showOrders stores them and fills
 * lvOrders with one row each. Rows and clicks share the stored list, so a clicked position maps to
 * the order shown there.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterFragment
import com.app.foodmandu.mvpArch.feature.shared.FragmentHostActivity
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.mvpArch.feature.shared.find

class OrderHistoryFragmentNew : BaseMvpFragment<OrderHistoryView, OrderHistoryPresenter>(), OrderHistoryView {
    /**
     * Replaced as a whole by each showOrders call; empty until the first result.
     */
    private var orders = emptyList<OrderHistory>()

    override fun createPresenter() = OrderHistoryPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<View>(R.id.btnBack).setOnClickListener(ClickDispatcher(this, 26))
        view.find<View>(R.id.btnFilter).setOnClickListener {
            // The filter screen is hosted by FragmentHostActivity with no arguments, and no result
            // is awaited.
            startActivity(FragmentHostActivity.intent(requireContext(), OrderHistoryFilterFragment::class.java))
        }
        // The activity starts the detail, so that its result (333) reaches OrderHistoryActivityNew.
        view.find<ListView>(R.id.lvOrders).setOnItemClickListener { _, _, position, _ ->
            requireActivity().startActivityForResult(FragmentHostActivity.intent(requireContext(),
                OrderHistoryDetailNewFragment::class.java, OrderHistoryDetailNewFragment.ORDER_ID to orders[position].orderId), 333)
        }
    }

    override fun refresh() = reloadOrders(null)

    /** Loads the list again; the reason is not needed. */
    fun reloadOrders(reason: String?) {
        presenter?.loadOrders()
    }

    override fun showOrders(orders: List<OrderHistory>) {
        this.orders = orders
        // For example, order 12 from Cafe with status Delivered and total 450 gives "#12 Cafe ·
        // Delivered · 450".
        val rows = orders.map { "#${it.orderId} ${it.vendorName} · ${it.status} · ${it.total}" }
        // A new adapter is built for every result instead of updating the old one.
        requireView().find<ListView>(R.id.lvOrders).adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }
}
