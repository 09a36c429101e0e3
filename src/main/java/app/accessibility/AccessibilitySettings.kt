package app.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import com.jalsanix.utility.utils.android.accessibility.model.AnimationSpeed
import com.jalsanix.utility.utils.android.accessibility.model.ColorCorrectionMode
import java.util.Locale
import timber.log.Timber

class AccessibilitySettings(private val context: Context) {
    companion object {
        /**
         * A secure setting counts as enabled only when its value is exactly 1.
         */
        private const val SECURE_SETTING_ENABLED = 1
    }
    /**
     * Read on every access so changes in configuration or services show up without recreating this
     * class.
     */
    private val configuration: Configuration get() = context.resources.configuration
    private val accessibilityManager: AccessibilityManager get() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val isHighTextContrastEnabled: Boolean get() = isSecureSettingEnabled("high_text_contrast_enabled")

    /**
     * Whether color correction (daltonizer) is turned on. [getColorCorrectionMode] returns which
     * color correction, if any, is active.
     */
    val isDaltonizerEnabled: Boolean get() = isSecureSettingEnabled("accessibility_display_daltonizer_enabled")

    /**
     * Whether bold text is enabled. Always false below API level 31.
     */
    val isBoldTextEnabled: Boolean get() = isFontWeightAdjusted()

    /**
     * @return True if the dark theme mode is used
     */
    val isDarkModeEnabled: Boolean
        get() = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Raw animation scales from the global settings, 0 when not set, and the [AnimationSpeed]
     * each of them maps to.
     */
    fun getAnimatorDurationScale(): Float = Settings.Global.getFloat(context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    /**
     * A missing setting reads as 0f, the same value as animations switched off.
     */
    fun getTransitionAnimationScale(): Float = Settings.Global.getFloat(context.contentResolver,
        Settings.Global.TRANSITION_ANIMATION_SCALE, 0f)
    fun getWindowAnimationScale(): Float = Settings.Global.getFloat(context.contentResolver,
        Settings.Global.WINDOW_ANIMATION_SCALE, 0f)
    fun getAnimatorSpeed() = AnimationSpeed.fromScale(getAnimatorDurationScale())
    fun getTransitionSpeed() = AnimationSpeed.fromScale(getTransitionAnimationScale())
    fun getWindowSpeed() = AnimationSpeed.fromScale(getWindowAnimationScale())

    /** Whether a TalkBack service is enabled. */
    val isTalkBackEnabled: Boolean get() = isAccessibilityServiceEnabled("talkbackservice")

    /** True when none of the animator, transition and window animations is disabled. */
    val areAnimationsEnabled: Boolean
        get() = getAnimatorSpeed() != AnimationSpeed.Disabled &&
            getTransitionSpeed() != AnimationSpeed.Disabled &&
            getWindowSpeed() != AnimationSpeed.Disabled

    /**
     * The currently active [ColorCorrectionMode]. [ColorCorrectionMode.Disabled] when the setting
     * is not set, [ColorCorrectionMode.Unknown] for an unrecognised id or when reading it fails.
     */
    fun getColorCorrectionMode(): ColorCorrectionMode = readColorCorrectionMode()

    /** Whether the configuration reports a positive font weight adjustment (API level 31+). */
    private fun isFontWeightAdjusted(): Boolean {
        // Font weight adjustment exists only from API level 31, so older devices always report
        // false.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            false
        } else {
            // An undefined adjustment is excluded first, and only a positive value counts as bold.
            configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
                configuration.fontWeightAdjustment > 0
        }
    }

    /** With [isPartial], a service matches when its lower-cased class name contains [name]. */
    private fun isAccessibilityServiceEnabled(name: String, isPartial: Boolean = true): Boolean {
        // FEEDBACK_ALL_MASK lists enabled services of every feedback type, not just spoken
        // feedback.
        val enabledAccessibilityServicesList = accessibilityManager
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .asSequence()
            .mapNotNull { getServiceClassName(it) }
        // [name] must be lower case because the class names are lower-cased with Locale.ROOT
        // before matching.
        return enabledAccessibilityServicesList.any {
            if (isPartial) it.contains(name) else it == name
        }
    }

    /**
     * Services without resolve or service info are dropped, since they have no class name to
     * match.
     */
    private fun getServiceClassName(info: AccessibilityServiceInfo): String? =
        info.resolveInfo?.serviceInfo?.name?.lowercase(Locale.ROOT)

    /**
     * A failed read is treated as disabled rather than passed on to the caller.
     */
    private fun isSecureSettingEnabled(setting: String): Boolean {
        return try {
            Settings.Secure.getInt(context.contentResolver, setting, 0) == SECURE_SETTING_ENABLED
        } catch (_: Throwable) {
            false
        }
    }

    private fun readColorCorrectionMode(): ColorCorrectionMode = try {
        // The default of -1 marks the setting as absent and maps to Disabled.
        when (val id = Settings.Secure.getInt(
            context.contentResolver,
            "accessibility_display_daltonizer",
            -1 /* default */
        )) {
            -1 -> ColorCorrectionMode.Disabled
            // 0 maps to Monochromacy, so only -1 means Disabled.
            0 -> ColorCorrectionMode.Monochromacy
            11 -> ColorCorrectionMode.Protanomaly
            12 -> ColorCorrectionMode.CorrectDeuteranomaly
            13 -> ColorCorrectionMode.Tritanomaly
            else -> {
                Timber.w("Found unknown ColorCorrectionMode with id: $id")
                ColorCorrectionMode.Unknown
            }
        }
    } catch (t: Throwable) {
        // The failure is logged and reported as Unknown, so this method never throws to its
        // caller.
        Timber.w("Failed to fetch the active ColorCorrectionMode $t")
        ColorCorrectionMode.Unknown
    }

    fun getFontScale(): Float = configuration.fontScale
}
