package com.welsanix.sky.grabsdk;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Class description:
 * This class allows setting a custom typeface to a Span
 * and enables subpixel text rendering
 */
public class CustomTypeFaceSpan extends MetricAffectingSpan {

	public Typeface mTypeface;
	
	public CustomTypeFaceSpan(Typeface typeface) {
		super();

		mTypeface = typeface;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// Applied in both draw and measure passes so text is measured with the same typeface it is
		// drawn with.
		ds.setTypeface(mTypeface);
		// OR keeps the flags already set on the paint and only adds subpixel rendering.
		ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
	
	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(mTypeface);
		p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

}
