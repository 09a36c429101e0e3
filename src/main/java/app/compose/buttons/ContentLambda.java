/*
 * Stores the arguments of one ButtonsKt.GenericButtonRecompose call so that invoke can repeat the
 * call with a composer and flags supplied later.
 */
package app.compose.buttons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import buttons.ButtonColors;

import androidx.compose.ui.c_2;

import borders.ButtonBorder;

public final class ContentLambda implements Function2 {
  public final Function0 onClick;

  public final c_2 modifier;

  public final long borderColor;

  public final boolean enabled;

  public final boolean loading;

  public final ButtonColors colors;

  public final ButtonBorder border;

  public final Function3 content;

  public final int $changed;

  public final int $changed1;

  /**
   * Parameter order differs from the field declarations: colors comes before borderColor, and
   * border before enabled. invoke forwards the fields in this constructor order, not in
   * declaration order.
   */
  public ContentLambda(Function0 onClick, c_2 modifier, ButtonColors colors,
      long borderColor, ButtonBorder border, boolean enabled, boolean loading,
      Function3 content, int $changed, int $changed1) {
    this.onClick = onClick;
    this.modifier = modifier;
    this.colors = colors;
    this.borderColor = borderColor;
    this.border = border;
    this.enabled = enabled;
    this.loading = loading;
    this.content = content;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }

  @Override
  public final Object invoke(Object $composer, Object flags) {
    return ButtonsKt.GenericButtonRecompose(this.onClick, this.modifier, this.colors, this.borderColor, this.border, this.enabled, this.loading, this.content, this.$changed, this.$changed1, (androidx.compose.runtime.c_2)$composer, (Integer)flags);
  }
}
