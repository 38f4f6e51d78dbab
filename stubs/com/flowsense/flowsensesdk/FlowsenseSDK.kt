// Stand-in for the Flowsense SDK, which no registry serves here: it sets nothing up.
package com.flowsense.flowsensesdk

import android.content.Context

object FlowsenseSDK {
    fun init(key: String, context: Context) {
    }
}
