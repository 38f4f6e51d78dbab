// Stand-in for the Flowsense SDK, which no registry serves here: keeps the key it is given.
package com.flowsense.flowsensesdk

import android.content.Context

object FlowsenseSDK {
    var key: String? = null

    fun init(key: String, context: Context) {
        this.key = key
    }
}
