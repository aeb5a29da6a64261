/*
 * Hosts the account pages in R.id.container. MoreFragment is shown first, and each page passed to
 * open is stacked above it, so back leaves that page.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.more.MoreFragment

class AccountActivity : BaseMvpActivity<AccountView, AccountPresenter>(), AccountView {
    override fun createPresenter() = AccountPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        // Runs only on a fresh start. After recreation the fragment manager restores the pages
        // itself, so adding MoreFragment here again would stack a second copy.
        if (savedInstanceState == null) showFragment(MoreFragment())
    }

    /** Opens an account page over the current one; back returns to it. */
    fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null).commit()
    }
}
