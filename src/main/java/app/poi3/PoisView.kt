/*
 * Shows a POI list with a loading and error state. Setting pois feeds both the adapter and the
 * binding, setting state updates the binding, and row taps and retry clicks go to the optional
 * callbacks. The list's id is kept in saved state.
 */
package app.poi3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.poi.POIUIModel
import com.selnolin.databinding.ViewPoisBinding
import com.jalsanix.utility.utils.android.mvvm.model.UIState

@SuppressLint("ViewConstructor")
class PoisView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var pois: List<POIUIModel> = emptyList()
        set(value) {
            field = value
            adapter.submitList(value)
            binding.pois = value
        }

    var state: UIState = UIState.LOADING
        set(value) {
            field = value
            binding.uiState = value
        }

    var onPOISelected: ((POIUIModel) -> Unit)? = null

    /**
     * The callback that is fired whenever the retry button is clicked
     */
    var onRetryClicked: (() -> Unit)? = null

    val ui get() = binding

    private val binding = ViewPoisBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The lambda reads onPOISelected on each click, so a callback assigned after construction is
     * still used.
     */
    private val adapter = PoiListAdapter { onPOISelected?.invoke(it) }

    init {
        // Android only saves and restores a view's state when it has an id, so one is generated if
        // the layout gave the list none.
        ensureRecyclerId()
        with(binding.poisList) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PoisView.adapter
        }
        binding.loadingErrorView.onRetry = { onRetryClicked?.invoke() }
    }

    private fun ensureRecyclerId() {
        with(binding.poisList) {
            if (id == View.NO_ID) {
                id = View.generateViewId()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.uiState = state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val defaultId = binding.poisList.id
        // A restored Bundle carries the list id written by onSaveInstanceState. It is set before
        // the superclass restores, so a generated id matches the one used when saving. Any other
        // state keeps the current id.
        binding.poisList.id = if (state is Bundle) state.getInt(RECYCLER_VIEW_ID, defaultId) else defaultId
        // A non-Bundle state is passed through unchanged.
        super.onRestoreInstanceState((state as? Bundle)?.getParcelable<Parcelable>(SUPER_STATE) ?: state)
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = bundleOf(
            SUPER_STATE to super.onSaveInstanceState(),
            RECYCLER_VIEW_ID to binding.poisList.id
        )
        return state
    }

    companion object {

        private const val SUPER_STATE = "POI_VIEW_BUNDLE_SUPER_STATE"
        private const val RECYCLER_VIEW_ID = "POI_VIEW_RECYCLER_VIEW_ID"
    }
}
