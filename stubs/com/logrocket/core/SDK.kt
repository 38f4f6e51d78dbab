// Stand-in for the LogRocket session-recording SDK, which no registry serves here: it runs the
// app's configuration block and records nothing.
package com.logrocket.core

import android.app.Application
import android.content.Context

object SDK {
    fun init(application: Application, context: Context, configure: (Configuration) -> Unit) {
        configure(Configuration())
    }

    class Configuration {
        fun setAppID(appID: String) {
        }
    }
}
