/*
 * Collects height, weight, age, height unit, weight unit and gender for a BMR calculation and
 * shows the result. The view is inflated through data binding in onCreateView. Once the activity
 * exists, the fragment gets its view model, wires the submit button, spinners and keyboard action,
 * and observes two LiveData streams. Spinner choices go straight into view model fields, while
 * submit parses the text fields and calls calculateBmr. The result returns through
 * bmrResultLiveData, and showImperialHeightLiveData shows or hides the extra inches field.
 */
package com.galvarix.bmicalculator.ui.bmr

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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.galvarix.bmicalculator.BaseFragment
import com.galvarix.bmicalculator.R
import com.galvarix.bmicalculator.databinding.FragmentBmrCalculatorBinding
import com.galvarix.bmicalculator.models.Gender
import com.galvarix.bmicalculator.models.HeightDimension
import com.galvarix.bmicalculator.models.WeightDimension

class BmrCalculatorFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentBmrCalculatorBinding
    /**
     * Assigned in onActivityCreated before any listener or observer is attached, so those
     * callbacks can use it without a check.
     */
    private lateinit var viewModel: BmrCalculatorViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bmr_calculator,
                container,
                false
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment's scope lives.
        viewModel = ViewModelProviders.of(this).get(BmrCalculatorViewModel::class.java)
        // The view model must already be assigned here, because the spinner listeners and
        // subscribe both write to or observe it.
        setOnClickListeners()
        setupSpinners()
        setupEditorActionListeners()
        subscribe()
    }

    private fun subscribe() = with(viewModel) {
        // The Boolean tells whether the height is entered in feet plus inches rather than as a
        // single number.
        showImperialHeightLiveData.observe(this@BmrCalculatorFragment) { showImperialHeightInput(it) }
        bmrResultLiveData.observe(this@BmrCalculatorFragment) { displayBmrResult(it) }
    }

    private fun setOnClickListeners() {
        binding.btnSubmit.setOnClickListener { calculate() }
    }

    private fun setupEditorActionListeners() {
        // Only the Done action on the age field starts a calculation. Returning true consumes that
        // action, and false leaves any other action to default handling.
        binding.etAge.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                calculate()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setupSpinners() {
        // Each adapter shows its enum values through their stringRes text instead of toString(),
        // for both the closed spinner and its dropdown rows.
        binding.spHeight.let {
            it.adapter = object : ArrayAdapter<HeightDimension>(
                    context!!,
                    R.layout.support_simple_spinner_dropdown_item,
                    HeightDimension.values()
            ) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                        (super.getDropDownView(position, convertView, parent) as CheckedTextView)
                                .apply { text = getString(getItem(position)!!.stringRes) }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): TextView =
                        (super.getView(position, convertView, parent) as TextView)
                                .apply { text = getString(getItem(position)!!.stringRes) }
            }.apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            // A spinner also reports its initial selection after layout, so this runs once at
            // startup as well as on every user change.
            binding.spHeight.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.heightDimension = binding.spHeight.selectedItem as HeightDimension
                    // Clearing keeps a number typed under the old unit from being submitted under
                    // the new one, for example 180 entered as centimetres and then read as feet.
                    clearHeightInputs()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
        }
        binding.spWeight.let {
            it.adapter = object : ArrayAdapter<WeightDimension>(
                    context!!,
                    R.layout.support_simple_spinner_dropdown_item,
                    WeightDimension.values()
            ) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                        (super.getDropDownView(position, convertView, parent) as CheckedTextView)
                                .apply { text = getString(getItem(position)!!.stringRes) }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): TextView =
                        (super.getView(position, convertView, parent) as TextView)
                                .apply { text = getString(getItem(position)!!.stringRes) }
            }.apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            binding.spWeight.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.weightDimension = binding.spWeight.selectedItem as WeightDimension
                    // Clears the weight field for the same reason as the height fields above.
                    clearWeightInput()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
        }
        binding.spGender.let {
            it.adapter = object : ArrayAdapter<Gender>(
                    context!!,
                    R.layout.support_simple_spinner_dropdown_item,
                    Gender.values()
            ) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                        (super.getDropDownView(position, convertView, parent) as CheckedTextView)
                                .apply { text = getString(getItem(position)!!.stringRes) }

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): TextView =
                        (super.getView(position, convertView, parent) as TextView)
                                .apply { text = getString(getItem(position)!!.stringRes) }
            }.apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            binding.spGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Gender changes no input meaning, so no field is cleared.
                    viewModel.gender = binding.spGender.selectedItem as Gender
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Validation happens in two stages: the required fields must be non-empty, and then every
     * value must parse as a number.
     */
    private fun calculate() {
        // The inches field is left out of this check because it is optional.
        if (binding.etHeight.text.isNullOrEmpty() ||
                binding.etWeight.text.isNullOrEmpty() ||
                binding.etAge.text.isNullOrEmpty()) {
            showAlertDialog(getString(R.string.fill_all_fields))
            return
        }

        val height: Double? = binding.etHeight.text.toString().toDoubleOrNull()
        val weight: Double? = binding.etWeight.text.toString().toDoubleOrNull()
        val age: Int? = binding.etAge.text.toString().toIntOrNull()
        // An empty inches field counts as 0.0, so metric input or a feet-only entry such as 5
        // gives 5 ft 0 in. Non-numeric text becomes null and is rejected below.
        val heightImperialIn: Double? = if (binding.etHeightIn.text.isNullOrEmpty()) {
            0.0
        } else {
            binding.etHeightIn.text.toString().toDoubleOrNull()
        }
        // This catches text that passed the empty check but does not parse, such as "1.2.3" for
        // height or "30.5" for the integer age.
        if (height == null || weight == null || age == null || heightImperialIn == null) {
            showAlertDialog(getString(R.string.fill_all_fields))
            return
        }

        viewModel.calculateBmr(height, heightImperialIn, weight, age)
        hideKeyboard()
        // Moving focus to the root layout takes it off the edited field once the keyboard is
        // hidden.
        binding.clRoot.requestFocus()
    }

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
        // GONE rather than INVISIBLE collapses the space, so the metric layout shows no gap.
        binding.tilHeightIn.visibility = if (showImperial) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // In imperial mode the main height field holds feet, and the inches go in the separate
        // field shown above.
        binding.tilHeight.hint = if (showImperial) {
            getString(R.string.height_dimension_imperial_ft)
        } else {
            getString(R.string.height)
        }
    }

    @UiThread
    private fun displayBmrResult(bmr: Double) {
        // The format string receives the raw Double, so any rounding is left to the string
        // resource. The result text stays hidden until the first value arrives.
        binding.tvBmrResultValue.text = getString(R.string.bmr_calculator_result_bmr, bmr)
        binding.tvBmrResultValue.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Creates a fragment with no arguments, since all of its state comes from user input and
         * the view model.
         */
        fun newInstance() = BmrCalculatorFragment()
    }
}
