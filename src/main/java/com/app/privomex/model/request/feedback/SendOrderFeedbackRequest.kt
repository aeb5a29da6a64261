/*
 * Order feedback: order id, rating and comment, each nullable.
 */
package com.app.foodmandu.model.request.feedback

class SendOrderFeedbackRequest(val orderId: String?, val rating: Int?, val comment: String?)
