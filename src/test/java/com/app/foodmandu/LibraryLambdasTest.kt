/*
 * Calls LambdaDispatcher, CallbackDispatcher, PresenterCallback and DispatchAdapter on many
 * receivers and kind numbers, gathering every result into one list. A single assertion then
 * compares that list with the expected sequence. s builds a serializer whose descriptor has the
 * given name. d runs a kind on a fresh descriptor builder, collects kind 10 for each element index
 * of a descriptor made from it, and appends the builder's b.
 */
package com.app.foodmandu

import androidx.room.*
import androidx.sqlite.db.SupportSQLiteDatabase as D
import androidx.sqlite.db.SupportSQLiteOpenHelper as O
import app.privomex.handlers.*
import com.google.android.gms.tasks.*
import com.google.android.material.datepicker.*
import dispatch.LambdaDispatcher as L
import kotlinx.serialization.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.internal.*
import org.junit.Assert.*
import org.junit.Test

class LibraryLambdasTest : AppTest() {
    fun s(n: String) = KSerializer<Any> { SerialDescriptor { n } }
    fun d(t: Any, k: Int) = ClassSerialDescriptorBuilder("").let { L(t, k)(it); SerialDescriptorImpl("", SerialKind.CONTEXTUAL.a, it).run { f.indices.map { L(this, 10)(it) } } + it.b }

    @Test
    fun libraryLambdas() {
        val e = Exception("x")
        val l = mutableListOf(1)
        // The map holds itself as key and value, so its entries print as "(this Map)=1" and
        // "2=(this Map)".
        val m = linkedMapOf<Any, Any>().apply { put(this, 1); put(2, this) }
        val f = L(kotlin.jvm.internal.Ref.BooleanRef(), 6)
        val w = listOf(Exception("x"), Exception("$e"), Exception("y"))
        // Both mutexes start locked; the two dispatcher calls below must leave both unlocked,
        // which logs false.
        val (u, v) = List(2) { kotlinx.coroutines.sync.MutexImpl(true) }
        val (x, y) = listOf(Deprecated("x"), Deprecated("y"))
        val h = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(O::class.java, D::class.java)) { _, _, _ -> }
        val r = RoomConnectionManager()
        val k = coil3.disk.DiskLruCache()
        val i = object : coil3.Image {}
        val db = object : RoomDatabase() { override fun createOpenCallback() = object : O.Callback(1) { override fun onCreate(d: D) {}; override fun onUpgrade(d: D, o: Int, n: Int) {} } }
        fun c(t: Any, n: Int, v: Any? = e) = CallbackDispatcher(t, n)(v)
        L(u, 8)(e); L(v, v.CancellableContinuationWithOwner())(e)
        // Applied to l itself, kind 4 prints the list as "(this Collection)"; applied to
        // listOf(1), it gives "[1]".
        val log = (listOf(listOf(1), l).map { L(l, 4)(it) } + m.entries.map { L(m, 5)(it) } + listOf(null, 1, null).filter { f(it) as Boolean } +
            w.map { z -> L({ _: Throwable -> z }, 7)(e) } + (u.isLocked || v.isLocked) + d(PolymorphicSerializer(String::class, x, y), 9) +
            d(TripleSerializer(s("A"), s("B"), s("C")), 13) + L(PluginGeneratedSerialDescriptor("", arrayOf("x", "y"), s("A"), s("B")), 12)(1) +
            d(ObjectSerializer<Any>(y), 11) + c(java.util.concurrent.Callable { 5 }, 23) + (c(db, 25, DatabaseConfiguration(app, "") { h as O }) === h) +
            c(r, 24, h) + (r.g === h) + c(k, 28) + k.l + (c(i, 29) === i)).toMutableList()
        val t = androidx.transition.Transition().addListener { log += 1 }
        // Both rounds run onCancel; together they add 0, 1 and 2 to the log.
        for (z in listOf(Runnable { log += 0 }, null)) PresenterCallback(z, 0, t, Runnable { log += 2 }).onCancel()
        callbacks.DispatchAdapter(listeners.ActionCallback({ z: Any? -> log.add(z) }, 0), 6).call(null)
        val p = TaskCompletionSource<Any?>(); val q = CancellationTokenSource()
        val g = PresenterCallback(p, 0, java.util.concurrent.atomic.AtomicBoolean(), q)
        // The two canceled-task calls log false and then true, and the result task logs true once
        // the source holds "a".
        fun n() = (g.then(Tasks.forCanceled()) as Task<*>).result ?: q.token.isCancellationRequested
        log.add(listOf(n(), n(), g.then(Tasks.forResult("a")) is Task<*> && p.task.result == "a"))
        val a = SingleDateSelector()
        with(MaterialDatePicker(app, a, 0)) { a.select(0); log.add(listOf(q0.isEnabled, o0.performClick(), q0.isEnabled, o0.isChecked, L, textInput.visibility, o0.performClick(), L)) }
        assertEquals(listOf("[1]", "(this Collection)", "(this Map)=1", "2=(this Map)", 1, null, w[0], w[1], null, false,
            "type: kotlin.String", "value: kotlinx.serialization.Polymorphic<String>", x, y, "first: A", "second: B", "third: C", "y: B", y,
            5, true, Unit, true, Unit, true, true, 0, 1, 2, null, listOf(false, true, true), listOf(false, true, true, true, 1, 0, true, 0)), log)
    }
}
