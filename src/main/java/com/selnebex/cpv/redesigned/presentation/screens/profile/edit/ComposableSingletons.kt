/*
 * Provides two composable lambdas for the profile edit screen: a full-width label for the birth
 * date field and a full-height calendar icon.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.InputFieldLeadingIconWithBorder
import com.selnebex.cpv.redesigned.presentation.theme.mainDark

/**
 * Single shared instances of the profile edit screen's composable lambdas.
 */
internal object ComposableSingletons {
  /**
   * Reads the label text from string resources while composing, so it follows the current locale.
   */
  val birthDateLabel: @Composable () -> Unit = {
    EditFieldTopLabel(stringResource(R.string.profile_edit_birth_date_label), Modifier.fillMaxWidth())
  }
  /**
   * Passes the calendar drawable, the mainDark color and a full-height modifier to
   * InputFieldLeadingIconWithBorder.
   */
  val calendarIcon: @Composable () -> Unit = {
    InputFieldLeadingIconWithBorder(
                R.drawable.ic_calendar,
                mainDark,
                Modifier.fillMaxHeight()
        )
  }
}
