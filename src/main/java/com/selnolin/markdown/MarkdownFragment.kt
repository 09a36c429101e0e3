/*
 * Shows one block of markdown text, taken from the navigation arguments, in a recycler view driven
 * by an injected content controller. A toolbar back button pops the navigation stack. In
 * onViewCreated the controller is first attached to the recycler and then given a one-item list of
 * sections.
 */
package com.selnolin.markdown

import base.BaseFragment
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.content.section.TextSection
import app.markdown.MarkdownFragmentArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentMarkdownBinding
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import javax.inject.Inject

class MarkdownFragment : BaseFragment(R.layout.fragment_markdown) {
  @Inject
  lateinit var controller: GenericContentController

  private val binding: FragmentMarkdownBinding by viewBinding(CreateMethod.BIND)
  private val navArgs: MarkdownFragmentArgs by navArgs()
  /**
   * Read from the navigation arguments on each access and never stored in a field.
   */
  private val markdownText: String get() = navArgs.markdown

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.recyclerView.setController(controller)

    binding.toolbar.setNavigationOnClickListener { navigateUp() }

    // Pushes a list with exactly one section that holds the whole markdown string, with the
    // section's second constructor argument left null.
    controller.setData(
      listOf(
        TextSection(
          markdownText,
          null
        )
      )
    )
  }

  private fun navigateUp() {
    findNavController().navigateUp()
  }
}
