/*
 * Turns height and weight input into a BmiResult published through LiveData. Height is converted
 * with the current heightDimension and weight with weightDimension. BMI is kg/m², and the HEALTHY
 * bounds are scaled back into the user's weight unit.
 */
package com.galvarix.bmicalculator.ui.bmi

import androidx.lifecycle.MutableLiveData
import com.galvarix.bmicalculator.BaseViewModel
import com.galvarix.bmicalculator.helpers.Utils
import com.galvarix.bmicalculator.models.BmiRange
import com.galvarix.bmicalculator.models.BmiResult
import com.galvarix.bmicalculator.models.HeightDimension
import com.galvarix.bmicalculator.models.WeightDimension
import com.galvarix.bmicalculator.remote.RemoteApiInterface
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.pow

class BmiCalculatorViewModel : BaseViewModel() {

    companion object {
        private const val TAG: String = "BmiCalculatorViewModel"
    }

    @Inject
    lateinit var remoteApiInterface: RemoteApiInterface

    /**
     * This must be assigned before calculateBmi runs, or the lateinit access throws.
     */
    lateinit var weightDimension: WeightDimension

    val showImperialHeightLiveData = MutableLiveData<Boolean>()

    /**
     * The setter keeps showImperialHeightLiveData in step, so observers learn whether to show the
     * inches field.
     */
    var heightDimension: HeightDimension = HeightDimension.METRIC
        set(value) {
            field = value
            showImperialHeightLiveData.value = value == HeightDimension.IMPERIAL
        }

    val bmiResultLiveData = MutableLiveData<BmiResult>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun calculateBmi(height: Double, heightIn: Double, weight: Double) {
        val heightMeters = Utils.heightToMeters(height, heightIn, heightDimension)
        val weightKg = Utils.weightToKg(weight, weightDimension)

        // For example, 70 kg at 1.778 m gives 70 / 3.1613 ≈ 22.14, which falls in HEALTHY.
        val bmiValue = weightKg / heightMeters.pow(2)
        val bmiRange = BmiRange.fromValue(bmiValue)

        val healthyWeightRange = getHealthyWeight(heightMeters)

        // The !! throws if fromValue finds no range, for example for a NaN value when the height
        // is zero in both parts.
        val result = BmiResult(bmiValue, bmiRange!!, healthyWeightRange)
        bmiResultLiveData.value = result
    }

    /**
     * Multiplies the HEALTHY bounds by height squared, so 1.778 m gives about 58.48–79.03 kg,
     * converted to pounds for imperial weight.
     */
    private fun getHealthyWeight(m: Double): Pair<Double, Double> {
        var minWeight = BmiRange.HEALTHY.minValue * m.pow(2)
        var maxWeight = BmiRange.HEALTHY.maxValue * m.pow(2)

        if (weightDimension == WeightDimension.IMPERIAL) {
            minWeight = Utils.weightToLb(minWeight)
            maxWeight = Utils.weightToLb(maxWeight)
        }
        return Pair(minWeight, maxWeight)
    }
}
