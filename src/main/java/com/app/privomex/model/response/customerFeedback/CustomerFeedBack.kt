/*
 * Feedback message with optional image URLs.
 */
package com.app.foodmandu.model.response.customerFeedback

class CustomerFeedBack(val message: String?, val imageUrls: List<String>?)
