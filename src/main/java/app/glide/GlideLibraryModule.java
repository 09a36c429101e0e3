/*
 * Adds defaults: manifest parsing reports enabled, and applyOptions leaves the builder untouched
 * unless overridden.
 */
package app.glide;

import android.content.Context;

public abstract class GlideLibraryModule extends GlideComponentModule {

  public boolean isManifestParsingEnabled() {
    return true;
  }

  public void applyOptions(
      Context context, com.bumptech.glide.GlideBuilder builder) {}
}
