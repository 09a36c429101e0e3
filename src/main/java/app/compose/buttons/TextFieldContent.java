/*
 * Captures the arguments of a plain text input call so that invoke can replay
 * InputFieldKt.TextInputFieldRecompose with a later composer and flags. These are a current String
 * value with its onValueChange callback, plus label, placeholder, icons, text style and keyboard
 * settings. Unlike InputFieldContent, it holds the text directly rather than a FormField.
 */
package app.compose.buttons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import input.VisualTransformation;

import typography.TextStyle;

import androidx.compose.ui.c_2;

import com.selnolin.generic.compose.composables.InputFieldKt;

public final class TextFieldContent implements Function2 {
  public final String value;

  /**
   * Stored unchanged and handed to TextInputFieldRecompose; this class never calls it itself.
   */
  public final Function1 onValueChange;

  public final c_2 modifier;

  public final boolean enabled;

  public final boolean readOnly;

  public final String label;

  public final Integer iconResId;

  public final Integer endIconResId;

  public final Function0 onIconClick;

  public final Function0 onEndIconClick;

  public final String placeholder;

  public final boolean singleLine;

  public final TextStyle textStyle;

  public final androidx.compose.foundation.text.b_2 keyboardOptions;

  public final androidx.compose.foundation.text.a_2 keyboardActions;

  public final VisualTransformation visualTransformation;

  public final int $changed;

  public final int $changed1;

  public final int $changed2;

  /**
   * Parameters arrive in the order invoke forwards them, which is not the field declaration order.
   * For example, onIconClick precedes endIconResId here but follows it among the fields, so keep
   * the constructor and invoke in step when adding an argument.
   */
  public TextFieldContent(String value, Function1 onValueChange,
      c_2 modifier, boolean enabled, boolean readOnly, String label,
      Integer iconResId, Function0 onIconClick, Integer endIconResId,
      Function0 onEndIconClick, String placeholder, boolean singleLine,
      TextStyle textStyle, androidx.compose.foundation.text.b_2 keyboardOptions,
      androidx.compose.foundation.text.a_2 keyboardActions,
      VisualTransformation visualTransformation, int $changed, int $changed1, int $changed2) {
    this.value = value;
    this.onValueChange = onValueChange;
    this.modifier = modifier;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.label = label;
    this.iconResId = iconResId;
    this.onIconClick = onIconClick;
    this.endIconResId = endIconResId;
    this.onEndIconClick = onEndIconClick;
    this.placeholder = placeholder;
    this.singleLine = singleLine;
    this.textStyle = textStyle;
    this.keyboardOptions = keyboardOptions;
    this.keyboardActions = keyboardActions;
    this.visualTransformation = visualTransformation;
    this.$changed = $changed;
    this.$changed1 = $changed1;
    this.$changed2 = $changed2;
  }

  @Override
  public final Object invoke(Object $composer, Object flags) {
    return InputFieldKt.TextInputFieldRecompose(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.label, this.iconResId, this.onIconClick, this.endIconResId, this.onEndIconClick, this.placeholder, this.singleLine, this.textStyle, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.$changed, this.$changed1, this.$changed2, (androidx.compose.runtime.c_2)$composer, (Integer)flags);
  }
}
