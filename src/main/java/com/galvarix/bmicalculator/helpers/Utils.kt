/*
 * Converts entered heights and weights into meters, centimeters, kilograms or pounds, so BMI math
 * can run in metric units. Each converter except weightToLb branches on the dimension enum it is
 * passed.
 */
package com.galvarix.bmicalculator.helpers

import com.galvarix.bmicalculator.models.HeightDimension
import com.galvarix.bmicalculator.models.WeightDimension

object Utils {

    /**
     * Reference --- 1 kilogram = 2.20462 pounds (lbs.).
     */
    private const val KG_TO_LB = 2.20462

    /**
     * Reference --- 1 pound (lbs.) = 0.453592 kilograms.
     */
    private const val LB_TO_KG = 0.453592

    /**
     * Reference --- 1 foot = 0.3048 meters.
     */
    private const val FT_TO_M = 0.3048

    /**
     * Reference --- 1 inch (in) = 0.08333 feet.
     */
    private const val IN_TO_FT = 0.08333

    /**
     * Metric height is taken as centimeters. Imperial is feet plus inches, so 5 ft 10 in gives (5
     * + 10 × 0.08333) × 0.3048 ≈ 1.778 m. Imperial calls need a non-null heightIn or !! throws.
     */
    fun heightToMeters(height: Double, heightIn: Double?, heightDimension: HeightDimension): Double {
        return if (heightDimension == HeightDimension.METRIC) {
            height / 100
        } else {
            (height + (heightIn!! * IN_TO_FT)) * FT_TO_M
        }
    }

    /**
     * Uses the same imperial formula scaled by 100, and returns metric input unchanged.
     */
    fun heightToCm(height: Double, heightIn: Double, heightDimension: HeightDimension): Double {
        return if (heightDimension == HeightDimension.METRIC) {
            height
        } else {
            ((height + (heightIn * IN_TO_FT)) * FT_TO_M) * 100
        }
    }

    fun weightToKg(weight: Double, weightDimension: WeightDimension): Double {
        return if (weightDimension == WeightDimension.METRIC) weight else weight * LB_TO_KG
    }

    /**
     * Always treats the input as kilograms.
     */
    fun weightToLb(weight: Double): Double {
        return weight * KG_TO_LB
    }

}
