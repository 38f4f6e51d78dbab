/*
 * Sets up analytics, the image picker and several push and attribution SDKs once per process,
 * records the device's ANDROID_ID and Firebase messaging token through SharedLocalBD, and exposes
 * the running instance through getInstance. MultiDex is installed in attachBaseContext, before
 * onCreate runs any SDK setup. Inside onCreate, sInstance is assigned only after the image picker
 * and OneSignal setup, so getInstance must not be reached from those earlier steps. The Firebase
 * token arrives asynchronously through a listener and is stored whenever it completes, while
 * MyFirebaseMessagingService writes the same key on refresh.
 */
package ralvirix.voceqpad.com.br.ralvirix.application

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.egoiapp.egoipushlibrary.EgoiPushLibrary
import com.flowsense.flowsensesdk.FlowsenseSDK
import com.flowsense.flowsensesdk.PushNotification.FlowsensePushService
import com.flowsense.flowsensesdk.PushNotification.PushCallbacks
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.logrocket.core.SDK
import com.onesignal.OneSignal
import org.json.JSONObject
import pl.aprilapps.easyphotopicker.EasyImage
import ralvirix.voceqpad.com.br.ralvirix.notification.MyNotificationOpenedHandler
import ralvirix.voceqpad.com.br.ralvirix.util.SharedLocalBD

class VoceQPadApplication : Application() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate touches any library.
        MultiDex.install(this)
    }

    companion object {
        private var sInstance: VoceQPadApplication? = null

        /**
         * Throws IllegalStateException whenever called before onCreate has assigned sInstance, for
         * example from code that runs earlier in process start.
         */
        fun getInstance(): VoceQPadApplication {
            if (sInstance == null) {
                throw IllegalStateException("Configure a classe de Application no AndroidManifest.xml")
            }
            return sInstance!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Integrations whose key is empty stay disabled
        if ("".isNotEmpty()) {
            FlowsenseSDK.init("", this)
        }

        EasyImage.configuration(this)
        // The first level controls OneSignal's logcat output and the second its on-screen alerts,
        // so it logs verbosely but shows no dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        // The same ANDROID_ID links the OneSignal user to the locally saved device token, so both
        // sides identify the device by one value.
        val deviceToken = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        OneSignal.setExternalUserId(deviceToken)
        SharedLocalBD.setDeviceToken(this, deviceToken)

        OneSignal.setNotificationOpenedHandler(MyNotificationOpenedHandler())

        if("".isNotEmpty()){
            initAppsFlyer()
        }

        // Assigned only here, so any SDK callback triggered by the calls above that reaches
        // getInstance would still throw.
        sInstance = this

        // The default FirebaseApp must exist before FirebaseMessaging.getInstance below can hand
        // out a token.
        FirebaseApp.initializeApp(this)

        // The result arrives later on a callback; a failure only logs and leaves any previously
        // stored token in place.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(ContentValues.TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                val token = task.result
                SharedLocalBD.setFirebaseToken(applicationContext, token)
            })

        if ("YOUR_EGOI_API_KEY".isNotEmpty()) {
            // This configures the shared library instance that the messaging service later reaches
            // through getInstance for every message, intent and new token.
            EgoiPushLibrary.getInstance(applicationContext).config(this,
                "YOUR_EGOI_APP_ID",
                "YOUR_EGOI_API_KEY",
                "YOUR_EGOI_API_KEY", true, { },
                { })
        }

        if("".isNotEmpty()) {
            SDK.init(this, this) { configuration ->
                configuration.setAppID("")
            }
        }

        if ("".isNotEmpty()) {
            FlowsensePushService.getInstance().setPushCallback(object : PushCallbacks {
                override fun onPayload(payload: JSONObject?) {
                }
            })
        }
    }

    /**
     * Registers a conversion listener and then starts tracking; init has to run before start so
     * the listener and key are set when the session begins.
     */
    private fun initAppsFlyer() {
        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            }

            override fun onConversionDataFail(error: String?) {
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
            }

            override fun onAttributionFailure(error: String?) {
            }
        }
        AppsFlyerLib.getInstance().init( "", conversionDataListener, applicationContext)
        AppsFlyerLib.getInstance().start(this)
    }
}
