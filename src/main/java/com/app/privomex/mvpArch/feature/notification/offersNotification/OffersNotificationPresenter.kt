/*
 * Differs from OrderNotificationPresenter only in passing kind 0 instead of the default 3.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter

class OffersNotificationPresenter : OrderNotificationPresenter(0)
