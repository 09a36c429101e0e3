/*
 * Base string adapter for spinners whose dropdown draws position 0 as a header row and every other
 * position as a plain item, each with its own layout. getDropDownView reuses a recycled view only
 * when it holds the text view id that fits the position's kind. Otherwise it inflates the right
 * layout before setting the item's text.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public abstract class DeliverySearchBaseAdapter extends ArrayAdapter<String> {
    public DeliverySearchBaseAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            // Vertical padding of the dropdown list is removed whenever the header row is drawn.
            parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), 0);
        }

        TextView text = null;

        // reuse the view only if it has the text view expected for this position
        if (convertView != null) {
            // A recycled view of the wrong kind is discarded here, so a header layout never shows
            // an item row and an item layout never shows the header.
            if (position == 0 && convertView.findViewById(AppResources.id.spinner_dropdown_title) != null) {
                text = (TextView) convertView.findViewById(AppResources.id.spinner_dropdown_title);
            } else if (position > 0 && convertView.findViewById(AppResources.id.spinner_dropdown_item_text) != null) {
                text = (TextView) convertView.findViewById(AppResources.id.spinner_dropdown_item_text);
            } else {
                convertView = null;
            }
        }

        // inflate the view
        if (convertView == null) {
            if (position == 0) {
                convertView = View.inflate(parent.getContext(), AppResources.layout.grab_spinner_dropdown_top_item_with_header, null);
                text = (TextView) convertView.findViewById(AppResources.id.spinner_dropdown_title);
            } else {
                convertView = View.inflate(parent.getContext(), AppResources.layout.grab_spinner_dropdown_item, null);
                text = (TextView) convertView.findViewById(AppResources.id.spinner_dropdown_item_text);
            }
        }

        // text is set by either the reuse branch or the inflate branch, and each looks up the id
        // that its layout is expected to contain.
        text.setText(getItem(position));

        return convertView;
    }
}
