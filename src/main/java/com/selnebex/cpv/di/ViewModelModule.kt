/*
 * Registers a Koin factory for each screen's view model, so every request builds a new instance
 * whose constructor arguments come from `get()` calls resolved by the expected parameter type
 * against whatever definitions are loaded. Blocks that destructure lambda parameters also take
 * runtime values the caller passes through parametersOf, matched by position. The module only
 * works when loaded together with modules that define the repositories, Moshi and the other types
 * requested, and after an Android context has been registered.
 */
package com.selnebex.cpv.di

import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.questions.QuestionsRepository
import com.selnebex.cpv.data.source.tickets.TicketsRepository
import com.selnebex.cpv.presentation.screen.appointment.AppointmentsViewModel
import com.selnebex.cpv.presentation.screen.editprofile.EditProfileViewModel
import com.selnebex.cpv.presentation.screen.home.HomeViewModel
import com.selnebex.cpv.presentation.screen.learningmaterials.LearningMaterialsViewModel
import com.selnebex.cpv.presentation.screen.login.LoginViewModel
import com.selnebex.cpv.presentation.screen.news.NewsViewModel
import com.selnebex.cpv.presentation.screen.news.SingleNewsViewModel
import com.selnebex.cpv.presentation.screen.notifications.NotificationsViewModel
import com.selnebex.cpv.presentation.screen.pages.PagesViewModel
import com.selnebex.cpv.presentation.screen.pages.SinglePageViewModel
import com.selnebex.cpv.presentation.screen.partners.PartnersViewModel
import com.selnebex.cpv.presentation.screen.partners.SinglePartnerViewModel
import com.selnebex.cpv.presentation.screen.pddlist.PddListViewModel
import com.selnebex.cpv.presentation.screen.registration.RegistrationViewModel
import com.selnebex.cpv.presentation.screen.result.ResultViewModel
import com.selnebex.cpv.presentation.screen.settings.SettingsViewModel
import com.selnebex.cpv.presentation.screen.ticket.TicketViewModel
import com.selnebex.cpv.presentation.screen.ticketslist.TicketsListViewModel
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {

    // Each `get()` has no explicit type, so Koin infers the type from the matching constructor
    // parameter; reordering that constructor changes what is requested.
    viewModel { LoginViewModel(get(), get()) }

    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get()) }

    // examFormat is nullable, so a screen can leave the format unset and the view model receives
    // null.
    viewModel { (examFormat: Boolean?) ->
        TicketsListViewModel(
            examFormat,
            get(),
            get(),
            get()
        )
    }

    viewModel { HomeViewModel(get()) }
    viewModel { LearningMaterialsViewModel(get()) }

    // Parameters are matched by position, so callers must pass parametersOf(ticketId, examFormat,
    // name) in exactly this order and with these types.
    viewModel { (ticketId: Long, examFormat: Boolean?, name: String?) ->
        // Dependencies are resolved in this order before construction
        val userRepository: RealUserRepository = get()
        val questionsRepository: QuestionsRepository = get()
        val moshi: Moshi = get()
        val ticketsRepository: TicketsRepository = get()
        // Arguments are passed by position, and the constructor takes ticketsRepository before
        // moshi, which is the reverse of the order they were fetched above.
        TicketViewModel(
            ticketId,
            examFormat,
            name,
            userRepository,
            questionsRepository,
            ticketsRepository,
            moshi
        )
    }

    // results arrives as a String, possibly null, from the caller, and both parameters must be
    // supplied in this order.
    viewModel { (results: String?, examFormat: Boolean?) ->
        ResultViewModel(
            results,
            examFormat,
            get(),
            get(),
            get()
        )
    }

    // androidContext() returns the Context given to Koin at startup and fails if none was
    // supplied.
    viewModel { PddListViewModel(androidContext(), get()) }

    viewModel { NotificationsViewModel(get()) }

    viewModel { RegistrationViewModel(get(), get(), get(), get()) }

    viewModel { EditProfileViewModel(get(), get(), get(), get()) }

    viewModel { NewsViewModel(get(), get(), get(), get()) }

    // The item ids come from the caller through parametersOf, like the ids above.
    viewModel { (newsId: Long?) -> SingleNewsViewModel(newsId, get(), get(), get()) }

    viewModel { PagesViewModel(get(), get(), get(), get()) }

    viewModel { (pageId: Long?) -> SinglePageViewModel(pageId, get(), get(), get()) }

    viewModel { PartnersViewModel(get(), get(), get(), get()) }

    viewModel { (partnerId: Long?) -> SinglePartnerViewModel(partnerId, get(), get()) }

    // Like most blocks here, this one takes no runtime parameters, so it needs only definitions
    // already known to Koin.
    viewModel { AppointmentsViewModel(get(), get()) }
}
