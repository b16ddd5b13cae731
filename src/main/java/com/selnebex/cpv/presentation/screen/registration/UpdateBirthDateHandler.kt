/*
 * Forwards a picked birth date unchanged to the view model's updateBirthDate. The date arrives
 * both as a Calendar and as already formatted text.
 */
package com.selnebex.cpv.presentation.screen.registration

import java.util.Calendar

internal class UpdateBirthDateHandler(
    private val viewModel: RegistrationViewModel
) : Function2<Calendar, String, Unit> {
    override fun invoke(
        birthDate: Calendar,
        formatted: String
    ) {
        viewModel.updateBirthDate(birthDate, formatted)
    }
}
