/*
 * Robolectric tests that click widgets of a chat library and run one app action inside a plain
 * FragmentActivity, checking listener calls, focus, timed hiding, animation end states and layout
 * heights. act is built on first use; on() makes a view the content and idles so it is attached,
 * and go() moves the main looper clock forward so delayed posts and animations run on an exact
 * schedule. log collects callback values, so one assertion checks the calls and their order.
 */
package com.app.foodmandu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.privomex.actions.ActionLambda
import com.app.foodmandu.model.OrderHistory
import com.helpcrunch.library.repository.remote.helpers.ReadMessagesHandler
import com.helpcrunch.library.ui.screens.chat.chat.adapters.holders.base.BaseHolder
import com.helpcrunch.library.ui.screens.chats_list.HcChatsListFragment
import com.helpcrunch.library.ui.screens.file_picker.adapters.MediaAdapter
import com.helpcrunch.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.helpcrunch.library.utils.cancel_popup.HcBottomPopupView
import com.helpcrunch.library.utils.locale_picker.KbLocalePickerDialog
import com.helpcrunch.library.utils.views.HCSmoothCheckBox
import com.helpcrunch.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.helpcrunch.library.utils.views.chat_bot_views.NumericKeyboard
import com.helpcrunch.library.utils.views.input.HcInputView
import com.helpcrunch.library.utils.views.placeholder.HcPlaceholderView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LibraryTest : AppTest() {
    val act by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    val log = mutableListOf<Any?>()
    fun <V : View> on(v: V) = v.also { act.setContentView(it); idle() }
    /**
     * idleFor runs the tasks due within the span, so go(99) then go(1) splits an interval at 99
     * ms.
     */
    fun go(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun widgetClicks() {
        BaseHolder(View(act)) { log += "row" }.itemView.performClick()
        View(act).also { MediaAdapter.a(it) { log += "media" } }.performClick()
        val keys = NumericKeyboard(act)
        keys.q = object : NumericKeyboard.Listener {
            override fun b(text: String) { log += text }
            override fun a() { log += "del" }
        }
        keys.getChildAt(0).performClick()
        keys.getChildAt(10).performClick()
        assertEquals(listOf(1, 1), listOf(0, 10).map { shadowOf(keys.getChildAt(it)).lastHapticFeedbackPerformed() })
        // Once the looper runs, this action is expected to have put an HcChatsListFragment first
        // among the activity's fragments, which the cast below relies on.
        ActionLambda(OrderHistory(), act, 5).invoke(null)
        idle()
        val chats = act.supportFragmentManager.fragments[0] as HcChatsListFragment
        chats.e = HcChatsListFragment.Listener { a, b, c, d, e, f, g, h, i, j, k -> log.add(listOf(a, b, c, d, e, f, g, h, i, j, k)) }
        chats.requireView().performClick()
        // Each click reached its own listener once, in order: holder, media view, first key as
        // "1", eleventh key as the delete call, then the eleven chats-list values.
        assertEquals(listOf("row", "media", "1", "del", listOf(null, null, false, false, false, true, false, null, null, false, 0)), log)
        val picker = KbLocalePickerDialog().apply { show(act.supportFragmentManager, null) }
        idle()
        picker.dialog!!.findViewById<View>(android.R.id.closeButton)!!.performClick()
        // The dismissal transaction runs later, so isAdded turns false only after this idle.
        idle()
        assertFalse(picker.isAdded)
        val input = on(HcInputView(act))
        assertFalse(input.p.isFocused)
        input.performClick()
        assertTrue(input.p.isFocused)
    }

    @Test
    fun popupCancelHidesIn100ms() {
        val popup = on(HcBottomPopupView(act))
        popup.show(50)
        popup.c.performClick()
        // The hide lands exactly 100 ms after the click: at 99 ms the popup is still shown, and
        // one more millisecond hides it and leaves b no longer queued.
        go(99)
        assertTrue(popup.isShown)
        go(1)
        assertFalse(popup.isShown || popup.a.hasCallbacks(popup.b))
    }

    @Test
    fun checkboxToggleAndAnimations() {
        val box = on(HCSmoothCheckBox(act))
        box.setChecked(true)
        box.performClick()
        assertFalse(box.s || box.t)
        assertEquals(0f, box.i)
        // 300 ms lets the unchecking animation end, after which scale is at least 1 and the floor
        // shows the unchecked color.
        go(300)
        assertFalse(box.t || box.scale < 1f)
        assertEquals(box.floorUnCheckedColor, box.floorColor)
        box.performClick()
        go(300)
        assertTrue(box.s && box.t && box.floorScale == 1f)
        assertEquals(0f, box.scale)
        assertEquals(box.checkedColor, box.floorColor)
    }

    @Test
    fun viewCallbacks() {
        val pv = Robolectric.buildActivity(HCImagePreviewerActivity::class.java).setup().get()
        pv.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        assertTrue(pv.isFinishing)
        assertEquals(android.R.anim.fade_out, shadowOf(pv).getOverriddenActivityTransition(android.app.Activity.OVERRIDE_TRANSITION_CLOSE)!!.exitAnim)
        val box = AdditionalChatContainer(act)
        box.o = AdditionalChatContainer.State.EDIT
        box.n = AdditionalChatContainer.Listener { log.add(listOf(it, box.o)) }
        // The listener reads box.o when it is called, so the expected NONE shows the state is
        // reset before the listener gets 2.
        box.getChildAt(0).performClick()
        assertEquals(listOf(listOf(2, AdditionalChatContainer.State.NONE)), log)
        val holder = HcPlaceholderView(act)
        // -1 is MATCH_PARENT; the 300 px height is expected to split into 150 for each of the two.
        act.setContentView(holder, ViewGroup.LayoutParams(-1, 300))
        idle()
        assertEquals(listOf(150, 150), listOf(holder.c.d, holder.c.h).map { it.layoutParams.height })
        // With 1, 2, 3 in c, passing 2, null and 4 leaves 1 and 3; null and the absent 4 change
        // nothing.
        val read = ReadMessagesHandler().apply { c += listOf(1, 2, 3); a(listOf(2, null, 4)) }
        assertEquals(listOf(1, 3), read.c.toList())
    }
}
