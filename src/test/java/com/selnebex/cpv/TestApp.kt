package com.selnebex.cpv

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.selnebex.cpv.redesigned.core.extensions.dataStore
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import stubs.api.StubApiServer

/**
 * The stand-in API (stubs/server), as a @ClassRule: started once per test class, before
 * Robolectric builds the class's first WheelKarelApp, and the app pointed at it through
 * cpv.api.url (Constants.ApiUrl.baseApiUrl() reads it when the app builds its Retrofit).
 */
class StubApi : ExternalResource() {
    lateinit var server: StubApiServer

    override fun before() {
        // Port 0 lets the OS pick a free port. baseUrl then carries the real one.
        server = StubApiServer(port = 0).apply { start() }
        // Must be set before the first app builds its Retrofit. Setting it later would not reach
        // an app already built.
        System.setProperty(URL_PROPERTY, server.baseUrl)
    }

    override fun after() {
        server.stop()
        // Cleared so no later class reads the address of a stopped server.
        System.clearProperty(URL_PROPERTY)
    }

    /** A new server on the same address: the seed data again, and none of the old sessions. */
    fun restart() {
        val port = server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        server = StubApiServer(port).apply { start() }
    }

    private companion object {
        const val URL_PROPERTY = "cpv.api.url"
    }
}

/**
 * As a @Rule in every Robolectric test: each test gets a new WheelKarelApp, but the process-wide
 * state it shares with the tests before it stays, so the Koin that the last app started is stopped
 * (the next app starts its own) and the DataStore of Context.dataStore is emptied, as on a fresh
 * install.
 */
class AppReset : ExternalResource() {
    override fun before() {
        // Blocks until the clear is written, so the app launched next reads no login state left by
        // an earlier test.
        runBlocking { context().dataStore.edit { it.clear() } }
    }

    override fun after() {
        // Stopped after each test, because startKoin fails while a Koin is still running.
        stopKoin()
    }
}

fun context(): Context = ApplicationProvider.getApplicationContext()

/** Starts MainActivity as the launcher does: through the package's launch intent. */
fun launchApp(): ActivityScenario<MainActivity> =
    ActivityScenario.launch(context().packageManager.getLaunchIntentForPackage(context().packageName)!!)

/** Lets the app finish what it started (network replies, recomposition) for [millis] of real time. */
fun ComposeTestRule.settle(millis: Long = 1500) {
    // Loops on real time rather than returning at the first idle. Compose can be idle while a
    // network reply is still on its way.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        waitForIdle()
        Thread.sleep(50)
    }
}

/** Waits until [condition] holds, letting the app run (main looper, network replies) meanwhile. */
fun ComposeTestRule.waitFor(millis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (true) {
        waitForIdle()
        if (condition()) return
        // The deadline is checked after the condition, so a condition that already holds passes
        // even with millis 0.
        check(System.currentTimeMillis() < end) { "Still waiting after $millis ms" }
        Thread.sleep(20)
    }
}

/** Waits until a node with [text] is shown. */
fun ComposeTestRule.waitForText(text: String) = waitFor { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/** Logs in from the login screen that the app opens on. */
fun ComposeTestRule.logIn(login: String, password: String) {
    val submit = context().getString(R.string.login_submit_button_label)
    waitForText(submit)
    // Fields are found by order: the first text field takes the login, the second the password.
    onAllNodes(hasSetTextAction())[0].performTextInput(login)
    onAllNodes(hasSetTextAction())[1].performTextInput(password)
    onNode(hasText(submit) and hasClickAction()).performClick()
}

/** On the main screen: scrolls to the section titled [title], once the lists have loaded, and opens it with its arrow. */
fun ComposeTestRule.openSection(title: String) {
    // A fixed wait, because the section titles only appear once the lists have loaded.
    settle(3000)
    onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(title))
    val row = onAllNodes(hasText(title))[0].fetchSemanticsNode().boundsInRoot
    // Siblings of the title may include other rows' clickables. The arrow is the one whose
    // vertical centre lies inside the title row.
    val arrow = onAllNodes(hasClickAction() and hasAnySibling(hasText(title))).fetchSemanticsNodes()
        .first { it.boundsInRoot.center.y in row.top..row.bottom }
    // Matched by semantics id, since the arrow has no text of its own to select it by.
    onNode(SemanticsMatcher("the arrow of $title") { it.id == arrow.id }).performClick()
}
