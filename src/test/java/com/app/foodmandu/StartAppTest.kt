/*
 * Starts whatever activity the manifest marks as launcher, gathers the text of every shown,
 * nonblank TextView in its window, prints them with the server URL, draws the window into a PNG
 * and passes when any text was found.
 */
package com.app.foodmandu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the launcher screen over the server stand-in, its texts printed and a PNG saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {
    @Test
    fun startTheApp() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(root)
        println("Screen ${activity.javaClass.simpleName} (server ${server.url()}):")
        texts.forEach { println("  $it") }
        // Native graphics mode gives real pixels; the bitmap takes the decor view's laid-out size,
        // and a zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written under project.build.directory, or under target in the working directory.
        val png = File(System.getProperty("project.build.directory", "target"), "start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.path}")
        assertTrue(texts.isNotEmpty())
    }
}
