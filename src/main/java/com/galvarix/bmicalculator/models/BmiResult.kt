/*
 * Bundles a BMI value, its category, and the healthy weight bounds (min, max).
 */
package com.galvarix.bmicalculator.models

data class BmiResult(val bmiValue: Double, val bmiRange: BmiRange, val healthyWeightRange: Pair<Double, Double>)
