/*
 * Holds composable lambdas, each created once as a top-level value, that draw the leading icons of
 * registration input fields. Each one calls InputFieldLeadingIconWithBorder with a drawable, the
 * Blue60 color and a height-filling modifier, so the icons share one look and differ only in their
 * drawable.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.InputFieldLeadingIconWithBorder
import com.selnebex.cpv.redesigned.presentation.theme.Blue60

/**
 * Function type: () -> Unit
 */
internal val LeadingUserNameIcon: @Composable () -> Unit = @Composable {
    // fillMaxHeight stretches the icon to the full height its parent allows.
    InputFieldLeadingIconWithBorder(
        R.drawable.ic_user, Blue60, Modifier.fillMaxHeight()
    )
}

/**
 * Function type: () -> Unit
 */
internal val LeadingPhoneNumberIcon: @Composable () -> Unit = @Composable {
    InputFieldLeadingIconWithBorder(
        R.drawable.ic_mobile_phone, Blue60, Modifier.fillMaxHeight()
    )
}

/**
 * Function type: () -> Unit
 */
internal val LeadingPasswordIcon: @Composable () -> Unit = @Composable {
    InputFieldLeadingIconWithBorder(
        R.drawable.ic_password, Blue60, Modifier.fillMaxHeight()
    )
}

/**
 * Function type: () -> Unit
 */
internal val LeadingRepeatedPasswordIcon: @Composable () -> Unit = @Composable {
    // Same password icon as LeadingPasswordIcon; both password fields show the same leading icon.
    InputFieldLeadingIconWithBorder(
        R.drawable.ic_password, Blue60, Modifier.fillMaxHeight()
    )
}

/**
 * Function type: () -> Unit
 */
internal val categoryIcon: @Composable () -> Unit = @Composable {
    // Same pattern as the icons above, with the bus drawable.
    InputFieldLeadingIconWithBorder(
        R.drawable.ic_bus, Blue60, Modifier.fillMaxHeight()
    )
}
