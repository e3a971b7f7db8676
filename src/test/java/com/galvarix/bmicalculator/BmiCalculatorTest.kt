/*
 * Drives the BMI page of the main activity under Robolectric by typing into fields, switching unit
 * spinners and submitting by button or by Done, then reads the result views. JUnit makes a new
 * instance for each test, so each test has its own activity and binding. idle runs the main
 * thread's queue after each action, so queued work such as spinner selection callbacks lands
 * before anything is read.
 */
package com.galvarix.bmicalculator

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvarix.bmicalculator.databinding.FragmentBmiCalculatorBinding
import com.galvarix.bmicalculator.models.BmiRange
import com.galvarix.bmicalculator.ui.bmi.BmiCalculatorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BmiCalculatorTest {
    private val activity = startMain()
    private val page = FragmentBmiCalculatorBinding.bind(activity.page<BmiCalculatorFragment>())

    /**
     * Each view's text color must equal the range's color resource, resolved against the activity.
     */
    private fun assertColor(colorRes: Int, vararg views: TextView) =
        views.forEach { assertEquals(ContextCompat.getColor(activity, colorRes), it.currentTextColor) }

    @Test
    fun submitShowsHealthyBmiAndHidesKeyboard() {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        page.etHeight.setText("175")
        page.etWeight.setText("70")
        // Focus and keyboard come first so the asserts below prove that submitting hid the
        // keyboard and moved focus to the root.
        page.etWeight.requestFocus()
        inputMethodManager.showSoftInput(page.etWeight, 0)
        page.btnSubmit.performClick()
        idle()
        // 70 / 1.75² = 70 / 3.0625 = 22.86, shown to one decimal as 22.9, which lies in the
        // healthy range that starts at 18.5.
        assertEquals("BMI: 22.9", page.tvBmiResultValue.text.toString())
        assertEquals("Healthy", page.tvBmiResultDescription.text.toString())
        assertColor(R.color.bmi_range_healthy, page.tvBmiResultValue, page.tvBmiResultDescription)
        assertEquals(View.VISIBLE, page.tvBmiResultDescription.visibility)
        assertEquals(View.GONE, page.tvBmiResultIdealRange.visibility)
        assertFalse(shadowOf(inputMethodManager).isSoftInputVisible)
        assertTrue(page.clRoot.hasFocus())
    }

    @Test
    fun unitChangeClearsFieldsAndTogglesInches() {
        page.etHeight.setText("5")
        page.etWeight.setText("70")
        // Position 1 of the height spinner is feet: it shows the inches field, renames the hint
        // and clears height but leaves weight.
        page.spHeight.setSelection(1)
        idle()
        assertEquals(View.VISIBLE, page.tilHeightIn.visibility)
        assertEquals("Height (ft)", page.tilHeight.hint.toString())
        assertEquals("", page.etHeight.text.toString())
        assertEquals("70", page.etWeight.text.toString())
        page.etHeightIn.setText("3")
        page.spHeight.setSelection(0)
        // Switching height back hides and clears inches, and switching weight clears only the
        // weight field.
        page.spWeight.setSelection(1)
        idle()
        assertEquals(View.GONE, page.tilHeightIn.visibility)
        assertEquals("Height", page.tilHeight.hint.toString())
        assertEquals("", page.etHeightIn.text.toString())
        assertEquals("", page.etWeight.text.toString())
    }

    @Test
    fun imperialOverweightShowsHealthyRangeInPounds() {
        page.spHeight.setSelection(1)
        page.spWeight.setSelection(1)
        idle()
        page.etHeight.setText("5")
        page.etHeightIn.setText("10")
        page.etWeight.setText("200")
        page.etWeight.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        // 5 ft 10 in is 1.778 m and 200 lb is 90.72 kg, so 90.72 / 3.161 = 28.7. BMI 18.5 and 25
        // at 3.161 m² are 58.48 and 79.03 kg, which are 128.9 and 174.2 lb.
        assertEquals("BMI: 28.7", page.tvBmiResultValue.text.toString())
        assertEquals("Overweight", page.tvBmiResultDescription.text.toString())
        assertColor(R.color.bmi_range_overweight, page.tvBmiResultValue, page.tvBmiResultDescription)
        assertEquals("Healthy weight: 128.9 – 174.2 lb", page.tvBmiResultIdealRange.text.toString())
        assertEquals(View.VISIBLE, page.tvBmiResultIdealRange.visibility)
    }

    @Test
    fun emptyOrUnparseableFieldShowsAlertAndCalculatesNothing() {
        page.etWeight.setText("70")
        page.btnSubmit.performClick()
        closeAlert("Please fill in all fields.")
        page.etWeight.setText("")
        page.etHeight.setText("175")
        page.btnSubmit.performClick()
        closeAlert("Please fill in all fields.")
        // A lone dot is not empty but parses to no number, and it gets the same alert as an empty
        // field.
        page.etWeight.setText(".")
        page.btnSubmit.performClick()
        closeAlert("Please fill in all fields.")
        assertEquals(View.GONE, page.tvBmiResultValue.visibility)
    }

    @Test
    fun rangesAreHalfOpen() {
        // Each range includes its lower bound and excludes its upper one, and negatives and NaN
        // match no range.
        assertNull(BmiRange.fromValue(-0.1))
        assertEquals(BmiRange.VERY_SEVERELY_UNDERWEIGHT, BmiRange.fromValue(0.0))
        assertEquals(BmiRange.UNDERWEIGHT, BmiRange.fromValue(18.49))
        assertEquals(BmiRange.HEALTHY, BmiRange.fromValue(18.5))
        assertEquals(BmiRange.OVERWEIGHT, BmiRange.fromValue(25.0))
        assertEquals(BmiRange.VERY_SEVERELY_OBESE, BmiRange.fromValue(1e300))
        assertNull(BmiRange.fromValue(Double.NaN))
    }
}
