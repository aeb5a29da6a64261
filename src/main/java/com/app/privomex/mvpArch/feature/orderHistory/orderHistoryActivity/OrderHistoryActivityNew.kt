/*
 * Hosts the order-history screen. onCreate inflates the layout, confirms the required child views
 * exist, builds the binding and shows OrderHistoryFragmentNew. Results for request code 333 are
 * handled here by reloading that fragment, which is found by its tag. finish plays a slide-out
 * animation, and onResume runs prepareOnResume before refreshOnResume.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.app.foodmandu.R
import com.app.foodmandu.databinding.OrderHistoryActivityNewBinding
import com.app.foodmandu.databinding.ToolbarDefaultBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.util.extensions.applyWindowInsets
import com.google.android.material.appbar.AppBarLayout

class OrderHistoryActivityNew : BaseMvpActivity<OrderHistoryActivityView?, OrderHistoryActivityPresenter?>() {
    var binding: OrderHistoryActivityNewBinding? = null
    override fun finish() {
        super.finish()
        // Called after super.finish so that it overrides the exit transition for this finish.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right)
    }

    override fun createPresenter(): OrderHistoryActivityPresenter {
        return OrderHistoryActivityPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results for this request code are consumed here in every case and never reach super.
        if (requestCode == 333) {
            // Null when no fragment is registered under this tag, and then no reload happens.
            val orderHistoryFragmentNew = supportFragmentManager.findFragmentByTag("OrderHistoryFragmentNew") as OrderHistoryFragmentNew?
            val stringExtra = intent?.getStringExtra("intent_recurring_order_cancelled")
            // A missing extra is null, which Kotlin's nullable equals treats as unequal to "", so
            // the reload runs unless the extra is exactly empty.
            if (!stringExtra.equals("", ignoreCase = true) && orderHistoryFragmentNew != null) {
                orderHistoryFragmentNew.reloadOrders(null)
                return
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val inflater: LayoutInflater = layoutInflater
        val view = inflater.inflate(R.layout.order_history_activity_new, null, false)
        // Id of the first required child view found missing
        var missingId = R.id.container
        // Views are checked in order: container, appBar, toolbar. missingId is set before each
        // check, so if container exists but appBar does not, the error names appBar.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.container) != null) {
            missingId = R.id.appBar
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
                val rootLayout = view as CoordinatorLayout
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbarView != null) {
                    ToolbarDefaultBinding.bind(toolbarView)
                    binding = OrderHistoryActivityNewBinding(rootLayout)
                    // Edge-to-edge is enabled before the content view is set, and window insets
                    // are then applied to the root.
                    enableEdgeToEdge()
                    setContentView(binding?.rootView)
                    binding?.rootView?.applyWindowInsets()

                    this.showFragment(OrderHistoryFragmentNew())
                    return
                }
                missingId = R.id.toolbar
            }
        }
        // Reached only when a required view is absent, so onCreate fails instead of running with a
        // partial layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        prepareOnResume()
        refreshOnResume()
    }
}
