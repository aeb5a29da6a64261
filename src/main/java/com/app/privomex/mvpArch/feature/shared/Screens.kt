package com.app.foodmandu.mvpArch.feature.shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import dispatch.request

/** Runs [source] with the saved token while the view shows progress; [show] gets the result, showError the failure. */
fun <V : BaseView> BasePresenter<V>.request(source: (String) -> Any?, show: V.(Any) -> Unit) {
    ifViewAttached(MvpBasePresenter.ViewAction<V> { it.showLoading() })
    request(source, { r -> ifViewAttached(MvpBasePresenter.ViewAction<V> { it.hideLoading(); it.show(r!!) }) }) { e ->
        ifViewAttached(MvpBasePresenter.ViewAction<V> { it.hideLoading(); it.showError((e as Throwable).localizedMessage) })
    }
}

/** A result as rows of text: a list's items, an object's values ("name: value", a list's items in turn). */
fun rowsOf(data: Any?): List<String> {
    fun row(e: JsonElement) = if (e.isJsonPrimitive) e.asString else e.asJsonObject
        .let { o -> listOf("name", "code", "messageTitle", "addressTitle").firstNotNullOfOrNull { o[it]?.asString } ?: "$o" }
    val json = Gson().toJsonTree(data)
    return when {
        json.isJsonArray -> json.asJsonArray.map(::row)
        json.isJsonObject -> json.asJsonObject.entrySet().flatMap { (name, value) ->
            if (value.isJsonArray) value.asJsonArray.map(::row) else listOf(if (value.isJsonPrimitive) "$name: ${value.asString}" else row(value))
        }
        else -> listOfNotNull(data?.let { row(json) })
    }
}

fun ListView.showRows(data: Any?) {
    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, rowsOf(data))
}

/** The trimmed text of the text view [id] under this view. */
fun View.text(id: Int) = find<TextView>(id).text.toString().trim()

/** The view [id] under this one; it must be there. */
fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

/** Hosts one fragment, named in the intent, with the intent's extras as its arguments. */
class FragmentHostActivity : GodFatherActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.container,
            supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!)
                .apply { arguments = intent.extras }).commit()
    }

    companion object {
        private const val FRAGMENT = "host_fragment"

        fun intent(context: Context, fragment: Class<out Fragment>, vararg args: Pair<String, Any?>): Intent =
            Intent(context, FragmentHostActivity::class.java).putExtra(FRAGMENT, fragment.name).putExtras(bundleOf(*args))
    }
}
