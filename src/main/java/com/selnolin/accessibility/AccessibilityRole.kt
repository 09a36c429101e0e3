/*
 * Defines seven accessibility role constants for describing interactive elements.
 */
package com.selnolin.accessibility

enum class AccessibilityRole {
    Button,
    Checkbox,
    DropDownList,
    EditBox,
    Switch,
    Image,
    RadioButton
}
