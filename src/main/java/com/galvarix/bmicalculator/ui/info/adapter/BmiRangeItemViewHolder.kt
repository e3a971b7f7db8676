/*
 * Holds one row's binding, so BmiRangeAdapter can reach that row's views.
 */
package com.galvarix.bmicalculator.ui.info.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvarix.bmicalculator.databinding.ItemBmiRangeBinding

class BmiRangeItemViewHolder(val binding: ItemBmiRangeBinding) : RecyclerView.ViewHolder(binding.root)
