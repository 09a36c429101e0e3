/*
 * Shows one content page that the presenter supplies. The Epoxy list and the collapsing toolbar
 * are wired when the view is created, and the presenter runs between onStart and onStop. Pages are
 * rendered through showContent. The page id comes from the navigation args, falls back to
 * "airport-info" when blank, and also decides whether the controller treats the page as the root.
 * The last visible list position is saved on stop and restored when content next arrives, so
 * returning to the screen keeps its scroll place.
 */
package com.selnolin.genericcontent

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.section.GenericContentPage
import app.genericcontent.ui.GenericContentFragmentArgs
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.selnolin.R
import com.selnolin.databinding.FragmentGenericContentBinding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import contentpage.GenericContentPresenterApi
import contentpage.GenericContentView
import javax.inject.Inject

class GenericContentFragment : BaseFragment(R.layout.fragment_generic_content), GenericContentView {

    @Inject
    lateinit var presenter: GenericContentPresenterApi
    @Inject
    lateinit var contentController: GenericContentController

    /**
     * Written in onStop and read in showContent; 0 means the first render starts at the top.
     */
    private var lastVisiblePosition = 0

    private val navArgs: GenericContentFragmentArgs by navArgs()
    private val ui by viewBinding<FragmentGenericContentBinding>()

    /**
     * A blank id such as "" or "  " becomes "airport-info", the same value initRecyclerView
     * compares against for isRootPage.
     */
    override fun getPageId(): String = navArgs.pageId.takeIf { it.isNotBlank() } ?: "airport-info"


    private fun setupToolbar() {
        ui.toolbar!!.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Collapsed and expanded titles get the same font, so the face does not change while the
        // toolbar collapses.
        ui.collapsingToolbarLayout.setCollapsedTitleTypeface(
            context?.let {
                ResourcesCompat.getFont(it, R.font.avenir_medium)
            })
        ui.collapsingToolbarLayout.setExpandedTitleTypeface(
            context?.let {
                ResourcesCompat.getFont(it, R.font.avenir_medium)
            })

        applyStatusBarInset()
    }

    private fun loadHeaderImage(contentPage: GenericContentPage){

        // With an image URL Glide loads it at the view's current height; without one, the view is
        // resized to the placeholder height and shows the placeholder drawable.
        contentPage.headerImage?.let { headerImage ->
            Glide.with(this).load(headerImage)
                .into(ui.imageView)
        }  ?: run {
            ui.imageView.layoutParams.height = ui.imageView.resources.getDimensionPixelSize(R.dimen.genericcontent_header_placeholder_height)
            ui.imageView.setImageDrawable(ContextCompat.getDrawable(ui.imageView.context,
                R.drawable.ic_genericcontent_header_placeholder))
        }
    }

    private fun applyStatusBarInset() {
        // getIdentifier returns a resource id, not pixels; 0 means the system dimen was not found,
        // and then no margin is added.
        val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeight > 0) {
            ui.toolbar!!.layoutParams.let { params ->
                (params as CollapsingToolbarLayout.LayoutParams).setMargins(0, resources.getDimensionPixelSize(statusBarHeight),0,0)
                // Reassigning layoutParams makes the toolbar relayout with the status-bar-height
                // top margin.
                ui.toolbar!!.layoutParams = params
            }
        }
    }

    private fun initRecyclerView() {
        // Link taps inside list items are forwarded to the presenter.
        contentController.onLinkClicked = presenter::openLink
        contentController.isRootPage = getPageId() == "airport-info"
        ui.recyclerView!!.setController(contentController)
    }

    override fun showContent(contentPage: GenericContentPage) {
        loadHeaderImage(contentPage)
        ui.collapsingToolbarLayout.title = contentPage.title
        ui.textView.text = contentPage.title
        contentController.setData(contentPage.sections)
        (ui.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPosition(lastVisiblePosition)

        // Notifies accessibility services on the toolbar, which now holds the new page title.
        ui.collapsingToolbarLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onStart() {
        super.onStart()
        presenter.startPresenting()
    }

    override fun onStop() {
        presenter.stopPresenting()
        // Read before super.onStop while the binding and layout manager still exist.
        lastVisiblePosition = (ui.recyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need the view binding, so they run here rather than in an earlier lifecycle
        // callback.
        initRecyclerView()
        setupToolbar()
    }
}
