/*
 * Handles Firebase Cloud Messaging traffic for the app and fans it out to the push libraries. Data
 * messages flagged for Flowsense are handed off and processing stops there. Every other message is
 * logged and forwarded to the Egoi library. New tokens are saved through SharedLocalBD,
 * overwriting the value VoceQPadApplication stored at startup, and passed to Egoi. The intent
 * hooks let Egoi see each raw intent before the base class's own handling.
 */
package ralvirix.voceqpad.com.br.ralvirix.notification

import android.content.Intent
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.egoiapp.egoipushlibrary.EgoiPushLibrary
import com.flowsense.flowsensesdk.PushNotification.FCM.FlowsenseHandlePush
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ralvirix.voceqpad.com.br.ralvirix.util.SharedLocalBD

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            // get returns null for a missing key, and toBoolean yields true only for "true" in any
            // case, so absent or other values fall through.
            if (remoteMessage.data.get("is_flowsense").toBoolean()) {
                FlowsenseHandlePush(applicationContext, remoteMessage.data)
                // Returning here keeps Flowsense pushes from also being logged as notifications
                // and forwarded to Egoi.
                return
            }
        }
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification?.body)
        }
        if("".isNotEmpty()) {
            val data = remoteMessage.data
            val afInstallTrackingKey = "af-uinstall-tracking"

            if (data.containsKey(afInstallTrackingKey)) {
                return
            }
        }
        if ("YOUR_EGOI_APP_ID".isNotEmpty()) {
            // Reached by every message not claimed by Flowsense, including notification-only
            // messages whose data map is empty.
            EgoiPushLibrary.getInstance(applicationContext).firebase.messageReceived()
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: " + token)
        if ("".isNotEmpty()) {
            AppsFlyerLib.getInstance()
                .updateServerUninstallToken(applicationContext, token)
        }

        // Whichever of this call and the startup fetch in VoceQPadApplication writes last
        // determines the stored token.
        SharedLocalBD.setFirebaseToken(applicationContext, token)

        sendRegistrationToServer(token)
        if ("YOUR_EGOI_APP_ID".isNotEmpty()) {
            EgoiPushLibrary.getInstance(applicationContext).firebase.updateToken(token)
        }
    }

    override fun handleIntent(intent: Intent) {
        if ("YOUR_EGOI_APP_ID".isNotEmpty()) {
            // Egoi processes the intent first, then super.handleIntent runs the normal dispatch,
            // so both see every incoming intent.
            EgoiPushLibrary.getInstance(applicationContext).firebase.processMessage(intent)
        }

        super.handleIntent(intent)
    }

    override fun handleIntentOnMainThread(intent: Intent): Boolean {
        if ("YOUR_EGOI_APP_ID".isNotEmpty()) {
            EgoiPushLibrary.getInstance(applicationContext).firebase
                    .showDialog(intent)
        }
        // Returning the base class's result leaves the default main-thread handling decision
        // unchanged after Egoi shows its dialog.
        return super.handleIntentOnMainThread(intent)
    }

    private fun sendRegistrationToServer(token: String?) {
        Log.d(TAG, "sendRegistrationTokenToServer(" + token + ")")
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
