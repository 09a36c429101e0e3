/*
 * Checks a RegisterForm one field at a time: validateField picks the validator and the form value
 * for a RegisterFormField, and findInvalidFields runs that check over every field.
 */
package app.register

import com.selnolin.dalrator.register.RegisterFormField

import validation.EmailValidator
import validation.ValidationResult
import app.validation.ConfirmPasswordValidator
import app.validation.FirstNameValidator
import app.validation.LastNameValidator
import app.validation.PasswordValidator

class RegisterFormValidator(
    private val validateFirstName: FirstNameValidator,
    private val validateLastName: LastNameValidator,
    private val validateEmailAddress: EmailValidator,
    private val validatePassword: PasswordValidator,
    private val validateConfirmPassword: ConfirmPasswordValidator
) {

    /**
     * Returns the invalid fields in the order RegisterFormField declares them, or an empty list
     * when the whole form passes.
     */
    fun findInvalidFields(form: RegisterForm) =
        RegisterFormField.values().filter { !validateField(it, form).valid }

    fun validateField(formField: RegisterFormField, form: RegisterForm): ValidationResult<Throwable> =
        when (formField) {
            RegisterFormField.FIRST_NAME -> validateFirstName.validate(form.firstName)
            RegisterFormField.LAST_NAME -> validateLastName.validate(form.lastName)
            RegisterFormField.EMAIL -> validateEmailAddress.validate(form.email)
            RegisterFormField.PASSWORD -> validatePassword.validate(form.password)
            // Confirm password is the only check that reads two values, so it can fail even when
            // the password alone is valid.
            RegisterFormField.CONFIRM_PASSWORD -> validateConfirmPassword.validate(form.password, form.confirmPassword)
        }
}
