package com.selnebex.cpv

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test: its name keeps it out of the normal runs):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in API, starts the app as Android would (Application from the manifest,
 * MainActivity from the launcher intent), lets it settle and saves what the screen shows to
 * target/start-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        launchApp().use { scenario ->
            compose.settle(3000)
            // The path is relative to the process's working directory. absoluteFile makes the
            // printed path show where the file actually went.
            val screen = File("target/start-screen.png").absoluteFile
            screen.parentFile.mkdirs()
            scenario.onActivity { activity ->
                val window = activity.window.decorView
                // Sized after settling, so the decor view is laid out at 360x800dp xhdpi, i.e.
                // 720x1600 px.
                val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
                window.draw(Canvas(bitmap))
                // PNG is lossless, so the quality of 100 is ignored.
                screen.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("App started against ${api.server.baseUrl}; the first screen is in $screen")
        }
    }

    companion object {
        /**
         * A class rule, so cpv.api.url is set before the app builds its Retrofit.
         */
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
