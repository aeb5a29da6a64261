package com.app.foodmandu.mvpArch.feature.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.OrderHistory

class OrderHistoryFragmentNew : BaseMvpFragment<OrderHistoryView, OrderHistoryPresenter>(), OrderHistoryView {
    override fun createPresenter() = OrderHistoryPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadOrders(null)
    }

    /** Loads the list again; the reason is not needed. */
    fun reloadOrders(reason: String?) {
        presenter?.loadOrders()
    }

    override fun showOrders(orders: List<OrderHistory>) {
        val rows = orders.map { "#${it.orderId} ${it.vendorName} · ${it.status} · ${it.total}" }
        requireView().findViewById<ListView>(R.id.lvOrders)!!.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }
}
