/*
 * Shows POIs in a RecyclerView list. Each row binds a POIUIModel's name, location, amenity icons
 * and image, and a tap on the row hands that model to the callback given at construction. Items
 * are matched by POI id, and a matched row counts as unchanged when its image URL and name are
 * equal.
 */
package app.poi3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.poi.POIUIModel
import app.ui.extensions.loadImageUri
import app.ui.sizing.setSize
import com.selnolin.R
import com.selnolin.databinding.ItemPoiListBinding
import extensions.getLogoRes

internal class PoiListAdapter(private val onPoiClicked: (POIUIModel) -> Unit) : ListAdapter<POIUIModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        // The binding is inflated without the parent, so the row root's layout params are not
        // built against the RecyclerView.
        val binding = ItemPoiListBinding.inflate(LayoutInflater.from(parent.context))
        return PoiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PoiViewHolder).bind(getItem(position))
    }

    internal inner class PoiViewHolder internal constructor(private val containerView: ItemPoiListBinding) :
        RecyclerView.ViewHolder(containerView.root) {

        internal fun bind(poiUIModel: POIUIModel) {
            containerView.subtitleView.text = poiUIModel.poi.name
            containerView.titleView.text = poiUIModel.location
            containerView.contentLayout.setOnClickListener { onPoiClicked(poiUIModel) }

            // Rows are recycled, so old amenity icons are cleared before the current POI's icons
            // are added; without this they would pile up.
            containerView.container.removeAllViews()
            for (amenity in poiUIModel.poi.amenities) {
                val imageView = ImageView(itemView.context)
                imageView.setImageResource(amenity.getLogoRes())
                // The amenity_size dimension is truncated to whole pixels by toInt.
                setSize(imageView, itemView.resources.getDimension(R.dimen.amenity_size).toInt())
                containerView.container.addView(imageView)
            }

            containerView.iconView.loadImageUri(poiUIModel.poi.imageUrl)
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<POIUIModel>() {

            override fun areItemsTheSame(oldItem: POIUIModel, newItem: POIUIModel): Boolean {
                return oldItem.poi.id == newItem.poi.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: POIUIModel, newItem: POIUIModel): Boolean {
                // Location and amenities are not compared, so a change in only those fields does
                // not rebind a row with the same id.
                return oldItem.poi.imageUrl == newItem.poi.imageUrl && oldItem.poi.name == newItem.poi.name
            }
        }
    }
}
