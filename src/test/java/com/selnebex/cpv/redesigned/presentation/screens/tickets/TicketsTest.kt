package com.selnebex.cpv.redesigned.presentation.screens.tickets

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.api.StubExamAnswer

/**
 * The tickets tab of a logged-in student (TicketsFlowNavHost from the bottom bar): the tickets of
 * the user's category, an exam taken through QuestionsScreen to ExamResultScreen, its result kept
 * in Room and sent by FinishExamsWorker, and resent by RetryFinishAllExamUseCase on the next start
 * when the server could not be reached.
 */
@RunWith(AndroidJUnit4::class)
class TicketsTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun freshWorkManagerOnValidatedNetwork() {
        // WorkManager's instance is process-wide and would outlive the app of the test before; this
        // test's app starts its own on demand (WheelKarelApp's Configuration.Provider).
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Also drops any delegate an earlier test set, since getInstance would return it in place
        // of the app's own instance.
        WorkManagerImpl.setDelegate(null)
        // Robolectric's network is connected but not validated, which the CONNECTED constraint needs.
        val connectivity = context().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun ticketsTabListsTicketsOfUserCategory() {
        launchApp().use {
            compose.openTickets()
            compose.waitForText("Ticket 2")
            // Category B: two tickets of three questions; category C's "Ticket 1" (two) is not listed.
            assertEquals(2, compose.nodes("0/3").size)
            assertEquals(0, compose.nodes("0/2").size)
        }
    }

    @Test
    fun takenTopicShowsResultAndWorkerSendsIt() {
        // The server lives for the whole class (a class rule), so earlier tests' exams are counted
        // first and only a rise is checked.
        val sent = api.server.finishedExams(STUDENT).size
        launchApp().use {
            compose.openTickets()
            compose.takeGeneralProvisions()

            compose.waitForText(context().getString(R.string.exam_result_failed_title))
            // One of two answers right gives the failed title.
            compose.waitForText(context().getString(R.string.exam_result_correct_answers_label, 1, 2))
            // The worker sends in the background, so this waits for the server's count to rise.
            compose.waitFor { api.server.finishedExams(STUDENT).size > sent }
            // last() is this run's exam. Its answers must match in order what
            // takeGeneralProvisions chose.
            assertEquals(RIGHT_AND_WRONG, api.server.finishedExams(STUDENT).last().answers)
        }
    }

    @Test
    fun resultUnsentWhileServerUnreachableIsSentOnNextStart() {
        val sent = api.server.finishedExams(STUDENT).size
        launchApp().use {
            compose.openTickets()
            try {
                // The gate goes down just before the last answer is applied, so the result is kept
                // but sending it can't reach the server.
                compose.takeGeneralProvisions { gate.down = true }
                compose.waitForText(context().getString(R.string.exam_result_failed_title))
                // Waiting for FAILED makes sure this worker won't send later, so the send seen
                // after restart comes from the next start.
                compose.waitFor { finishWork()?.state == WorkInfo.State.FAILED }
                assertEquals(sent, api.server.finishedExams(STUDENT).size)
            } finally {
                // In finally, so a failed check still reopens the gate that every test of the
                // class goes through.
                gate.down = false
            }
        }
        // The next start opens the main screen, whose view model resends what is left in Room.
        launchApp().use {
            // Nothing is taken in this run, so a rise in the count can only be the resend.
            compose.waitFor { api.server.finishedExams(STUDENT).size > sent }
            assertEquals(RIGHT_AND_WRONG, api.server.finishedExams(STUDENT).last().answers)
        }
    }

    @Test
    fun applyWithoutAnswerShowsErrorMessage() {
        launchApp().use {
            compose.openTickets()
            compose.click("Ticket 2")
            compose.waitForText("Which side of the road do you drive on?")
            compose.click(context().getString(R.string.questions_screen_next_apply_answer_button_text))
            compose.waitForText(context().getString(R.string.choose_answer_first))
        }
    }

