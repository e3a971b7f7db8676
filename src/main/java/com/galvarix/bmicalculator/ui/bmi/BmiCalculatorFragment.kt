/*
 * Reads height and weight from text fields and their units from two spinners, hands the parsed
 * numbers to BmiCalculatorViewModel, and shows the result the view model publishes. onCreateView
 * inflates the data-binding layout first, then onActivityCreated gets the view model and attaches
 * the button, spinner, keyboard and LiveData listeners. The submit button or the keyboard Done
 * action runs calculate, which checks the fields and calls calculateBmi. The two LiveData
 * observers then show or hide the inches field and fill in the result views. Changing a unit
 * spinner updates the view model's unit and clears the fields for that unit.
 */
package com.galvarix.bmicalculator.ui.bmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvarix.bmicalculator.BaseFragment
import com.galvarix.bmicalculator.R
import com.galvarix.bmicalculator.databinding.FragmentBmiCalculatorBinding
import com.galvarix.bmicalculator.models.BmiRange
import com.galvarix.bmicalculator.models.BmiResult
import com.galvarix.bmicalculator.models.HeightDimension
import com.galvarix.bmicalculator.models.WeightDimension

/**
 * BMI Calculator fragment
 */
class BmiCalculatorFragment : BaseFragment() {
    companion object {
        fun newInstance(): BmiCalculatorFragment {
            return BmiCalculatorFragment()
        }
    }

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the layout is inflated.
     */
    private lateinit var binding: FragmentBmiCalculatorBinding
    /**
     * Assigned in onActivityCreated before any listener or observer is attached, so those
     * callbacks can use it.
     */
    private lateinit var viewModel: BmiCalculatorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_bmi_calculator, container, false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // and its unit choices survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(BmiCalculatorViewModel::class.java)

