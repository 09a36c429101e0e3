/*
 * Draws the change-password screen as one vertical column: a back arrow, a heading, three masked
 * password fields and a submit button pinned below them. Each field is bound to its own part of
 * the passed form, so the entered text is held by the form rather than by this composable. The
 * arrow sends a back press to the nearest dispatcher, and the button only calls the given
 * callback.
 */
package account.password.composables

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.compose.buttons.PrimaryButtonWithText
import app.modifiers.sectionStyle
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R
import com.selnolin.dalrator.account.password.ChangePasswordForm
import com.selnolin.generic.compose.composables.FormInputFieldContent

@Composable
fun ChangePasswordContent(
  form: ChangePasswordForm,
  onClickChangePassword: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // This is null when no back-dispatcher owner is provided in the composition, and then tapping
  // the arrow does nothing.
  val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

  Column(
    modifier = modifier
      .systemBarsPadding()
      .padding(AppSpacing.spacingMd16),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The arrow is an Image made clickable with the Button role, so accessibility services
    // announce it as a button labelled with the back string.
    Image(
      modifier = Modifier
        .padding(bottom = AppSpacing.spacingMd16)
        .clickable(
          role = Role.Button,
          onClick = { backDispatcher?.onBackPressed() }
        ),
      painter = painterResource(R.drawable.baseline_arrow_back_24),
      contentDescription = stringResource(R.string.back)
    )
    Text(
      modifier = Modifier.padding(bottom = AppSpacing.spacingMd16).sectionStyle(),
      text = stringResource(R.string.change_password),
      color = AppThemeAccessor.colors.textMain,
      style = AppThemeAccessor.typography.h4
    )

    // Next moves focus onward from the current and new password fields, and the last field uses
    // Done instead.
    FormInputFieldContent(
      modifier = Modifier.fillMaxWidth(),
      title = stringResource(R.string.current_password),
      contentForm = form.currentPassword,
      isPassword = true,
      keyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Password
      )
    )
    FormInputFieldContent(
      modifier = Modifier.fillMaxWidth(),
      title = stringResource(R.string.new_password),
      contentForm = form.newPassword,
      isPassword = true,
      keyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Password
      )
    )
    FormInputFieldContent(
      modifier = Modifier.fillMaxWidth(),
      title = stringResource(R.string.confirm_new_password),
      contentForm = form.confirmNewPassword,
      isPassword = true,
      keyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Done,
        keyboardType = KeyboardType.Password
      )
    )
    // A weight of 1 takes the height left over in the column, which pushes the button to the
    // bottom when the column's height is bounded.
    Spacer(modifier = Modifier.weight(1f))
    // The callback takes no arguments, so its handler must read the entered values from the same
    // form.
    PrimaryButtonWithText(
      modifier = Modifier.fillMaxWidth(),
      onClick = onClickChangePassword,
      text = stringResource(R.string.change_password_button),
    )
  }
}
