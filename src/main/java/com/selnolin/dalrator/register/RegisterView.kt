/*
 * Declares the screen operations the presenter calls: loading, per-field errors, form validity,
 * registration failure and register button state.
 */
package com.selnolin.dalrator.register

interface RegisterView {

    fun showLoading()

    fun hideLoading()

    fun showFieldError(field: RegisterFormField, error: Throwable? = null)

    fun clearFieldError(field: RegisterFormField)

    fun showFormValid()

    fun showFormInvalid()

    fun showRegistrationError()

    fun enableRegisterButton()

    fun disableRegisterButton()
}
