/*
 * Height unit choice; IMPERIAL makes converters read feet plus inches.
 */
package com.galvarix.bmicalculator.models

import com.galvarix.bmicalculator.R

enum class HeightDimension (val stringRes: Int) {
    METRIC(R.string.height_dimension_metric),
    IMPERIAL(R.string.height_dimension_imperial)
}
