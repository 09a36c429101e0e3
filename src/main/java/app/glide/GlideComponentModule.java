/*
 * Base class with an empty registerComponents for subclasses to override as needed.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideComponentModule {

  public void registerComponents(Context context,
      com.bumptech.glide.Glide glide, Registry registry) {
  }
}
