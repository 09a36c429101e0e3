package app.account.details

/**
 * @param isModifyFlow - Indicates if user is in the modify flow
 */
data class PersonalDetailsArgs(
    val isModifyFlow: Boolean,
)
