/*
 * One adapter stands for each expression. A click passes the stored id and the view to the
 * handler, so a single handler can serve many expressions.
 */
package callback;

import android.view.View;

/**
 * The click callback data binding generates for an android:onClick lambda: it hands each click to
 * the binding with the id of the expression it stands for.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListenerAdapter(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The id tells the handler which expression the click belongs to.
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onCallbackClick(int sourceId, View callbackArg_0);
    }
}
