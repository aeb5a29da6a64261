/*
 * Shows a horizontal list of rating images, a comment box and a send button. Tapping the image at
 * position n stores n plus one as the rating and shows it. The button serializes the order id,
 * rating and comment to JSON and hands that, with the activity, to the presenter. The outcome
 * comes back through onRatingSubmitted.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.google.gson.Gson
import com.app.foodmandu.mvpArch.feature.shared.find

/** Rates the vendor of an order: a tapped star sets the rating, the button sends it with the comment. */
class VendorRatingActivity : BaseMvpActivity<VendorRatingView, VendorRatingPresenter>(), VendorRatingView {
    /**
     * Stays 0 until an image is tapped, and 0 is what a send without a tap carries.
     */
    var rating = 0

    override fun createPresenter() = VendorRatingPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_rating)
        find<RecyclerView>(R.id.rvImages).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = VendorRatingImagesAdapter(5) { position: Int -> onRatingImageClick(position) }
        }
        find<View>(R.id.btnSend).setOnClickListener { presenter?.submitRating(this, ratingData()) }
    }

    fun onRatingImageClick(position: Int) {
        // Positions start at 0, so tapping the third image (position 2) gives rating 3.
        rating = position + 1
        find<TextView>(R.id.tvStatus).text = getString(R.string.rating, rating)
    }

    /** What the rating request sends. */
    fun ratingData(): String = Gson().toJson(mapOf("orderId" to intent.getStringExtra("orderId"), "rating" to rating,
        "comment" to find<EditText>(R.id.etComment).text.toString()))

    override fun onRatingSubmitted(result: Any?) {
        hideLoading()
        Toast.makeText(this, R.string.rating_sent, Toast.LENGTH_SHORT).show()
        // The result value is not read: any call here closes the screen after the toast.
        finish()
    }
}
