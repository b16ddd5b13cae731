/*
 * Builds a Compose welcome screen: a primary-coloured top bar over a white area with a centred
 * lazy list. The list holds a logo, a registration button and a login text button. WelcomeScreen
 * passes its two navigation callbacks through the content and body composables to those buttons'
 * onClick handlers. The body takes a flag, an offset and a height from ProvideIMEInsets and uses
 * them to leave room below the buttons.
 */
package com.selnebex.cpv.presentation.screen.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.presentation.screen.ProvideIMEInsets
import com.selnebex.cpv.presentation.screen.pxToDp
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

/**
 * Parameters are forwarded in swapped order, so named arguments are what keep each callback tied
 * to its matching button.
 */
@Composable
fun WelcomeScreen(onRegistrationScreen: () -> Unit, onLoginScreen: () -> Unit) {
    WelcomeScreenContent(
        onLoginClicked = onLoginScreen,
        onRegistrationScreen = onRegistrationScreen
    )
}

@Composable
private fun WelcomeScreenContent(
    onLoginClicked: () -> Unit,
    onRegistrationScreen: () -> Unit,
) {
    Scaffold(
        topBar = {
            WelcomeTopBar()
        }
    ) {
        WelcomeScreenBody(onLoginClicked, onRegistrationScreen)
    }
}

@Composable
internal fun WelcomeTopBar() {
    // The empty title lambda gives a bar with colour and elevation but no text.
    TopAppBar(
        title = { },
        backgroundColor = colorPrimary,
        elevation = 4.dp
    )
}

@Composable
private fun WelcomeScreenBody(
    onLoginClicked: () -> Unit,
    onRegistrationScreen: () -> Unit
) {
    // The same state object goes to ProvideIMEInsets and to the LazyColumn, so both act on one
    // list.
    val listState: LazyListState = rememberLazyListState()

    // The content lambda is remembered with all five captured values as keys. Leaving any key out
    // would keep a stale callback or size after it changes.
    ProvideIMEInsets(listState) { showSpacer, offset, height ->

        val content: LazyListScope.() -> Unit = remember(onRegistrationScreen, offset, onLoginClicked, showSpacer, height) {
            {
                item {
                    Image(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        painter = painterResource(id = R.drawable.screen_logo),
                        contentDescription = null,
                        contentScale = ContentScale.Inside
                    )
                    Spacer(Modifier.height(16.dp))

                    Button(
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 16.dp).height(50.dp),
                        content = { },
                        onClick = onRegistrationScreen,
                        shape = RoundedCornerShape(6.dp)
                    )
                    // Bottom padding is the offset converted with pxToDp, so an offset of 0 adds
                    // no space under the login button.
                    TextButton(
                        modifier = Modifier.padding(bottom = offset.pxToDp()),
                        content = { },
                        onClick = onLoginClicked
                    )
                }
                // The trailing item exists only while showSpacer is true, and its height is the
                // pixel height converted with pxToDp.
                if (showSpacer) {
                    item {
                        Spacer(Modifier.height(height.pxToDp()))
                    }
                }
            }
        }

        // Both the Column and the LazyColumn centre vertically, so short content sits in the
        // middle of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 20dp modifier padding plus the 8dp content padding puts items 28dp from each
            // side, before the logo's and button's own 16dp.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }
    }
}
