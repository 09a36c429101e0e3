/*
 * Shows a list of bookmarked flights as cards, each inflated from a layout and bound through a
 * generated data binding. The adapter owns the list and the two callbacks; each view holder passes
 * its flight to the binding and wires the card's flight and back actions to those callbacks.
 * Replacing the list redraws every row.
 */
package com.selnolin.dashboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnolin.R
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.databinding.ItemBookmarkedFlightCardBinding

class BookmarkedFlightsAdapter(
    private val onFlight: (FlightUIModel) -> Unit,
    private val onMore: (FlightUIModel) -> Unit
) : RecyclerView.Adapter<BookmarkedFlightsAdapter.BookmarkedFlightViewHolder>() {
    /**
     * Each assignment replaces the whole list and calls notifyDataSetChanged, so every visible row
     * is rebound, with no item diffing.
     */
    var flights: List<FlightUIModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BookmarkedFlightViewHolder, position: Int) {
        // getOrNull skips binding when the position is past the end of the list, so the holder
        // keeps whatever it showed before.
        flights.getOrNull(position)?.let { item -> holder.bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkedFlightViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_bookmarked_flight_card,
            parent,
            false
        )
        return BookmarkedFlightViewHolder(view)
    }

    override fun getItemCount(): Int = flights.size
    
    /**
     * It is inner so that bind can reach the adapter's onFlight and onMore callbacks.
     */
    inner class BookmarkedFlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBookmarkedFlightCardBinding.bind(itemView)

        /**
         * Each bind sets new click lambdas that capture this item, so a recycled holder never
         * reports the flight it showed before; the card's back action is routed to onMore.
         */
        fun bind(item: FlightUIModel) = binding.apply {
            setFlight(item)
            setOnFlightClick { onFlight(item) }
            setOnBackClick { onMore(item) }
        }
    }
}
