/*
 * Builds spinner entries for terminals from a JSON array: a "select terminal" prompt comes first,
 * then each terminal's description. loadTerminalInfo fills mTerminals and mTerminalNames together,
 * so each name sits one position after its terminal. getTerminalAtPosition maps a spinner position
 * back to its terminal.
 */
package com.welsanix.sky.grabsdk.delivery;

import android.content.Context;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.DeliverySearchBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliverySearchTerminalAdapter extends DeliverySearchBaseAdapter {

	public List<String> mTerminalNames;
	public List<DeliverySearchTerminal> mTerminals;

	public DeliverySearchTerminalAdapter(Context ctx, JSONArray Terminals) {
	    super(ctx, AppResources.layout.grab_spinner_item_with_arrow);

	    loadTerminalInfo(ctx, Terminals);

	    addAll(mTerminalNames);
	}

	private void loadTerminalInfo(Context ctx, JSONArray Terminals) {
		mTerminals = new ArrayList<>();
		mTerminalNames = new ArrayList<String>();

	    mTerminalNames.add(ctx.getString(AppResources.string.select_terminal));

	    for(int i =0; i < Terminals.length(); i++) {
			// Entries that are not JSON objects are left out of both lists; missing keys become
			// empty strings through optString.
			JSONObject terminalJSON = Terminals.optJSONObject(i);
			if(terminalJSON != null) {
                DeliverySearchTerminal terminal = new DeliverySearchTerminal();
                terminal.TerminalDescription = terminalJSON.optString("terminalDescription");
                terminal.Terminal = terminalJSON.optString("terminalName");
				mTerminals.add(terminal);

                mTerminalNames.add(terminal.TerminalDescription);
			}
		}
	}

    /**
     * Position 0 is the prompt and returns null; position 1 returns the first terminal.
     */
    public DeliverySearchTerminal getTerminalAtPosition(int position) {
        if(position > 0){
            return mTerminals.get(position -1);
        }
		return null;
	}
}
