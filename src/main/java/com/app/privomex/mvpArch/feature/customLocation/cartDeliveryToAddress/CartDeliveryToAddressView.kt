/*
 * Adds nothing to BaseView, so the screen uses only the shared view methods.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BaseView

interface CartDeliveryToAddressView : BaseView
