/*
 * Feedback questions for one order, as plain strings.
 */
package com.app.foodmandu.model.response.feedbackNew

class FeedbackResponseNew {
    var orderId: String? = null
    var questions: List<String>? = null
}
