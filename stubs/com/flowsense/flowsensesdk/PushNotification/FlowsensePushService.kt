// Stand-in for Flowsense's push service, which no registry serves here: keeps the callback.
package com.flowsense.flowsensesdk.PushNotification

class FlowsensePushService private constructor() {
    var callback: PushCallbacks? = null
        private set

    fun setPushCallback(callback: PushCallbacks) { this.callback = callback }

    companion object {
        private val instance = FlowsensePushService()

        fun getInstance(): FlowsensePushService = instance
    }
}
