/*
 * Passes each new text value unchanged to the view model's updatePassword, as a (String) -> Unit
 * callback.
 */
package com.selnebex.cpv.presentation.screen.registration

internal class UpdatePasswordHandler(
    private val viewModel: RegistrationViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updatePassword(value)
    }
}
