/*
 * Builds a zxing decode hint map from an Intent's extras, matching each extra key against a hint's
 * enum name. It returns null when there are no extras, otherwise a map that may be empty.
 * Presence-only hints become TRUE whatever the extra holds; others are copied only if the value
 * has the hint's expected type, and mismatches are logged and dropped.
 */
package app.scan;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class IntentHintParser {

    private static final String TAG = "g";
    private static final Pattern COMMA = Pattern.compile(",");

    public static Map<DecodeHintType, Object> parseHintsFromIntent(Intent intent) {
        BaseBundle extras = intent.getExtras();
        // Callers can tell "no extras at all" (null) apart from "extras but no usable hints"
        // (empty map).
        if ((extras == null) || extras.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            // These three hint types are never read from extras, even when a matching key is
            // present.
            if (hintType == DecodeHintType.CHARACTER_SET ||
                    hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK ||
                    hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }
            String hintName = hintType.name();
            if (extras.containsKey(hintName)) {
                // A Void value type marks a presence-only flag; for example, any extra named
                // TRY_HARDER yields TRY_HARDER = TRUE.
                if (hintType.getValueType().equals(Void.class)) {
                    hints.put(hintType, Boolean.TRUE);
                } else {
                    Object hintData = extras.get(hintName);
                    // Example: ALLOWED_LENGTHS expects an int[]; a String extra under that name is
                    // logged and left out of the map.
                    if (hintType.getValueType().isInstance(hintData)) {
                        hints.put(hintType, hintData);
                    } else {
                        Log.w(TAG, "Ignoring hint " + hintType + " because it is not assignable from " + hintData);
                    }
                }
            }
        }
        Log.i(TAG, "Hints from the Intent: " + hints);
        return hints;
    }

}
