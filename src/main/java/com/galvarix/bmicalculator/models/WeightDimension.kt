/*
 * Weight unit choice; IMPERIAL puts the healthy range in pounds.
 */
package com.galvarix.bmicalculator.models

import com.galvarix.bmicalculator.R

enum class WeightDimension (val stringRes: Int) {
    METRIC(R.string.weight_dimension_metric),
    IMPERIAL(R.string.weight_dimension_imperial)
}
