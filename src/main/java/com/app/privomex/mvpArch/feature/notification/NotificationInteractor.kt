package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository
import io.reactivex.disposables.CompositeDisposable

/** Shared by the offers and order notification screens. */
class NotificationInteractor {
    private val repository = NotificationRepository()

    fun fetchNotifications(token: String, d: CompositeDisposable?) = repository.fetchNotifications(token, d)
}
