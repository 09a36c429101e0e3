/*
 * Captures every argument of a form input field call so that invoke can replay
 * InputFieldKt.FormInputFieldRecompose with a new composer and flags. These arguments include the
 * FormField, an optional ConfirmedFormField, label, hint, leading and trailing icons with their
 * click callbacks, and keyboard and visual-transformation settings. The class only stores and
 * forwards values; it does not read or check any of them.
 */
package app.compose.buttons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import input.VisualTransformation;

import androidx.compose.ui.c_2;

import com.selnolin.generic.compose.composables.InputFieldKt;
import com.jalsanix.utility.utils.android.form.ConfirmedFormField;
import com.jalsanix.utility.utils.android.form.FormField;

public final class InputFieldContent implements Function2 {
  public final FormField formField;

  public final c_2 modifier;

  public final ConfirmedFormField confirmedFormField;

  public final boolean readOnly;

  public final boolean enabled;

  public final String label;

  public final String hint;

  /**
   * Icon resource ids are boxed Integer, so a null can be stored and forwarded as is; this class
   * never unboxes them.
   */
  public final Integer iconResId;

  public final Integer endIconResId;

  public final Function0 onIconClick;

  public final Function0 onEndIconClick;

  public final boolean singleLine;

  public final androidx.compose.foundation.text.b_2 keyboardOptions;

  public final androidx.compose.foundation.text.a_2 keyboardActions;

  public final VisualTransformation visualTransformation;

  public final int $changed;

  public final int $changed1;

  public final int $changed2;

  /**
   * The constructor takes enabled before readOnly and iconResId before onIconClick, an order that
   * differs from the field declarations. invoke passes the values in this constructor order, so a
   * new argument must go into both at the same position.
   */
  public InputFieldContent(FormField formField, c_2 modifier,
      ConfirmedFormField confirmedFormField, boolean enabled, boolean readOnly, String label,
      String hint, Integer iconResId, Function0 onIconClick, Integer endIconResId,
      Function0 onEndIconClick, boolean singleLine, androidx.compose.foundation.text.b_2 keyboardOptions,
      androidx.compose.foundation.text.a_2 keyboardActions, VisualTransformation visualTransformation, int $changed,
      int $changed1, int $changed2) {
    this.formField = formField;
    this.modifier = modifier;
    this.confirmedFormField = confirmedFormField;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.label = label;
    this.hint = hint;
    this.iconResId = iconResId;
    this.onIconClick = onIconClick;
    this.endIconResId = endIconResId;
    this.onEndIconClick = onEndIconClick;
    this.singleLine = singleLine;
    this.keyboardOptions = keyboardOptions;
    this.keyboardActions = keyboardActions;
    this.visualTransformation = visualTransformation;
    this.$changed = $changed;
    this.$changed1 = $changed1;
    this.$changed2 = $changed2;
  }

  @Override
  public final Object invoke(Object $composer, Object flags) {
    return InputFieldKt.FormInputFieldRecompose(this.formField, this.modifier, this.confirmedFormField, this.enabled, this.readOnly, this.label, this.hint, this.iconResId, this.onIconClick, this.endIconResId, this.onEndIconClick, this.singleLine, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.$changed, this.$changed1, this.$changed2, (androidx.compose.runtime.c_2)$composer, (Integer)flags);
  }
}
