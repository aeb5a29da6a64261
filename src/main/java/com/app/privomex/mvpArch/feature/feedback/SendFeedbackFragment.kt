/*
 * Lets the user write a comment and collect image links. It then sends order feedback if an
 * orderId argument exists, or general customer feedback if not. The link list is shared with the
 * horizontal image adapter, so appending to it and notifying the adapter is what shows a new
 * image. With an order id, that order's form is loaded into a list. For either kind, a successful
 * send hides loading, shows a toast and finishes the host activity.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.os.Bundle
import app.privomex.handlers.CallbackDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackGetImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.showRows
import com.app.foodmandu.mvpArch.feature.shared.text
import com.app.foodmandu.mvpArch.feature.shared.find

/** An order's feedback form, or the customer's own feedback when no order is given; images attach by link. */
class SendFeedbackFragment : BaseMvpFragment<SendFeedbackView, SendFeedbackPresenter>(), SendFeedbackView {
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * replaced.
     */
    val imageUrls = mutableListOf<String>()
    /**
     * Read from the arguments on every access; null means there is no order.
     */
    val orderId get() = arguments?.getString("orderId")

    override fun createPresenter() = SendFeedbackPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_send_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val images = view.find<RecyclerView>(R.id.rvImages)
        images.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        images.adapter = FeedbackGetImagesAdapter(imageUrls, CallbackDispatcher(this, 26))
        view.find<View>(R.id.btnAddImage).setOnClickListener {
            // Empty text is ignored. Any other text, even only spaces, is appended exactly as
            // typed.
            view.text(R.id.etImageUrl).takeIf { it.isNotEmpty() }?.let { imageUrls += it; images.adapter?.notifyDataSetChanged() }
        }
        // Customer feedback gets a copy of imageUrls, so links added later do not change what was
        // sent.
        view.find<View>(R.id.btnSend).setOnClickListener {
            val comment = view.text(R.id.etComment)
            // Rating text that is not an integer, such as "4.5" or "", is sent as null. With no
            // presenter the let yields null and the elvis branch runs, which also does nothing.
            orderId?.let { presenter?.sendOrderFeedback(SendOrderFeedbackRequest(it, view.text(R.id.etRating).toIntOrNull(), comment)) }
                ?: presenter?.sendCustomerFeedback(CustomerFeedBack(comment, imageUrls.toList()))
        }
        // The form is requested only when an order id is present.
        orderId?.let { presenter?.loadForm(it) }
    }

    override fun showFeedbackForm(form: Any?) =
        requireView().find<ListView>(R.id.lvItems).showRows(form)

    override fun onFeedbackSent(result: Any?) {
        hideLoading()
        Toast.makeText(requireContext(), R.string.feedback_sent, Toast.LENGTH_SHORT).show()
        // Finishes the host activity, not just this fragment.
        activity?.finish()
    }
}
