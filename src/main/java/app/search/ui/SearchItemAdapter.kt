/*
 * Shows search history entries and highlighted suggestions in one RecyclerView list, each with its
 * own layout. getItemViewType maps an item's subtype to a view type. onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder casts the holder back, so all three must agree. Both
 * holders show a label and an image and report clicks through the shared onItemClickListener.
 * ListAdapter computes list updates with DIFF_CALLBACK.
 */
package app.search.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.dap.ui.databinding.ItemSearchHistoryBinding
import com.jalsanix.dap.ui.databinding.ItemSearchSuggestionBinding
import app.ui.extensions.loadImageUri
import com.selnolin.R
import items.SearchItem
import items.SearchItem.HighlightedSuggestion
import items.SearchItem.HistoryItem

internal class SearchItemAdapter : ListAdapter<SearchItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The listener is read when a row is clicked, not when it is bound. Setting or replacing it
     * later therefore still reaches rows already on screen.
     */
    var onItemClickListener: ((item: SearchItem) -> Unit)? = null

    /**
     * This when is an expression with no else branch. It compiles only because HistoryItem and
     * HighlightedSuggestion together cover every SearchItem.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is HistoryItem -> SearchItemAdapter.VIEW_TYPE_HISTORY
            is HighlightedSuggestion -> SearchItemAdapter.VIEW_TYPE_SUGGESTION
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (val item = getItem(position)) {
            is HistoryItem -> (holder as HistoryViewHolder).bind(item)
            is HighlightedSuggestion -> (holder as SuggestionViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than history falls through to the suggestion layout.
        if (viewType == SearchItemAdapter.VIEW_TYPE_HISTORY) {
            val binding =
                ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return HistoryViewHolder(binding)
        }

        val binding = ItemSearchSuggestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SuggestionViewHolder(binding)
    }

    inner class SuggestionViewHolder(private val ui: ItemSearchSuggestionBinding) :
        RecyclerView.ViewHolder(ui.root) {
        fun bind(suggestion: SearchItem) {
            ui.labelText.setText(suggestion.label)

            ui.iconImage.apply {
                // The image URL is read with a safe call, so an item without an image still
                // reaches loadImageUri together with a placeholder drawable.
                loadImageUri(suggestion.image?.imageUrl, R.drawable.ph_cardboard_box)

                contentDescription = suggestion.image?.description
            }

            itemView.setOnClickListener {
                onItemClickListener?.invoke(suggestion)
            }
        }
    }

    inner class HistoryViewHolder(private val ui: ItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(ui.root) {

        fun bind(history: SearchItem) {
            ui.labelText.setText(history.label)

            ui.iconImage.apply {
                loadImageUri(history.image?.imageUrl, R.drawable.ph_cardboard_box)

                contentDescription = history.image?.description
            }

            itemView.setOnClickListener {
                onItemClickListener?.invoke(history)
            }
        }
    }

    companion object {
        const val MAX_CACHED_VIEWS = 8

        private val VIEW_TYPE_HISTORY = 0
        private val VIEW_TYPE_SUGGESTION = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchItem>() {

            // Item identity is full equality. An item whose fields change is treated as a removal
            // plus an insertion, not as an in-place update.
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(
                oldItem: SearchItem,
                newItem: SearchItem
            ) =
                oldItem == newItem

            // Only labels are compared. A new item of the other subtype casts to null here instead
            // of throwing.
            override fun areContentsTheSame(
                oldItem: SearchItem,
                newItem: SearchItem
            ) =
                when (oldItem) {
                    is HistoryItem -> oldItem.label == (newItem as? HistoryItem)?.label
                    is HighlightedSuggestion -> oldItem.label == (newItem as? HighlightedSuggestion)?.label
                }
        }
    }

}