    private fun finishWork(): WorkInfo? =
        WorkManager.getInstance(context()).getWorkInfosForUniqueWork("FinishExamsWorker").get().firstOrNull()

    private fun ComposeTestRule.nodes(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes()

    /** Clicks the first clickable node whose text holds [text] (a tab's title carries its progress). */
    private fun ComposeTestRule.click(text: String) {
        val node = hasText(text, substring = true) and hasClickAction()
        waitFor { onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        // [0]: more than one node can match, for example a tab and a row holding the same text.
        onAllNodes(node)[0].performClick()
    }

    /** Logs the student in on the login screen and opens the bottom bar's tickets tab. */
    private fun ComposeTestRule.openTickets() {
        logIn("student@school.example", "student1")
        click(context().getString(R.string.bottom_nav_bar_title_tickets))
    }

    /** Takes the topic "General provisions" (questions 101 and 201): the first answer right, the second wrong. */
    private fun ComposeTestRule.takeGeneralProvisions(beforeLastAnswer: () -> Unit = {}) {
        click(context().getString(R.string.tickets_screen_tickets_type_by_category_title))
        click("General provisions")
        click("Drivers, pedestrians and passengers")
        // The right answer to question 101 is applied, then the next button leads to question 201.
        click(context().getString(R.string.questions_screen_next_apply_answer_button_text))
        click(context().getString(R.string.questions_screen_next_question_button_text))
        click("Left")
        beforeLastAnswer()
        click(context().getString(R.string.questions_screen_next_apply_answer_button_text))
    }

    /**
     * A switch between the app and the stand-in server: while down, every connection is dropped
     * as it opens, as with a server that can't be reached.
     */
    class Gate(private val target: () -> URI) {
        /**
         * Volatile because the accept thread reads it while the test thread sets it.
         */
        @Volatile
        var down = false
            set(value) {
                field = value
                // Also cuts connections already piped, such as kept-alive HTTP connections, so no
                // request gets through on an old one.
                if (value) open.forEach { it.close() }
            }
        /**
         * Added to from the accept thread and walked from the test thread, hence a copy-on-write
         * list.
         */
        private val open = CopyOnWriteArrayList<Socket>()
        private val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        val baseUrl = "http://127.0.0.1:${socket.localPort}/"

        init {
            thread(isDaemon = true) {
                while (true) {
                    val client = socket.accept()
                    // While down, a connection is accepted and closed at once, so the app sees it
                    // dropped rather than refused. target() is read for each connection.
                    if (down) client.close() else pipe(client, Socket(target().host, target().port))
                }
            }
        }

        private fun pipe(a: Socket, b: Socket) {
            open += a
            open += b
            // One thread per direction, since each copyTo blocks until its input ends.
            listOf(a to b, b to a).forEach { (from, to) ->
                thread(isDaemon = true) {
                    runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
                    // Either direction ending closes both sockets, which also ends the copy
                    // running the other way.
                    runCatching { from.close(); to.close() }
                }
            }
        }
    }

    companion object {
        private const val STUDENT = 1L
        /**
         * Question 101 with answer 101-2, right, and 201 with 201-1, wrong, as
         * takeGeneralProvisions answers them.
         */
        private val RIGHT_AND_WRONG = listOf(StubExamAnswer(101, "101-2", true), StubExamAnswer(201, "201-1", false))

        @ClassRule
        @JvmField
        val api = StubApi()

        /**
         * A lambda, so the server's address is read only when a connection comes, after the class
         * rule has started it.
         */
        val gate = Gate { URI(api.server.baseUrl) }

        /** Points the app at the gate in front of the stand-in; the rule above has started it. */
        @org.junit.BeforeClass
        @JvmStatic
        fun throughGate() {
            // Set before any test launches the app, so every request goes through the gate.
            System.setProperty("cpv.api.url", gate.baseUrl)
        }
    }
}
