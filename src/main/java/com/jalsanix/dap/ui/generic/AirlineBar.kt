/*
 * Bar showing an airline's code, name and logo. Both overloads fill the same three views from
 * different models, and the logo is loaded asynchronously by Glide into the logo view.
 */
package com.jalsanix.dap.ui.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.airline.AirlineSummaryModel
import com.bumptech.glide.Glide
import com.jalsanix.dap.ui.databinding.ViewAirlineBarBinding
import genericcontent.GenericContentItem

class AirlineBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ViewAirlineBarBinding

    init {
        binding = ViewAirlineBarBinding.inflate(LayoutInflater.from(context), this)

    }

    /**
     * For a generic item, the description fills the code view and the title fills the name view.
     */
    fun setAirlineInfo(viewModel: GenericContentItem) {
        binding.airlineCode.text = viewModel.description
        binding.airlineName.text = viewModel.title

        // Glide.with(view) ties the request to the lifecycle of the fragment or activity that
        // holds this view.
        Glide.with(this)
                .load(viewModel.image)
                .into(binding.airlineLogo)
    }

    fun setAirlineInfo(viewModel: AirlineSummaryModel) {
        binding.airlineCode.text = viewModel.airlineCode
        binding.airlineName.text = viewModel.airlineName

        Glide.with(this)
                .load(viewModel.logoUrl)
                .into(binding.airlineLogo)
    }
}
