/*
 * Gives DispatchingCallback a second name; both names denote the same type.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

typealias OrderHistoryRxAdapter = DispatchingCallback
