/*
 * Request body with the id of the order to cancel; the id may be null.
 */
package com.app.foodmandu.model

class CancelOrderRequest(val orderId: String?)
