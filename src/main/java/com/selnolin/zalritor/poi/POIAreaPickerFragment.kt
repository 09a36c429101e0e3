/*
 * Shows point-of-interest areas as a vertical list of tappable chips below a title entry that
 * stands for no single area. The view model's area list drives the screen: each time it emits, the
 * container is cleared and rebuilt with one TextView per item, and each TextView copies that
 * item's selected flag. Tapping a chip passes its item to viewModel.onArea, and tapping the title
 * passes null.
 */
package com.selnolin.zalritor.poi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.common.TrackedFragment
import app.ui.helpers.getColorCompat
import app.ui.helpers.getDimensionPixelSize
import app.resource.Releasable
import app.ui.model.SelectableItem
import app.ui.padding.setHorizontalPadding
import app.ui.padding.setVerticalPadding
import app.viewext.applyStyleRes
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.poi.area.POIAreaViewModel
import com.selnolin.databinding.FragmentPoiAreaPickerBinding
import com.selnolin.poi.filter.model.POIAreaFilter
import com.jalsanix.utility.utils.android.extensions.collectWhenCreated
import javax.inject.Inject

class POIAreaPickerFragment : TrackedFragment(), Releasable {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  private val viewModel: POIAreaViewModel by viewModels { viewModelFactory }
  /**
   * BIND attaches to the view returned by onCreateView, so that method must inflate the matching
   * layout.
   */
  private val ui: FragmentPoiAreaPickerBinding by viewBinding<FragmentPoiAreaPickerBinding>(createMethod = CreateMethod.BIND)

  override fun close() {
    // Leaves this picker by going up one step in the navigation graph.
    findNavController().navigateUp()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.fragment_poi_area_picker, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.areas.collectWhenCreated(viewLifecycleOwner, ::handleAreas)
    // The fragment itself is registered as the observer of view model events, tied to the view
    // lifecycle.
    viewModel.events.observe(viewLifecycleOwner, this)
    ui.titleText.setOnClickListener {
      // Null stands for no single area, which is the choice the title represents.
      viewModel.onArea(null)
    }
    // Marks the title selected before the first area list arrives.
    ui.titleText.isSelected = true
  }

  private fun createFilterView(item: SelectableItem<POIAreaFilter>): TextView {
    val label = item.data.area
    return TextView(requireContext()).apply {
      layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // Keeps the existing left, top and right margins and only sets a small bottom gap between
        // chips.
        setMargins(leftMargin, topMargin, rightMargin, context.getDimensionPixelSize(R.dimen.margin_xs))
      }
      applyStyleRes(R.style.TextViewStyle_SubTitle1)
      setHorizontalPadding(resources.getDimensionPixelSize(R.dimen.padding_m))
      setVerticalPadding(resources.getDimensionPixelSize(R.dimen.toolbar_height))
      setBackgroundResource(R.drawable.bg_chip)
      setTextColor(context.getColorCompat(R.color.gray_700))
      text = label
      // The whole item goes back to the view model, not just its label.
      setOnClickListener { viewModel.onArea(item) }
      isSelected = item.isSelected
    }
  }

  private fun handleAreas(items: List<SelectableItem<POIAreaFilter>>) {
    // Clearing first stops repeated emissions from stacking duplicate chips.
    ui.contentLayout.removeAllViews()
    // "All areas" stays selected while no single area is selected
    ui.titleText.isSelected = items.none(SelectableItem<POIAreaFilter>::isSelected)
    items.forEach { item ->
      ui.contentLayout.addView(createFilterView(item))
    }
  }
}
