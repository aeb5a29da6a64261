package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import com.app.foodmandu.mvpArch.feature.shared.callAction
import com.app.foodmandu.mvpArch.feature.shared.request

interface SendFeedbackView : BaseView {
    fun showFeedbackForm(form: Any?)

    fun onFeedbackSent(result: Any?)
}

class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    @JvmField val repository = SendFeedbackRepository()

    fun loadForm(orderId: String) = request({ callAction(repository, it, orderId, compositeDisposable, 25) }) { showFeedbackForm(it) }

    fun sendOrderFeedback(feedback: SendOrderFeedbackRequest) =
        request({ callAction(repository, it, feedback, compositeDisposable, 23) }) { onFeedbackSent(it) }

    fun sendCustomerFeedback(feedback: CustomerFeedBack) =
        request({ callAction(repository, it, feedback, compositeDisposable, 24) }) { onFeedbackSent(it) }
}
