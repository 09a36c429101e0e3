/*
 * Deprecated contract in which both Glide callbacks are abstract, so every implementer must write
 * applyOptions and registerComponents.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

  void applyOptions(Context context,
      com.bumptech.glide.GlideBuilder builder);

  void registerComponents(Context context,
      com.bumptech.glide.Glide glide, Registry registry);
}
