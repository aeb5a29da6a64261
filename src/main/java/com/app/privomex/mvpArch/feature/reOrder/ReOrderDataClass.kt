/*
 * A plain class rather than a data class, so equality is by identity, not by orderId.
 */
package com.app.foodmandu.mvpArch.feature.reOrder

class ReOrderDataClass(val orderId: String?)
