// Stand-in for Flowsense's push service, which no registry serves here: it calls no callback.
package com.flowsense.flowsensesdk.PushNotification

class FlowsensePushService private constructor() {
    fun setPushCallback(callback: PushCallbacks) {
    }

    companion object {
        private val instance = FlowsensePushService()

        fun getInstance(): FlowsensePushService = instance
    }
}
