/*
 * Holds the arguments of one CollapsingHeaderRecompose call as final fields so the call can be
 * replayed through the Function2 interface. The constructor only stores its eleven parameters.
 * invoke passes them back in the same order, followed by the composer and flags it receives, and
 * returns whatever CollapsingHeaderKt.CollapsingHeaderRecompose returns.
 */
package app.compose.buttons;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.c_2;

import com.selnolin.generic.compose.composables.CollapsingHeaderKt;
import com.selnolin.generic.compose.composables.CollapsingToolbarLayoutState;

public final class CollapsingHeaderContent implements Function2 {
  public final String title;

  public final long backgroundColor;

  public final long titleColor;

  public final long subtitleColor;

  public final c_2 modifier;

  public final CollapsingToolbarLayoutState state;

  public final Function3 toolbarIcon;

  public final Function3 subtitleContent;

  public final Function3 content;

  public final int $changed;

  public final int $changed1;

  public CollapsingHeaderContent(String title, long backgroundColor, long titleColor,
      long subtitleColor, c_2 modifier, CollapsingToolbarLayoutState state,
      Function3 toolbarIcon, Function3 subtitleContent,
      Function3 content, int $changed, int $changed1) {
    this.title = title;
    this.backgroundColor = backgroundColor;
    this.titleColor = titleColor;
    this.subtitleColor = subtitleColor;
    this.modifier = modifier;
    this.state = state;
    this.toolbarIcon = toolbarIcon;
    this.subtitleContent = subtitleContent;
    this.content = content;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }

  @Override
  public final Object invoke(Object $composer, Object flags) {
    return CollapsingHeaderKt.CollapsingHeaderRecompose(this.title, this.backgroundColor, this.titleColor, this.subtitleColor, this.modifier, this.state, this.toolbarIcon, this.subtitleContent, this.content, this.$changed, this.$changed1, (androidx.compose.runtime.c_2)$composer, (Integer)flags);
  }
}
