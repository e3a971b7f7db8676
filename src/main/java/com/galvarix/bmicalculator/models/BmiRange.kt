/*
 * Maps a BMI value to a weight category with display string and color resources.
 */
package com.galvarix.bmicalculator.models

import com.galvarix.bmicalculator.R

/**
 * The bounds are half-open, [minValue, maxValue), and adjoin each other from 0.0 up to
 * Double.MAX_VALUE.
 */
enum class BmiRange(val minValue: Double, val maxValue: Double, val descriptionStringRes: Int, val colorRes: Int) {
    VERY_SEVERELY_UNDERWEIGHT(0.0, 15.0, R.string.bmi_range_very_severely_underweight, R.color.bmi_range_very_severely_underweight),
    SEVERELY_UNDERWEIGHT(15.0, 16.0, R.string.bmi_range_severely_underweight, R.color.bmi_range_severely_underweight),
    UNDERWEIGHT(16.0, 18.5, R.string.bmi_range_underweight, R.color.bmi_range_underweight),
    HEALTHY(18.5, 25.0, R.string.bmi_range_healthy, R.color.bmi_range_healthy),
    OVERWEIGHT(25.0, 30.0, R.string.bmi_range_overweight, R.color.bmi_range_overweight),
    MODERATELY_OBESE(30.0, 35.0, R.string.bmi_range_moderately_obese, R.color.bmi_range_moderately_obese),
    SEVERELY_OBESE(35.0, 40.0, R.string.bmi_range_severely_obese, R.color.bmi_range_severely_obese),
    VERY_SEVERELY_OBESE(40.0, Double.MAX_VALUE, R.string.bmi_range_very_severely_obese, R.color.bmi_range_very_severely_obese);

    companion object {
        /**
         * Returns the first constant, in declaration order, whose range holds the value. For
         * example, 25.0 gives OVERWEIGHT, not HEALTHY. Negative values, NaN, Double.MAX_VALUE and
         * infinity match nothing and yield null.
         */
        fun fromValue(value: Double): BmiRange? {
            values().forEach {
                if (value >= it.minValue && value < it.maxValue) {
                    return it
                }
            }
            return null
        }
    }
}
