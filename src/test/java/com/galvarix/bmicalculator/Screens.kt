package com.galvarix.bmicalculator

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galvarix.bmicalculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the app as a device would, with its spinners' first selections delivered. */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/** Runs what the main thread has queued, layout passes included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

inline fun <reified T> MainActivity.page(): View =
    supportFragmentManager.fragments.first { it is T }.requireView()

/** Checks that the latest dialog says [message], then closes it with its button. */
fun closeAlert(message: String) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
    assertFalse(dialog.isShowing)
}
