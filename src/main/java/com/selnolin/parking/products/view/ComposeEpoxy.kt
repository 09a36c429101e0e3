/*
 * Wraps a composable lambda in an Epoxy model so Compose content can sit among view-based models.
 * addComposeContent builds the model, gives it the caller's string id and adds it to the
 * collector. bind later puts the content, through setThemedContent, into the ComposeView inflated
 * from the model's layout.
 */
package com.selnolin.parking.products.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme3.setThemedContent
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.selnolin.R

internal fun addComposeContent(
    group: ModelCollector,
    id: String,
    content: @Composable () -> Unit,
) {
    group.add(ComposeEpoxyModel(content).apply { id(id) })
}

private class ComposeEpoxyModel(
    private val content: @Composable () -> Unit,
) : EpoxyModel<ComposeView>() {

    override fun getDefaultLayout(): Int = R.layout.epoxy_compose_view_holder

    override fun bind(view: ComposeView) {
        super.bind(view)
        view.setThemedContent(content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeEpoxyModel) return false
        if (!super.equals(other)) return false
        // Two models count as equal only when the base model matches and both hold equal content
        // lambdas, so Epoxy's diff rebinds when either differs.
        return content == other.content
    }

    override fun hashCode(): Int = 31 * super.hashCode() + content.hashCode()
}
