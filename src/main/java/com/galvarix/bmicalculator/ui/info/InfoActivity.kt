/*
 * Sets up the info screen. It inflates the layout through data binding, obtains InfoViewModel from
 * ViewModelFactory and attaches the toolbar. It then fills the two description TextViews from
 * string resources and lists every BmiRange constant in a RecyclerView. All of this happens once,
 * in onCreate.
 */
package com.galvarix.bmicalculator.ui.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvarix.bmicalculator.BaseBackArrowActivity
import com.galvarix.bmicalculator.R
import com.galvarix.bmicalculator.databinding.ActivityInfoBinding
import com.galvarix.bmicalculator.di.ViewModelFactory
import com.galvarix.bmicalculator.extensions.toSpanned
import com.galvarix.bmicalculator.models.BmiRange
import com.galvarix.bmicalculator.ui.info.adapter.BmiRangeAdapter

class InfoActivity : BaseBackArrowActivity() {

    private lateinit var binding: ActivityInfoBinding
    private lateinit var viewModel: InfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before the steps below, because each of them reads views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info)
        viewModel = ViewModelProviders.of(this, ViewModelFactory(this))
                .get(InfoViewModel::class.java)

        setupToolbar(binding.includeAppBar.toolbar)

        setDescriptionTexts()
        setBmiRangeRecyclerView()
        subscribe()
    }

    private fun setDescriptionTexts() {
        // The resource string goes through toSpanned, so the TextView receives a Spanned rather
        // than the raw string.
        val bmiDescription = getString(R.string.activity_info_bmi_description).toSpanned()
        binding.tvBmiDescription.text = bmiDescription

        val bmrDescription = getString(R.string.activity_info_bmr_description).toSpanned()
        binding.tvBmrDescription.text = bmrDescription
    }

    private fun setBmiRangeRecyclerView() {
        // This captures the activity, because inside the with block `this` refers to the
        // RecyclerView.
        val context = this
        with(binding.rvBmiRange) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The list does not take part in nested scrolling with any scrolling parent it sits
            // in.
            isNestedScrollingEnabled = false
            // There is one row per enum constant, in the order the constants are declared.
            adapter = BmiRangeAdapter(BmiRange.values().toList())
        }
    }

    private fun subscribe() {

    }
}
