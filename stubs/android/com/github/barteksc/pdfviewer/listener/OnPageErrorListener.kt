/*
 * Stand-in for the PDF viewer library's page error callback
 * (com.github.barteksc.pdfviewer.listener.OnPageErrorListener); see PDFView.
 */
package com.github.barteksc.pdfviewer.listener

fun interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable)
}
