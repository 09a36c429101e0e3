/*
 * Identifies each registration form input so validation and error display can target one field.
 */
package com.selnolin.dalrator.register

enum class RegisterFormField {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PASSWORD,
    CONFIRM_PASSWORD
}
