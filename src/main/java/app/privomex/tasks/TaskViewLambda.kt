/*
 * Shows a voucher-vault outcome: kind 2 hides loading and lists the vouchers, and every other kind
 * goes to showFailure.
 */
package app.privomex.tasks

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView

/** 2: the voucher page shows; 3: it failed. */
class TaskViewLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 2) (a as VoucherVaultView).run { hideLoading(); showVouchers(v) } else showFailure(a, v)
}
