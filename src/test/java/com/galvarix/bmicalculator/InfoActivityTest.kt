/*
 * Opens the info screen from the main toolbar's info item and checks the launched InfoActivity.
 * Its texts must render as styled text, its list must hold one row per BmiRange in enum order with
 * that range's title and color, and its back arrow must finish it. Robolectric only records
 * started intents, so the test takes the recorded intent and builds the info activity from it.
 */
package com.galvarix.bmicalculator

import android.text.Spanned
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.galvarix.bmicalculator.databinding.ActivityInfoBinding
import com.galvarix.bmicalculator.databinding.ActivityMainBinding
import com.galvarix.bmicalculator.databinding.ItemBmiRangeBinding
import com.galvarix.bmicalculator.models.BmiRange
import com.galvarix.bmicalculator.ui.info.InfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    @Test
    fun infoItemOpensInfoScreenAndBackArrowCloses() {
        val main = startMain()
        ActivityMainBinding.bind(main.findViewById(android.R.id.content))
            .includeAppBar.toolbar.menu.performIdentifierAction(R.id.info, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, intent.component!!.className)
        val info = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        idle()
        val screen = ActivityInfoBinding.bind(info.findViewById(android.R.id.content))

        val bmiDescription = screen.tvBmiDescription.text
        // The BMI text must be a Spanned that starts with plain words, and the BMR text must
        // contain no '<', so no markup shows raw.
        assertTrue(bmiDescription is Spanned && bmiDescription.startsWith("Body Mass Index (BMI)"))
        assertFalse(screen.tvBmrDescription.text.contains("<"))

        val rows = (0 until screen.rvBmiRange.childCount).map {
            ItemBmiRangeBinding.bind(screen.rvBmiRange.getChildAt(it))
        }
        assertEquals(BmiRange.values().size, rows.size)
        assertEquals(1, screen.rvBmiRange.itemDecorationCount)
        BmiRange.values().forEachIndexed { i, range ->
            assertEquals(info.getString(range.descriptionStringRes), rows[i].tvBmiRangeTitle.text.toString())
            assertEquals(ContextCompat.getColor(info, range.colorRes), rows[i].tvBmiRangeTitle.currentTextColor)
        }
        // Row 2 spans 16 to 18.5, and the last row, index 7, has no upper bound and shows ∞.
        assertEquals(listOf("16", "18.5"), listOf(rows[2].tvMinValue.text, rows[2].tvMaxValue.text).map { it.toString() })
        assertEquals("∞", rows[7].tvMaxValue.text.toString())

        val toolbar = screen.includeAppBar.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(info.isFinishing)
    }
}
