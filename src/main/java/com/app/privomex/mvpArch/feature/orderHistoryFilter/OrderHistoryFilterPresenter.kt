/*
 * Shows the order-history filters as a list. The fragment inflates screen_list, sends the back
 * button to the activity's back press, and asks the presenter to load. loadFilters hands an
 * ActionDispatcher built with 0 to ifViewAttached. showFilters renders whatever arrives as text
 * rows.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import dispatch.ActionDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.shared.find

interface OrderHistoryFilterView : BaseView {
    fun showFilters(filters: Any?)
}

class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    /**
     * A public JVM field, giving outside access to the interactor and its OrderRepository.
     */
    @JvmField val interactor = OrderHistoryFilterInteractor()

    fun loadFilters() = ifViewAttached(ActionDispatcher(this, 0))
}

class OrderHistoryFilterFragment : BaseMvpFragment<OrderHistoryFilterView, OrderHistoryFilterPresenter>(),
    OrderHistoryFilterView {
    override fun createPresenter() = OrderHistoryFilterPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses activity?, so a click after the fragment is detached does nothing.
        view.find<View>(R.id.btnBack).setOnClickListener { activity?.onBackPressed() }
        presenter?.loadFilters()
    }

    /**
     * Accepts any shape; rowsOf decides how it becomes rows.
     */
    override fun showFilters(filters: Any?) = requireView().find<ListView>(R.id.lvItems).showRows(filters)
}
