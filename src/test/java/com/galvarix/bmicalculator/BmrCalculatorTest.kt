/*
 * Drives the BMR page the way the BMI tests do: fill sets height, weight and age together, and
 * results are read after idle. The gender spinner starts on Male, and its position 1 is Female.
 * Putting the unit spinners at position 1 adds an inches field and clears height and weight.
 */
package com.galvarix.bmicalculator

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galvarix.bmicalculator.databinding.FragmentBmrCalculatorBinding
import com.galvarix.bmicalculator.ui.bmr.BmrCalculatorFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BmrCalculatorTest {
    private val activity = startMain()
    private val page = FragmentBmrCalculatorBinding.bind(activity.page<BmrCalculatorFragment>())

    private fun fill(height: String, weight: String, age: String) {
        page.etHeight.setText(height)
        page.etWeight.setText(weight)
        page.etAge.setText(age)
    }

    @Test
    fun submitShowsMifflinStJeorBmrByGender() {
        assertEquals("Male", (page.spGender.selectedView as TextView).text.toString())
        fill("175", "70", "30")
        page.btnSubmit.performClick()
        idle()
        // Mifflin-St Jeor for men gives 10·70 + 6.25·175 − 5·30 + 5 = 700 + 1093.75 − 150 + 5 =
        // 1648.75; for women the +5 becomes −161, which gives 1482.75.
        assertEquals("BMR: 1648.75 kcal/day", page.tvBmrResultValue.text.toString())
        assertEquals(View.VISIBLE, page.tvBmrResultValue.visibility)
        page.spGender.setSelection(1)
        idle()
        assertEquals("Female", (page.spGender.selectedView as TextView).text.toString())
        page.btnSubmit.performClick()
        idle()
        assertEquals("BMR: 1482.75 kcal/day", page.tvBmrResultValue.text.toString())
    }

    @Test
    fun imperialUnitsAndDoneOnAge() {
        // Age is left empty here, and height and weight are refilled below after the unit changes
        // clear them.
        fill("175", "70", "")
        page.spHeight.setSelection(1)
        page.spWeight.setSelection(1)
        page.spGender.setSelection(1)
        idle()
        assertEquals(View.VISIBLE, page.tilHeightIn.visibility)
        assertEquals("Height (ft)", page.tilHeight.hint.toString())
        assertEquals("", page.etHeight.text.toString() + page.etWeight.text)
        fill("5", "154", "40")
        page.etHeightIn.setText("9")
        page.etAge.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        // 5 ft 9 in and 154 lb are about 175.3 cm and 69.9 kg, and the women's formula at age 40
        // gives about 1432.9.
        assertEquals("BMR: 1432.90 kcal/day", page.tvBmrResultValue.text.toString())
    }

    @Test
    fun emptyAgeOrUnparseableHeightShowsAlertAndCalculatesNothing() {
        fill("175", "70", "")
        page.btnSubmit.performClick()
        closeAlert("Please fill in all fields.")
        fill(".", "70", "30")
        page.btnSubmit.performClick()
        closeAlert("Please fill in all fields.")
        assertEquals(View.GONE, page.tvBmrResultValue.visibility)
    }
}