        setOnClickListeners()
        // A Spinner reports its first selection once it is laid out, so these listeners also set
        // the view model's initial units and clear the inputs.
        setupSpinners()
        setupEditorActionListeners()
        subscribe()
    }

    private fun subscribe() {
        viewModel.run {
            // Each emitted Boolean either shows the inches field with a feet hint or hides it with
            // a plain height hint.
            showImperialHeightLiveData.observe(this@BmiCalculatorFragment, Observer {
                showImperialHeightInput(it)
            })
            bmiResultLiveData.observe(this@BmiCalculatorFragment, Observer {
                displayBmiResult(it)
            })
        }
    }

    private fun setOnClickListeners() {
        binding.btnSubmit.setOnClickListener {
            calculate()
        }
    }

    private fun setupEditorActionListeners() {
        // Only IME_ACTION_DONE on the weight field starts a calculation, and returning true
        // consumes it. Any other action returns false, so the keyboard's default handling still
        // runs.
        binding.etWeight.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                calculate()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setupSpinners() {
        binding.spHeight.run {
            // Both overrides let the superclass build or reuse the row view, then replace its text
            // with the enum's localized stringRes. This avoids the enum's toString. The casts only
            // succeed if the row layouts have a CheckedTextView or TextView as their root.
            adapter = object : ArrayAdapter<HeightDimension>(
                requireContext(),
                R.layout.support_simple_spinner_dropdown_item,
                HeightDimension.values()
            ) {
                override fun getDropDownView(
                    position: Int, convertView: View?, parent: ViewGroup
                ): View {
                    return (super.getDropDownView(position, convertView, parent) as CheckedTextView)
                        .apply {
                            text = getString(getItem(position)!!.stringRes)
                        }
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): TextView {
                    return (super.getView(position, convertView, parent) as TextView)
                        .apply {
                            text = getString(getItem(position)!!.stringRes)
                        }
                }
            }.apply {
                // The open dropdown uses the platform row layout, while the closed spinner keeps
                // the support layout given to the constructor.
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // The cast works because the adapter only holds HeightDimension values.
                    viewModel.heightDimension = binding.spHeight.selectedItem as HeightDimension

                    // Both feet and inches are cleared, so a number typed for the old unit is
                    // never read as the new one.
                    clearHeightInputs()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }

        binding.spWeight.run {
            adapter = object : ArrayAdapter<WeightDimension>(
                requireContext(),
                R.layout.support_simple_spinner_dropdown_item,
                WeightDimension.values()
            ) {
                override fun getDropDownView(
                    position: Int, convertView: View?, parent: ViewGroup
                ): View {
                    return (super.getDropDownView(position, convertView, parent) as CheckedTextView)
                        .apply {
                            text = getString(getItem(position)!!.stringRes)
                        }
                }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): TextView {
                    return (super.getView(position, convertView, parent) as TextView)
                        .apply {
                            text = getString(getItem(position)!!.stringRes)
                        }
                }
            }.apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    viewModel.weightDimension = binding.spWeight.selectedItem as WeightDimension

                    // The weight text is cleared for the same reason when the weight unit changes.
                    clearWeightInput()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    private fun calculate() {
        if (
            binding.etHeight.text.isNullOrEmpty()
            || binding.etWeight.text.isNullOrEmpty()
        ) {
            showAlertDialog(getString(R.string.fill_all_fields))

            return
        }

        val height = binding.etHeight.text.toString().toDoubleOrNull()
        val weight = binding.etWeight.text.toString().toDoubleOrNull()
        val heightIn = if (binding.etHeightIn.text.isNullOrEmpty()) {
            0.0
        } else {
            binding.etHeightIn.text.toString().toDoubleOrNull()
        }
        if (height == null || weight == null || heightIn == null) {
            showAlertDialog(getString(R.string.fill_all_fields))
            return
        }

        // The return value of calculateBmi is not used here. The screen is updated by the
        // bmiResultLiveData observer, which calls displayBmiResult.
        viewModel.calculateBmi(
            height = height,
            heightIn = heightIn,
            weight = weight
        )

        // hide keyboard if any
        hideKeyboard()

        // remove focus
        binding.clRoot.requestFocus()
    }

    /**
     * Runs from the height spinner's selection callback. Text is replaced with an empty string
     * rather than a null.
     */
    @UiThread
    private fun clearHeightInputs() {
        binding.etHeight.setText("")
        binding.etHeightIn.setText("")
    }

    @UiThread
    private fun clearWeightInput() {
        binding.etWeight.setText("")
    }

    @UiThread
    private fun showImperialHeightInput(showImperial: Boolean) {
        // GONE removes the inches field from the layout entirely in metric mode, so it takes up no
        // space.
        binding.tilHeightIn.visibility = if (showImperial) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tilHeight.hint = if (showImperial) {
            getString(R.string.height_dimension_imperial_ft)
        } else {
            getString(R.string.height)
        }
    }

    /**
     * The BMI value is formatted as a Float through a string resource. The value and the
     * description both take the range's colorRes. The ideal-weight line reads the unit label from
     * viewModel.weightDimension at the moment the result is shown.
     */
    @UiThread
    private fun displayBmiResult(bmiResult: BmiResult) {
        // bmi value
        binding.tvBmiResultValue.text = getString(
            R.string.bmi_calculator_result_bmi, bmiResult.bmiValue.toFloat()
        )

        binding.tvBmiResultValue.setTextColor(
            ContextCompat.getColor(requireContext(), bmiResult.bmiRange.colorRes)
        )

        // range description
        binding.tvBmiResultDescription.text = getString(bmiResult.bmiRange.descriptionStringRes)

        binding.tvBmiResultDescription.setTextColor(
            ContextCompat.getColor(requireContext(), bmiResult.bmiRange.colorRes)
        )

        // healthy weight range
        binding.tvBmiResultIdealRange.text = getString(
            R.string.bmi_calculator_result_ideal_weight,
            bmiResult.healthyWeightRange.first.toFloat(),
            bmiResult.healthyWeightRange.second.toFloat(),
            getString(viewModel.weightDimension.stringRes)
        )

        // make them visible
        binding.run {
            tvBmiResultValue.visibility = View.VISIBLE
            tvBmiResultDescription.visibility = View.VISIBLE
            // The ideal weight range is hidden only for BmiRange.HEALTHY and shown for every other
            // range.
            tvBmiResultIdealRange.visibility = if (bmiResult.bmiRange == BmiRange.HEALTHY) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
