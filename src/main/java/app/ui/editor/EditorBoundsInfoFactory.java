/*
 * Returns a fresh, empty EditorBoundsInfo builder on each call to newBuilder.
 */
package app.ui.editor;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsInfoFactory {

  public static EditorBoundsInfo.Builder newBuilder() {
    return new EditorBoundsInfo.Builder();
  }
}
