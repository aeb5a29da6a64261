/*
 * Cart check before checkout: the amount, plus an optional coupon code and delivery note.
 */
package com.app.foodmandu.model.checkout

class CheckoutValidate(val amount: Float, val couponCode: String?, val deliveryNote: String?)
