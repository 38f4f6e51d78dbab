// Stand-in for Flowsense's push handler, which no registry serves here: each message handed to it
// is kept in `received`, and nothing is shown.
package com.flowsense.flowsensesdk.PushNotification.FCM

import android.content.Context

class FlowsenseHandlePush(context: Context, data: Map<String, String>) {
    init {
        received.add(data)
    }

    companion object {
        val received = mutableListOf<Map<String, String>>()
    }
}
