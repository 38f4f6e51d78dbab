/*
 * Sends every opened OneSignal notification to the home screen, whatever it contains, by starting
 * HomeDeliveryActivity from the application instance.
 */
package ralvirix.voceqpad.com.br.ralvirix.notification

import android.content.Intent
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import ralvirix.voceqpad.com.br.ralvirix.application.VoceQPadApplication
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.HomeDeliveryActivity

/**
 * Opens the home screen, as a new task, when a OneSignal notification is opened.
 */
class MyNotificationOpenedHandler : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val context = VoceQPadApplication.getInstance()
        val intent = Intent(context, HomeDeliveryActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // itself an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
