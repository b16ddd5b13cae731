/*
 * Hosts the app's Compose UI behind a splash screen that stays up until the view model reports
 * authentication success. Notification extras from the launch intent and from every later intent
 * go to the injected NotificationsManager. Inside setContent an update check is requested once,
 * and the effect stream is watched. A force-update effect replaces the whole UI with an
 * UpdateBanner; otherwise ActivityContent draws the collected state.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager
import com.selnebex.cpv.redesigned.presentation.theme.WheelKarelMainTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel by viewModels<ActivityViewModel>()

    @Inject
    lateinit var notificationsManager: NotificationsManager

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen has to be installed before super.onCreate so it can take over the
        // starting window.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Keep the splash screen visible until authentication has succeeded
        splashScreen.setKeepOnScreenCondition {
            // The framework keeps checking this condition while drawing, so loading, error or any
            // other non-success state all keep the splash visible.
            !viewModel.uiState.value.authState.isSuccess
        }
        Timber.d(intent.data.toString())
        // Only the launch intent arrives here; later intents to a running activity come through
        // onNewIntent.
        handleIntent(intent)

        setContent {

            val state = viewModel.uiState.collectAsStateWithLifecycle()
            // Saved with rememberSaveable, so once a force update is flagged, the banner survives
            // recreation of the activity.
            val needForceUpdate = rememberSaveable { mutableStateOf(UpdateType.None) }

            // Keyed on the view model, this runs when content first enters composition and again
            // after each recreation, so UpdateEvent can be sent more than once.
            LaunchedEffect(viewModel) {
                viewModel.setEvent(ActivityContract.Event.UpdateEvent)
                // Launched in the effect's scope, so collection stops when the content leaves
                // composition.
                viewModel.effect.onEach {
                    when (it) {
                        is ActivityContract.Effect.ShowForceUpdateBannerEffect -> {
                            needForceUpdate.value = UpdateType.Force
                        }
                    }
                }.launchIn(this)


            }

            WheelKarelMainTheme {
                // A forced update covers the whole app: the banner has no way to dismiss it.
                if (needForceUpdate.value != UpdateType.None) {
                    UpdateBanner(
                        type = needForceUpdate.value,
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    ActivityContent(state.value)
                }
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // If Hilt has not injected the manager yet, the intent is dropped silently instead of
        // throwing on the lateinit access.
        if (!::notificationsManager.isInitialized) {
            return
        } else {
            notificationsManager.processIntentExtras(intent.extras)
        }


    }

}
