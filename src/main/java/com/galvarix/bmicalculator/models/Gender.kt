/*
 * Gender options, each carrying a display string resource.
 */
package com.galvarix.bmicalculator.models

import com.galvarix.bmicalculator.R

enum class Gender (val stringRes: Int) {
    MALE(R.string.bmr_calculator_male),
    FEMALE(R.string.bmr_calculator_female)
}
