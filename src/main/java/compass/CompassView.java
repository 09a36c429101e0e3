/*
 * A 48 dp square compass image that rotates to the map bearing and, with auto-hide on, fades out
 * once the bearing is within a degree of north. updateBearing stores the bearing, then either
 * posts run() after 500 ms or shows and rotates the view. run() fades alpha to 0 over 500 ms and
 * hides the view when done. The view starts disabled and hidden, and setEnabled(true) replays the
 * stored bearing.
 */
package compass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 *
 * This class represents a compass UI which can rotate and autohide if desired.
 *
 * The view also allows the user to pass in custom drawable.
 */
public final class CompassView extends ImageView implements Runnable {

  /**
   * Non-null only while a fade is set up or running; updateBearing checks it to avoid scheduling
   * another fade, and cancelAnimation resets it.
   */
  private ViewPropertyAnimatorCompat fadeAnimator;
  private MapboxMap.OnCompassAnimationListener compassListener;

  private float bearing = 0;
  private boolean autoHide = true;
  private boolean active = false;

  public CompassView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    setEnabled(false);
    float pixelDensity = context.getResources().getDisplayMetrics().density;
    // 48 density-independent pixels in pixels, e.g. 96 px at density 2.0.
    int compassSize = (int) (48 * pixelDensity);

    ViewGroup.LayoutParams compassLayoutParams = new ViewGroup.LayoutParams(compassSize, compassSize);
    setLayoutParams(compassLayoutParams);
  }

  private void notifyListener() {
    if (active) {
      compassListener.onCompassAnimation();
    }
  }

  public void setAutoHide(boolean autoHide) {
    this.autoHide = autoHide;
  }

  public void setCompassListener(MapboxMap.OnCompassAnimationListener listener) {
    compassListener = listener;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isAligned() {
    // Within one degree of north either side: 0.5, -0.8 or 359.4 count as aligned, 2 or 358 do
    // not.
    return Math.abs(bearing) >= 359 || Math.abs(bearing) <= 1;
  }

  public boolean isAutoHide() {
    return autoHide;
  }

  public boolean isCompassVisible() {
    // True exactly when the compass should fade out: auto-hide on and bearing aligned.
    return autoHide && isAligned();
  }

  public Drawable getCompassImage() {
    return getDrawable();
  }

  /**
   * Cancel animations on CompassView
   */
  public void cancelAnimation() {
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }
    fadeAnimator = null;
  }

  /**
   * Updates CompassView with a new bearing.
   */
  public void updateBearing(final double newBearing) {
    // Stored even while disabled, so setEnabled(true) can replay it through updateBearing.
    bearing = (float) newBearing;
    if (!isEnabled()) {
      // ignore update if compass is disabled
      return;
    }

    if (isCompassVisible()) {
      // Skipped when already hidden or a fade exists, so repeated aligned bearings don't restart
      // the fade.
      if (getVisibility() != View.INVISIBLE && fadeAnimator == null) {
        // The compass bearing has the camera facing north, start the fade out timer
        postDelayed(this, 500);
      }
    } else {
      // Leaving north stops any fade, restores full opacity and rotates to the new bearing.
      cancelAnimation();
      setAlpha(1f);
      setVisibility(View.VISIBLE);
      notifyListener();
      setRotation(bearing);
    }
  }

  @Override
  public void run() {
    // Checked again because the bearing may have left north during the 500 ms delay.
    if (isCompassVisible()) {

      compassListener.onCompassAnimationFinished();

      cancelAnimation();

      setLayerType(View.LAYER_TYPE_HARDWARE, null);

      fadeAnimator = ViewCompat.animate(CompassView.this)
        .alpha(0f)
        .setDuration(500);
      fadeAnimator.setListener(new ViewPropertyAnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(View view) {
          setLayerType(View.LAYER_TYPE_NONE, null);
          setVisibility(View.INVISIBLE);
          // Clears fadeAnimator so the next aligned bearing can schedule a new fade.
          cancelAnimation();
        }
      });
    }
  }

  /**
   * Replace the drawable of the CompassView's image with another one
   *
   * @param res the new drawable
   */
  public void setCompassImage(Drawable res) {
    setImageDrawable(res);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Enabling while aligned with auto-hide on takes the else branch and hides at once without a
    // fade.
    if (enabled && !isCompassVisible()) {
      cancelAnimation();
      setAlpha(1f);
      setVisibility(View.VISIBLE);
      updateBearing(bearing);
    } else {
      cancelAnimation();
      setAlpha(0f);
      setVisibility(View.INVISIBLE);
    }
  }
}
