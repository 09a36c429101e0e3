package app.register

import com.selnolin.dalrator.register.RegisterFormField

/**
 * What the registration screen asks of its presenter: a field changed, the terms were toggled or
 * opened, the privacy notice was opened, register was tapped, or the screen stopped.
 */
interface RegisterFormView {

    fun stop()

    fun onPrivacyNoticeClicked()

    fun onRegisterClicked()

    fun onTermsToggled()

    fun onTermsClicked()

    fun onFieldChanged(field: RegisterFormField)
}
