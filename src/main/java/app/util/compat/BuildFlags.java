/*
 * Yields FLAG_IMMUTABLE for PendingIntents on API 31 and above, where a mutability flag is
 * required, and 0 on older releases.
 */
package app.util.compat;

import android.app.PendingIntent;
import android.os.Build;

public final class BuildFlags {
    public static final int immutableFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
