package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.privomex.handlers.CallbackDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter.Category
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The rows a store answer holds: a list, a page of items, or the answer itself. */
fun rowsOf(result: Any?): List<Any?> = when (result) {
    is FoodItemsDto -> result.items.orEmpty().onEach { result.deliverySchedule?.let(CallbackDispatcher(it, 6)) }
    is List<*> -> result
    is JsonArray -> result.toList()
    is JsonObject -> result.entrySet().flatMap { (it.value as? JsonArray)?.toList().orEmpty() }
    null -> emptyList()
    else -> listOf(result)
}

fun rowText(row: Any?) = when (row) {
    is Food -> "#${row.foodId}${if (row.isFavourite) " ♥" else ""}${row.deliveryScheduleIcon?.let { " [${it.substringAfterLast('/')}]" } ?: ""}"
    is FoodCart -> "#${row.productId} ${row.name} ×${row.quantity?.toInt()}"
    is JsonObject -> (row["name"] ?: row["title"])?.asString ?: "$row"
    else -> "$row"
}

/** Shows the rows, a check mark beside the products in [marked]. */
@JvmOverloads
fun ListView.showRows(result: Any?, marked: Set<Int?> = emptySet()) {
    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
        rowsOf(result).map { rowText(it) + if (it is Food && it.foodId in marked) " ✓" else "" })
}

/** The categories (or brands) listed under [key] in a store answer. */
fun categoriesIn(store: Any?, key: String): ArrayList<Category> = runCatching {
    Gson().fromJson<ArrayList<Category>>(Gson().toJsonTree(store).asJsonObject[key], object : TypeToken<ArrayList<Category>>() {}.type)
}.getOrNull() ?: ArrayList()

/** The product ids of a cart's rows. */
fun productIdsIn(cart: Any?) = ArrayList(rowsOf(cart).mapNotNull { runCatching { Gson().toJsonTree(it).asJsonObject["productId"].asInt }.getOrNull() })

/** A store section: a list of rows and a back button, for the store given in the arguments. */
abstract class StoreListFragment<V : MvpView, P : MvpPresenter<V>> : BaseMvpFragment<V, P>() {
    val storeId get() = arguments?.getString("storeId")?.toIntOrNull()
    val list get() = requireView().findViewById<ListView>(R.id.lvItems)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_list, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener { activity?.onBackPressed() }
    }
}
