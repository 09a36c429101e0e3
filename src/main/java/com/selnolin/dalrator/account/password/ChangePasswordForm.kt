/*
 * Holds the three change-password inputs as form fields bound to a coroutine scope, each with an
 * ordered list of rules that map to a user-facing message from the text provider. Null values are
 * treated as empty strings before validation. The new-password rules run one validator call and
 * split its result by exception type into separate messages. The confirm rule reads the
 * new-password field's current value whenever it runs, so matching is checked against whatever is
 * typed there at validation time.
 */
package com.selnolin.dalrator.account.password

import app.account.password.ChangePasswordEvents
import app.validation.ConfirmPasswordValidator
import app.validation.PasswordValidator
import com.selnolin.user.exception.InvalidPasswordException
import com.selnolin.user.exception.PasswordTooShortException
import com.jalsanix.utility.utils.android.form.Form
import com.jalsanix.utility.utils.android.form.FormEntry
import com.jalsanix.utility.utils.android.form.FormField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.immutableListOf
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope

class ChangePasswordForm(
    textProvider: ChangePasswordEvents,
    override val coroutineScope: CoroutineScope,
    private val validatePassword: PasswordValidator,
    private val validateConfirmPassword: ConfirmPasswordValidator,
) : Form() {
    /**
     * Only required-ness is checked here, and the real check happens on the server through the use
     * case.
     */
    val currentPassword = FormField(
        coroutineScope,
        persistentListOf(FormField.notBlankWithMessage(textProvider.requiredFieldMessage)),
    )

    val newPassword = FormField(
        coroutineScope,
        persistentListOf(
            FormField.notBlankWithMessage(textProvider.requiredFieldMessage),
            FormField.validationWithMessage(textProvider.passwordTooShortMessage) { newPwd ->
                val error = validatePassword.validate(newPwd ?: "").error
                // Passes unless the validator's error is specifically a too-short failure, so an
                // invalid-password error does not trigger this message.
                error !is PasswordTooShortException
            },
            FormField.validationWithMessage(textProvider.invalidPasswordMessage) { newPwd ->
                val error = validatePassword.validate(newPwd ?: "").error
                // Mirror of the rule above: only an InvalidPasswordException fails it, so each
                // failure type gets its own message.
                error !is InvalidPasswordException
            }
        ),
    )

    val confirmNewPassword = FormField(
        coroutineScope,
        persistentListOf(
            FormField.notBlankWithMessage(textProvider.requiredFieldMessage),
            FormField.validationWithMessage(textProvider.passwordsNotMatchingMessage) { confirmPwd ->
                validateConfirmPassword.validate(
                    newPassword.valueFlow.value ?: "",
                    confirmPwd ?: "",
                ).valid
            }
        )
    )
    /**
     * Gathers the three fields so the base Form can act on all of them, for example in validate().
     */
    override val entries: ImmutableList<FormEntry> = immutableListOf(
        currentPassword,
        newPassword,
        confirmNewPassword
    )

}
