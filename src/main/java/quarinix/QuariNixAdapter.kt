/*
 * Shows VersionUIModel items in a RecyclerView as checkboxes labeled with their version and
 * checked from isSelected. Rows are matched by version string and compared by full equality when
 * diffing. Toggling a checkbox passes the bound item to onVersion.
 */
package quarinix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.utility.bouncer.databinding.ItemQuariNixBinding
import com.selnolin.R
import version.VersionUIModel

class QuariNixAdapter(
    var onVersion: ((VersionUIModel) -> Unit)? = null,
) : ListAdapter<VersionUIModel, QuariNixAdapter.FeatureViewHolder>(FeatureDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_quari_nix, parent, false).let {
            FeatureViewHolder(it)
        }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        currentList[position]?.let { holder.bind(it) }
    }

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemQuariNixBinding.bind(itemView)

        private fun notifyChecked(
            item: VersionUIModel,
            checkbox: CompoundButton,
            isChecked: Boolean,
        ) {
            // The checkbox and the new checked state are ignored. The callback gets only the item,
            // and nothing runs when onVersion is null.
            onVersion?.invoke(item)
        }

        fun bind(item: VersionUIModel) {
            val checkBox = binding.checkBox
            checkBox.text = item.version
            // The listener is cleared first so that setting isChecked below doesn't fire the
            // previous item's listener on a recycled row.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isSelected
            checkBox.setOnCheckedChangeListener { checkbox, isChecked ->
                notifyChecked(item, checkbox, isChecked)
            }
        }
    }

    private object FeatureDiffCallback : DiffUtil.ItemCallback<VersionUIModel>() {
        /**
         * Rows with the same version string count as the same item, even if their other fields
         * differ.
         */
        override fun areItemsTheSame(
            oldItem: VersionUIModel,
            newItem: VersionUIModel,
        ): Boolean = oldItem.version == newItem.version

        override fun areContentsTheSame(
            oldItem: VersionUIModel,
            newItem: VersionUIModel,
        ): Boolean = oldItem == newItem
    }
}
