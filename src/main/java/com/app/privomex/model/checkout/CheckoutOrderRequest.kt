/*
 * Order to place: cart id, address id, payment method and tip, all nullable.
 */
package com.app.foodmandu.model.checkout

class CheckoutOrderRequest(val shoppingCartId: Int?, val addressId: Int?, val paymentMethod: String?, val tip: Float?)
