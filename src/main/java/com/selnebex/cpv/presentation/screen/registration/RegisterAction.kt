/*
 * Wraps the view model's register call as a no-argument function object.
 */
package com.selnebex.cpv.presentation.screen.registration

internal class RegisterAction(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.register()
    }
}
