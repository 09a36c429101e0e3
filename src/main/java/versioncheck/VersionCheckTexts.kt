package versioncheck

/**
 * This data class is used to provide the version check (minVersionCheck) with text data.
 * @property requiredUpdateTitle the informative text to show to the user if the required update alert will be shown.
 * @property requiredUpdateBody the text for action to update the required update alert.
 * @property preferredUpdateTitle the informative text to show to the user if the preferred update alert will be shown.
 * @property preferredUpdateBody the text for action to update or dismiss the preferred update alert.
 * @property osUpdateTitle the informative text to show to the user if the soft update alert will be shown.
 * @property osUpdateBody the text for action to dismiss the soft update alert.
 * @property updateButton the text for the update button
 * @property cancelButton the text for the cancel button
 **/

data class VersionCheckTexts(
    val requiredUpdateTitle: String? = null,
    val requiredUpdateBody: String? = null,
    val preferredUpdateTitle: String? = null,
    val preferredUpdateBody: String? = null,
    val osUpdateTitle: String? = null,
    val osUpdateBody: String? = null,
    val updateButton: String? = null,
    val cancelButton: String? = null
)
