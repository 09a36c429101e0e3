/*
 * Builds its three child views in code, left to right, and keeps the count in number, starting at
 * 1. Both buttons go through setNumber, as outside callers should. setNumber drops values below 1
 * and otherwise updates the text, then tells the listener.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: minus, the current number, plus. The number never goes below 1; every change
 * is told to the listener.
 */
public class NumberPicker extends LinearLayout {

    /** Told the new number after each change. */
    public interface NumberPickerListner {
        void onNumberChanged(int number);
    }

    /**
     * Public, but writing it directly bypasses setNumber, so the shown text and the listener fall
     * out of step.
     */
    public int number = 1;
    public final TextView minusView;
    public final TextView currentNumberView;
    public final TextView plusView;
    public NumberPickerListner listner;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = button(context, "-");
        currentNumberView = new StyledTextView(context);
        currentNumberView.setId(AppResources.id.number_picker_value);
        currentNumberView.setGravity(Gravity.CENTER);
        currentNumberView.setMinEms(2);
        plusView = button(context, "+");
        plusView.setId(AppResources.id.number_picker_plus);
        minusView.setId(AppResources.id.number_picker_minus);
        addView(minusView);
        addView(currentNumberView);
        addView(plusView);
        // Shows the initial 1 without calling setNumber, so no listener is told at construction.
        currentNumberView.setText(String.valueOf(number));
        // The lambdas read number at click time, e.g. at 1 a minus click asks for 0, which
        // setNumber drops.
        minusView.setOnClickListener(v -> setNumber(number - 1));
        plusView.setOnClickListener(v -> setNumber(number + 1));
    }

    private static TextView button(Context context, String label) {
        TextView view = new StyledTextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setMinEms(2);
        view.setClickable(true);
        return view;
    }

    public void setListner(NumberPickerListner listner) {
        this.listner = listner;
    }

    public void setNumber(int newNumber) {
        if (newNumber < 1) {
            // A rejected value changes nothing and calls no listener. There is no upper bound, but
            // at Integer.MAX_VALUE a plus click wraps to a negative value and is ignored the same
            // way.
            return;
        }
        number = newNumber;
        currentNumberView.setText(String.valueOf(number));
        if (listner != null) {
            listner.onNumberChanged(number);
        }
    }
}
