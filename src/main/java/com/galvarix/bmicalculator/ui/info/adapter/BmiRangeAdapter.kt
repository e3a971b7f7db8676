/*
 * Shows a fixed list of BmiRange values as RecyclerView rows. Each row shows the range's bounds,
 * title and title colour from that range's resources.
 */
package com.galvarix.bmicalculator.ui.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvarix.bmicalculator.R
import com.galvarix.bmicalculator.databinding.ItemBmiRangeBinding
import com.galvarix.bmicalculator.models.BmiRange
import java.text.DecimalFormat

class BmiRangeAdapter(
        private val dataset: List<BmiRange>
) : RecyclerView.Adapter<BmiRangeItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BmiRangeItemViewHolder {
        val itemBinding = ItemBmiRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BmiRangeItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = dataset.size

    override fun onBindViewHolder(holder: BmiRangeItemViewHolder, position: Int) {
        val bmiRange = getItem(position)
        // The context comes from a bound view, so strings and colours are resolved from it.
        val context = holder.binding.tvMinValue.context

        // The pattern keeps at most one decimal and drops a trailing zero: 18.5 shows as "18.5"
        // and 25.0 as "25".
        val df = DecimalFormat("#.#")
        holder.binding.tvMinValue.text = df.format(bmiRange.minValue)
        // A maxValue of Double.MAX_VALUE marks a range with no upper bound, so the infinity string
        // is shown instead of a number.
        holder.binding.tvMaxValue.text = if (bmiRange.maxValue == Double.MAX_VALUE) {
            context.getString(R.string.infinity)
        } else {
            df.format(bmiRange.maxValue)
        }
        holder.binding.tvBmiRangeTitle.text = context.getString(bmiRange.descriptionStringRes)
        // ContextCompat resolves the colour resource to a colour int, and that int is applied to
        // the title.
        holder.binding.tvBmiRangeTitle.setTextColor(ContextCompat.getColor(context, bmiRange.colorRes))
    }

    private fun getItem(position: Int): BmiRange = dataset[position]
}
