// Stand-in for the E-goi push library, which no registry serves here. It keeps the app's ids and
// what the push calls hand it, in fields a run can read, and sends nothing to E-goi.
package com.egoiapp.egoipushlibrary

import android.content.Context
import android.content.Intent

class EgoiPushLibrary private constructor() {

    var appId: String? = null
    var apiKey: String? = null
    val firebase = Firebase()

    fun config(context: Context, appId: String, apiKey: String, secondKey: String, flag: Boolean,
               callback1: () -> Unit, callback2: () -> Unit) {
        this.appId = appId
        this.apiKey = apiKey
    }

    class Firebase {
        var token: String? = null
        var messagesReceived = 0
        val processedIntents = mutableListOf<Intent>()
        val dialogIntents = mutableListOf<Intent>()

        fun messageReceived() { messagesReceived++ }
        fun updateToken(token: String) { this.token = token }
        fun processMessage(intent: Intent) { processedIntents.add(intent) }
        fun showDialog(intent: Intent) { dialogIntents.add(intent) }
    }

    companion object {
        private var instance: EgoiPushLibrary? = null

        fun getInstance(context: Context) = instance ?: EgoiPushLibrary().also { instance = it }
    }
}
