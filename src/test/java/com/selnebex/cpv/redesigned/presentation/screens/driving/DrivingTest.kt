/*
 * Robolectric UI tests that drive the app's driving tab through Compose semantics and check the
 * outcome against the stub server's records. Each test logs in as a student or a trainer, opens
 * the tab, and walks the screens by locating nodes from string resources. Because screens load
 * asynchronously, every click is preceded by a waitFor poll. The class-wide api is restarted
 * before each test, and server reads go through a getter so they always hit the current instance.
 * Assertions filter server.drivings() by user id and status.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.datetime.toKotlinInstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Driving from the bottom bar's driving tab (MainDrivingScreen → DrivingCalendarScreen →
 * DrivingTimeSlotsScreen → DrivingConfirmationScreen) and, behind the same tab, the trainer's
 * ScheduleFlow, against the stand-in server. Each test starts from the seed data.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class DrivingTest {

    /** A fresh server on the same address for each test: the bookings of one don't reach the next. */
    @get:Rule
    val seed = object : ExternalResource() {
        // Runs before each test, so every test reads seeded state, such as user 1's single OPEN
        // booking, rather than what an earlier test left behind.
        override fun before() {
            api.restart()
        }
    }

    /**
     * Resets app state between tests, alongside the server restart above.
     */
    @get:Rule
    val reset = AppReset()

    /**
     * An empty rule launches no activity; launchApp starts the app and the rule only finds and
     * drives its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so each access reads api.server after the per-test
     * restart.
     */
    private val server get() = api.server

    @Test
    fun bookedFreeSlotIsAmongCurrentDrivings() {
        // use closes what launchApp returns once the block ends, even when an assertion fails.
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.openDrivingTab()

            compose.bookLastFreeDayOfNextMonth()
            compose.waitForText(string(R.string.driving_confirmation_success_creation_dialog_title))
            // The success dialog is dismissed through its clickable node; onNode fails if more
            // than one node matches.
            compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction()).performClick()

            // seededBookingDate takes the minimum over all of user 1's OPEN drivings, including
            // the new one, so single finds the new booking only if exactly one such driving is
            // later than that minimum.
            val booked = server.drivings().single { it.userId == 1L && it.status == "OPEN" && it.date > seededBookingDate() }
            compose.waitForText(string(R.string.main_driving_current_title))
            // The day text must be formatted exactly as the screen renders it, with dayFormat's
            // pattern and upper-casing.
            compose.waitForText(dayFormat.format(booked.date.toKotlinInstant()))
        }
    }

    @Test
    fun cancelledDrivingLeavesCurrentAndItsSlotIsFreeAgain() {
        // Read before launch: the seed must hold exactly one OPEN driving for user 1, or single
        // throws.
        val booking = server.drivings().single { it.userId == 1L && it.status == "OPEN" }
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.openDrivingTab()
            val date = dayFormat.format(booking.date.toKotlinInstant())
            compose.waitForText(date)

            compose.onNode(hasText(string(R.string.main_driving_cancel_button_label)) and hasClickAction()).performClick()
            compose.waitForText(string(R.string.appointment_dialog_remove_text_message))
            // The first click only opens the confirmation; the delete button inside it sends the
            // cancel.
            compose.onNode(hasText(string(R.string.alert_delete_button_label)) and hasClickAction()).performClick()

            // Waits for the server first and then the UI, so the text check does not pass before
            // the cancel has been processed.
            compose.waitFor { server.driving(booking.id)?.status == "CANCEL" }
            compose.waitFor { compose.onAllNodesWithText(date).fetchSemanticsNodes().isEmpty() }
            // The cancelled record keeps status CANCEL, so the freed slot must be exactly one
            // separate OPEN driving at the same date with no user.
            assertNotNull(server.drivings().singleOrNull { it.date == booking.date && it.userId == null && it.status == "OPEN" })
        }
    }

    @Test
    fun bookingPastWeekLimitShowsItsMessage() {
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.openDrivingTab()
            // The week limit is 2: two bookings on one day pass, the third is refused.
            repeat(2) {
                compose.bookLastFreeDayOfNextMonth()
                compose.waitForText(string(R.string.driving_confirmation_success_creation_dialog_title))
                compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction()).performClick()
            }
            // The third attempt, which the server refuses.
            compose.bookLastFreeDayOfNextMonth()

            // bookLastFreeDayOfNextMonth clears toasts just before its create click, so a toast
            // seen here comes from this attempt.
            compose.waitFor { ShadowToast.getLatestToast() != null }
            assertEquals(string(R.string.driving_confirmation_error_week_limit_label), ShadowToast.getTextOfLatestToast().toString())
            // 3 = the seeded booking plus the two accepted ones; the refused third adds none.
            assertEquals(3, server.drivings().count { it.userId == 1L && it.status == "OPEN" })
        }
    }

    @Test
    fun trainersMonthShowsBookedDrivingWithItsStudent() {
        val booking = server.drivings().single { it.userId == 1L && it.status == "OPEN" }
        // Converted in a fixed zone: an instant at 22:00 UTC is already the next day in Moscow
        // (UTC+3).
        val day = booking.date.atZone(MOSCOW).toLocalDate()
        launchApp().use {
            compose.logIn("trainer@school.example", "trainer1")
            compose.openDrivingTab()

            compose.waitForText(string(R.string.schedule_main_top_bar_label))
            // One click moves the calendar forward a single month, which is enough for a day in
            // the current or the following month.
            if (day.month != LocalDate.now().month) {
                compose.onNode(hasContentDescription("calendar show next month icon")).performClick()
            }
            compose.clickDay(day.dayOfMonth)
            compose.onNode(hasText(string(R.string.schedule_main_next_screen_button_label)) and hasClickAction()).performClick()

            // The trainer's view of the chosen day must show the student's full name.
            compose.waitForText(server.user(1)!!.fullName)
        }
    }

    private fun ComposeTestRule.openDrivingTab() {
        val tab = hasText(string(R.string.bottom_nav_bar_title_driving)) and hasClickAction()
        // The bottom bar appears only after login completes.
        waitFor { onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
        onNode(tab).performClick()
    }

    /** From MainDrivingScreen: the last day of next month with free slots, its first time, confirmed. */
    private fun ComposeTestRule.bookLastFreeDayOfNextMonth() {
        // isEnabled makes the wait last until the button can actually be used.
        val makeAppointment = hasText(string(R.string.main_driving_make_appointment_button_label)) and hasClickAction() and isEnabled()
        waitFor { onAllNodes(makeAppointment).fetchSemanticsNodes().isNotEmpty() }
        onNode(makeAppointment).performClick()

        val next = hasText(string(R.string.drivings_next_stage_button_label)) and hasClickAction()
        waitFor { onAllNodes(next).fetchSemanticsNodes().isNotEmpty() }
        // The next button appearing shows the calendar has loaded before the month is changed.
        onNode(hasContentDescription("calendar show next month icon")).performClick()
        waitFor { onAllNodes(next).fetchSemanticsNodes().isNotEmpty() && onAllNodes(freeDay).fetchSemanticsNodes().isNotEmpty() }
        // fetchSemanticsNodes returns plain nodes, so the last one is turned back into an
        // interaction through a matcher on its id.
        onAllNodes(freeDay).fetchSemanticsNodes().last().let { onNode(SemanticsMatcher("node ${it.id}") { node -> node.id == it.id }) }
            .performScrollTo().performClick()
        onNode(next).performScrollTo().performClick()

        // DrivingTimeSlotsScreen: the earliest time is chosen already.
        waitForText(string(R.string.driving_time_slots_choose_time_label))
        // Next becomes enabled only once a time is selected.
        waitFor { onAllNodes(next and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        onNode(next).performClick()

        val create = hasText(string(R.string.driving_confirmation_create_appointment_button_label)) and hasClickAction()
        waitFor { onAllNodes(create).fetchSemanticsNodes().isNotEmpty() }
        // Clears older toasts so the week-limit check sees only this click's result.
        ShadowToast.reset()
        onNode(create).performClick()
    }

    /**
     * The enabled day cell showing [dayOfMonth], once the month's schedule has loaded; a number shown
     * twice is the earlier month's at the top, the later's at the bottom.
     */
    private fun ComposeTestRule.clickDay(dayOfMonth: Int) {
        val day = freeDay and hasText(dayOfMonth.toString())
        waitFor { onAllNodes(day).fetchSemanticsNodes().isNotEmpty() }
        val cells = onAllNodes(day).fetchSemanticsNodes()
        // The cutoff of 15 resolves a duplicated number: 30 appears as the previous month's
        // trailing cell and in this month, so the last cell is taken; 3 appears here and as a
        // leading cell of the next month, so the first is taken.
        val cell = if (dayOfMonth > 15) cells.last() else cells.first()
        onNode(SemanticsMatcher("node ${cell.id}") { it.id == cell.id }).performScrollTo().performClick()
    }

    /**
     * Called after booking, so the minimum also ranges over the new booking.
     */
    private fun seededBookingDate() = server.drivings().filter { it.userId == 1L && it.status == "OPEN" }.minOf { it.date }

    companion object {
        /**
         * One server serves the whole class; the seed rule restarts it per test.
         */
        @ClassRule
        @JvmField
        val api = StubApi()

        /**
         * A fixed zone keeps the computed day independent of the machine's default zone.
         */
        private val MOSCOW = ZoneId.of("Europe/Moscow")

        /** How MainDrivingViewModel writes a driving's day. */
        private val dayFormat = DataFormater.Builder().format("d MMMM, EEE").modifier { it.uppercase() }.build()

        /** An enabled calendar day: a clickable number. */
        private val freeDay = isEnabled() and hasClickAction() and SemanticsMatcher("a day number") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.let { it.isNotEmpty() && it.all(Char::isDigit) } == true
        }

        /**
         * Resolved through the app context, so the labels match the text shown on screen.
         */
        private fun string(id: Int) = context().getString(id)
    }
}
