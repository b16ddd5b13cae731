/*
 * Stand-in for the PDF viewer library's view (com.github.barteksc.pdfviewer.PDFView), whose
 * renderer is a native Android library. It keeps the calls the app makes (fromAsset/fromFile, the
 * Configurator chain, load()) and, once loaded, draws a plain placeholder naming the document on a
 * light background instead of its pages. A document that can't be found is named as missing and
 * reported to the page error listener.
 */
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import java.io.File
import java.io.FileNotFoundException

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var label: String? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 16f * resources.displayMetrics.density
    }

    fun fromAsset(assetName: String): Configurator = Configurator(assetName) {
        context.assets.open(assetName).close()
    }

    fun fromFile(file: File): Configurator = Configurator(file.name) {
        if (!file.isFile) throw FileNotFoundException(file.path)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = label ?: return
        canvas.drawColor(BACKGROUND)
        canvas.drawText(text, width / 2f, height / 2f, textPaint)
    }

    private fun show(text: String) {
        label = text
        contentDescription = text
        invalidate()
    }

    /** Collects the load options; load() opens the document. */
    inner class Configurator internal constructor(private val name: String, private val open: () -> Unit) {

        private var onPageErrorListener: OnPageErrorListener? = null

        /**
         * Both options are ignored in this stub. The library opens encrypted documents with the
         * password and starts at the default page.
         */
        fun password(password: String?): Configurator = this

        fun defaultPage(defaultPage: Int): Configurator = this

        fun onPageError(listener: OnPageErrorListener): Configurator = apply { onPageErrorListener = listener }

        fun load() {
            try {
                open()
                show(name)
            } catch (e: Exception) {
                show("$name (not found)")
                onPageErrorListener?.onPageError(0, e)
            }
        }
    }

    private companion object {
        val BACKGROUND = Color.rgb(0xF4, 0xF4, 0xF0)
    }
}
