/*
 * Holds the login screen's composable lambdas as values of a single object, so each lambda is
 * created once and every use shares the same instance. Two of them draw a bordered leading icon at
 * full available height, tinted Blue60, for the user name and password fields. The third draws a
 * full-width filled button label.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.InputFieldLeadingIconWithBorder
import com.selnebex.cpv.redesigned.presentation.theme.Blue60

object `ComposableSingletons$LoginScreenKt` {
  // Leading icon of the user name field
  internal val userNameIcon: @Composable () -> Unit = {
    InputFieldLeadingIconWithBorder(R.drawable.ic_user, Blue60, Modifier.fillMaxHeight())
  }

  // Leading icon of the password field
  internal val passwordIcon: @Composable () -> Unit = {
    InputFieldLeadingIconWithBorder(R.drawable.ic_password, Blue60, Modifier.fillMaxHeight())
  }

  /**
   * The RowScope receiver lets this be passed as a button's row content. The label is read through
   * stringResource during composition, so it follows the current configuration's language.
   */
  internal val registrationButtonText: @Composable RowScope.() -> Unit = {
    FilledButtonText(
      stringResource(R.string.entry_registration_button_label),
      modifier = Modifier.fillMaxWidth(),
    )
  }
}
