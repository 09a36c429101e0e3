package animation.interpolators;

import android.view.animation.Interpolator;

/**
 * Creates a piecewise linear interpolator from a set of y values. The range of x values is [0,1].
 */
abstract class PiecewiseInterpolator implements Interpolator {

  private final float[] values;
  private final float step;

  /**
   * Needs at least two values: with one, step becomes infinite and the clamped index becomes
   * negative.
   */
  protected PiecewiseInterpolator(float[] values) {
    this.values = values;
    this.step = 1f / (float) (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    // Out-of-range inputs return 0 or 1 directly, not the first or last value.
    if (input >= 1f) {
      return 1f;
    } else if (input <= 0f) {
      return 0f;
    }
    // Make sure (int) will round down to the lower value and not round anywhere in
    // the length of this interval.
    float f = (float) (values.length - 1);

    int index = (int) (f * input);
    // We'll allow the end to round to the previous value.
    index = Math.min(index, values.length - 2);
    // For example, values {0, 0.5, 1} and input 0.75 give index 1 and step 0.5, so the result is
    // 0.5 + (0.25 / 0.5) * 0.5 = 0.75.
    float currentStep = step * index;
    // We can now choose this slice on the piecewise function.
    return (
      values[index] +
      (input - currentStep) / step *
      (values[index + 1] - values[index])
    );
  }
}
