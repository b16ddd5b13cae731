/*
 * Shows a bundled PDF full screen under a top bar with a close button. The close icon and the
 * system back button both call onNavigateUp, and id picks which asset file is opened.
 */
package com.selnebex.cpv.presentation.screen.pdd

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

@Composable
fun PddScreen(
    id: Int?,
    onNavigateUp: () -> Unit,
) {
    PddContent(id = id, onNavigateUp = onNavigateUp)
    // Intercepts system back so it leaves the screen the same way as the close icon.
    BackHandler(onBack = onNavigateUp)
}

@Composable
private fun PddContent(
    id: Int?,
    onNavigateUp: () -> Unit,
) {
    Scaffold(
        topBar = { TopBar(onNavigateUp = onNavigateUp) },
    ) {
        Body(id = id)
    }
}

@Composable
private fun TopBar(onNavigateUp: () -> Unit) {
    TopAppBar(
        title = { Text("Структура ПДД") },
        navigationIcon = {
            IconButton(
                onClick = onNavigateUp,
                content = {
                    Icon(Icons.Filled.Close, contentDescription = null)
                },
            )
        },
        backgroundColor = colorPrimary,
        elevation = 2.dp,
    )
}

@Composable
private fun Body(id: Int?) {
    // The factory runs only when the view is first created, so a later id change in the same
    // composition does not load a different file.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            PDFView(it, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // The asset name is the id followed by .pdf, so id 3 opens 3.pdf, and a null id
                // becomes the text null in the name. Page errors are ignored here.
                fromAsset("$id.pdf")
                    .password(null)
                    .defaultPage(0)
                    .onPageError { _, _ -> }
                    .load()
            }
        },
    )
}
