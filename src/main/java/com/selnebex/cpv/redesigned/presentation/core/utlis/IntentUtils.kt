package com.selnebex.cpv.redesigned.presentation.core.utlis

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * "try" means a missing app to handle the intent is ignored: the call then does nothing.
 */
object IntentUtils {

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    fun tryOpenGooglePlay(context: Context) {
        val packageName = context.packageName
        if (!tryStartView(context, "market://details?id=$packageName")) {
            tryStartView(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    /**
     * Opens the link outside the app. No custom tabs library is on the class path, so the link goes
     * to the default browser through a plain view intent.
     */
    fun tryOpenWebByCustomTabs(url: String, context: Context) {
        tryStartView(context, url)
    }

    /**
     * Returns false only when no app handles the uri; any other exception from startActivity
     * propagates.
     */
    private fun tryStartView(context: Context, uri: String): Boolean = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // A non-activity context (e.g. the application) needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
