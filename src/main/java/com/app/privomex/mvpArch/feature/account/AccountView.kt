/*
 * Account screen view; it adds nothing to BaseView.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.shared.base.BaseView

interface AccountView : BaseView
