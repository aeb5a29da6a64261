package org.jsoup.nodes

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

/** Hands an Rx value (kind 1) or a task's result (kind 2) to its target. */
class ValueForwarder(private val target: Any, private val kind: Int) : Consumer<Any?>, OnSuccessListener<Any?> {
    override fun accept(value: Any?) = forward(value)

    override fun onSuccess(value: Any?) = forward(value)

    @Suppress("UNCHECKED_CAST")
    private fun forward(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }
}
