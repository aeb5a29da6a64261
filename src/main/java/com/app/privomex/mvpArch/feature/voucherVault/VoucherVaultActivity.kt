/*
 * Declares the voucher screen's view, presenter and activity together. At creation the activity
 * asks the presenter for page 1 with 20 items. The presenter passes page and size to
 * PresenterCallback kind 17. The vouchers come back through showVouchers, which hides the loading
 * indicator and fills the list.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.shared.find
import app.privomex.handlers.PresenterCallback

interface VoucherVaultView : BaseView {
    fun showVouchers(vouchers: Any?)
}

class VoucherVaultPresenter : BasePresenter<VoucherVaultView>() {
    /**
     * Both numbers may be null, and they are passed on as given.
     */
    fun loadPage(page: Int?, pageSize: Int?) = ifViewAttached(PresenterCallback(this, 17, page, pageSize))
}

/** The user's active vouchers, first page. */
class VoucherVaultActivity : BaseMvpActivity<VoucherVaultView, VoucherVaultPresenter>(), VoucherVaultView {
    override fun createPresenter() = VoucherVaultPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_list)
        find<View>(R.id.btnBack).setOnClickListener(ClickDispatcher(this, 20))
        presenter?.loadPage(1, 20)
    }

    override fun showVouchers(vouchers: Any?) {
        hideLoading()
        find<ListView>(R.id.lvItems).showRows(vouchers)
    }
}
