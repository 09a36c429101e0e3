package app.register

import com.selnolin.dalrator.register.RegisterFormField

/**
 * Display operations the registration screen drives; field errors are keyed by form field.
 */
interface RegisterFormView {

    fun clearErrors()

    fun showLoading()

    fun hideLoading()

    fun showFormError()

    fun clearFormErrors()

    fun showFieldError(field: RegisterFormField)
}
