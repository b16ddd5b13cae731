/*
 * Forwards each Boolean value to the view model's updateIsUserAgree, as a (Boolean) -> Unit
 * callback.
 */
package com.selnebex.cpv.presentation.screen.registration

internal class UpdateIsUserAgreeHandler(
    private val viewModel: RegistrationViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        viewModel.updateIsUserAgree(value)
    }
}
