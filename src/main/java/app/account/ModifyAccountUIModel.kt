/*
 * Pairs the account edit form with a delete-dialog flag that starts hidden.
 */
package app.account

import com.selnolin.dalrator.account.modify.ModifyAccountForm

data class ModifyAccountUIModel(
    val deleteDialogVisible: Boolean = false,
    val form: ModifyAccountForm
)
