/*
 * Computes a basal metabolic rate and publishes it through LiveData for the screen to observe. The
 * screen sets heightDimension, weightDimension and gender first, then calls calculateBmr with raw
 * inputs, which Utils converts to centimetres and kilograms.
 */
package com.galvarix.bmicalculator.ui.bmr

import androidx.lifecycle.MutableLiveData
import com.galvarix.bmicalculator.BaseViewModel
import com.galvarix.bmicalculator.helpers.Utils
import com.galvarix.bmicalculator.models.Gender
import com.galvarix.bmicalculator.models.HeightDimension
import com.galvarix.bmicalculator.models.WeightDimension
import com.galvarix.bmicalculator.remote.RemoteApiInterface
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BmrCalculatorViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "BmrCalculatorViewModel"
    }

    @Inject
    lateinit var remoteApiInterface: RemoteApiInterface

    private val disposables = CompositeDisposable()

    /**
     * Must be assigned before calculateBmr runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weightDimension: WeightDimension
    val showImperialHeightLiveData = MutableLiveData<Boolean>()
    val bmrResultLiveData = MutableLiveData<Double>()
    var heightDimension: HeightDimension = HeightDimension.METRIC
        set(value) {
            field = value
            showImperialHeightLiveData.value = value == HeightDimension.IMPERIAL
        }
    var gender: Gender = Gender.MALE

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun calculateBmr(height: Double, heightIn: Double, weight: Double, years: Int) {
        val heightCm = Utils.heightToCm(height, heightIn, heightDimension)
        // Example: 70 kg, 175 cm, 30 years, male gives 700 + 1093.75 - 150 + 5 = 1648.75. Any
        // gender other than MALE takes -161.
        val bmrResult =
                10 * Utils.weightToKg(weight, weightDimension) +
                        6.25 * heightCm - 5 * years +
                        if (gender == Gender.MALE) 5 else -161
        bmrResultLiveData.value = bmrResult
    }
}
