/*
 * Adapts the view model's removeLicense call into a no-argument callback such as an onClick.
 */
package com.selnebex.cpv.presentation.screen.registration

internal class RemoveLicenseAction(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.removeLicense()
    }
}
