/*
 * Shows a PDF in Compose by hosting the PDFView widget through AndroidView. One overload reads an
 * app asset and the other reads a file. Both build the view the same way: fill the parent, open
 * with no password, start at the first page and load at once.
 */
package com.selnebex.cpv.redesigned.presentation.baseviews

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

@Composable
fun PdfViewer(assetName: String, modifier: Modifier = Modifier) {
    Surface(modifier) {
        // AndroidView runs its factory only when the view is created. Keying on the asset name
        // makes a new name discard the old PDFView and build a fresh one. Without this, the old
        // document would stay on screen.
        key(assetName) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = remember(assetName) {
                    { context: Context ->
                        PDFView(context, null).apply {
                            // MATCH_PARENT lets the widget take the full space that fillMaxSize
                            // gives the AndroidView.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            fromAsset(assetName)
                                .password(null)
                                .defaultPage(0)
                                .onPageError { _, _ ->
                                }.load()
                        }
                    }
                }
            )
        }
    }
}

@Composable
fun PdfViewer(file: File, modifier: Modifier = Modifier) {
    Surface(modifier) {
        // Uses the same keying as the asset overload, based on File equality. A different path
        // rebuilds the view and reloads the document.
        key(file) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = remember(file) {
                    { context: Context ->
                        PDFView(context, null).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            fromFile(file)
                                .password(null)
                                .defaultPage(0)
                                .onPageError { _, _ ->
                                }.load()
                        }
                    }
                }
            )
        }
    }
}
