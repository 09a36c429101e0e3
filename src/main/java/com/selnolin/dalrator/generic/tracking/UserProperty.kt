/*
 * Lists device, accessibility and account traits reported as user properties, each with the string
 * key it is stored under.
 */
package com.selnolin.dalrator.generic.tracking

enum class UserProperty(val key: String) {
    SystemLanguage("system_language"),
    DarkModeEnabled("dark_mode_enabled"),
    HighContrastEnabled("high_contrast_enabled"),
    ReducedMotionEnabled("reduced_motion_enabled"),
    BoldTextEnabled("bold_text_enabled"),
    PreferredFontSize("preferred_font_size"),
    /**
     * The key adds an enabled suffix that the constant name lacks.
     */
    VoiceControl("voice_control_enabled"),
    ColorBlindModeEnabled("color_blind_mode_enabled"),
    ColorBlindModeType("color_blind_mode_type"),
    LoginStatus("login_status"),
    /**
     * The key is plural, unlike the constant name.
     */
    VehicleAmount("vehicles_amount")
}
