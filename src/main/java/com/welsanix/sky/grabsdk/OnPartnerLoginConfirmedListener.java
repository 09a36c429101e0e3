/*
 * Single callback that reports whether a partner login was confirmed, together with an Exception
 * value.
 */
package com.welsanix.sky.grabsdk;

public interface OnPartnerLoginConfirmedListener {
	void onPartnerLoginConfirmed(boolean confirmed, Exception error);
}
