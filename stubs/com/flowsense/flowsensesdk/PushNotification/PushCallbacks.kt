// Stand-in for Flowsense's push callback type, which no registry serves here.
package com.flowsense.flowsensesdk.PushNotification

import org.json.JSONObject

interface PushCallbacks {
    fun onPayload(payload: JSONObject?)
}
