/*
 * Declares the feedback screen's view contract and a presenter that makes each call through the
 * shared request helper. In each call, the first lambda passes the value it receives, together
 * with the presenter's compositeDisposable, to a repository call. The second lambda runs with the
 * view as receiver when the call succeeds. A loaded form is shown, and both kinds of send report
 * onFeedbackSent.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import com.app.foodmandu.mvpArch.feature.repository.doCustomerFeedback
import com.app.foodmandu.mvpArch.feature.repository.doOrderFeedbackTest
import com.app.foodmandu.mvpArch.feature.repository.getOrderFeedbackTest
import com.app.foodmandu.mvpArch.feature.shared.request

interface SendFeedbackView : BaseView {
    fun showFeedbackForm(form: Any?)

    fun onFeedbackSent(result: Any?)
}

class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    @JvmField val repository = SendFeedbackRepository()

    /**
     * Needs a real order id; the fragment calls it only when one exists.
     */
    fun loadForm(orderId: String) = request({ repository.getOrderFeedbackTest(it, orderId, compositeDisposable) }) { showFeedbackForm(it) }

    fun sendOrderFeedback(feedback: SendOrderFeedbackRequest) =
        request({ repository.doOrderFeedbackTest(it, feedback, compositeDisposable) }) { onFeedbackSent(it) }

    fun sendCustomerFeedback(feedback: CustomerFeedBack) =
        request({ repository.doCustomerFeedback(it, feedback, compositeDisposable) }) { onFeedbackSent(it) }
}
