/*
 * Supplies the main pager's two pages: position 0 is the BMI calculator fragment and position 1 is
 * the BMR calculator fragment, each with a title read from string resources. Any other position
 * falls back to the BMI page and title. Because the adapter uses
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.galvarix.bmicalculator.ui.main.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvarix.bmicalculator.R
import com.galvarix.bmicalculator.ui.bmi.BmiCalculatorFragment
import com.galvarix.bmicalculator.ui.bmr.BmrCalculatorFragment

class MainPagerAdapter(fm: FragmentManager, ctx: Context) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val context: Context = ctx

    /**
     * Called only when the FragmentManager holds no fragment for this position, so each call
     * builds a new instance.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            BMI_INDEX -> BmiCalculatorFragment.newInstance()
            BMR_INDEX -> BmrCalculatorFragment.newInstance()
            else -> BmiCalculatorFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            BMI_INDEX -> context.getString(R.string.bmi_calculator_title)
            BMR_INDEX -> context.getString(R.string.bmr_calculator_title)
            else -> context.getString(R.string.bmi_calculator_title)
        }
    }

    override fun getCount(): Int {
        // Must agree with BMI_INDEX and BMR_INDEX, so valid positions are 0 and 1.
        return 2
    }

    companion object {
        private const val BMI_INDEX = 0
        private const val BMR_INDEX = 1
    }

}
