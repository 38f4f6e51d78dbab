/*
 * Robolectric tests of app start-up. They cover the shared VoceQPadApplication instance, what
 * start-up stores in SharedLocalBD's preferences, the ids handed to the E-goi library, and the
 * OneSignal open handler. Each test reads the application that Robolectric created, and start-up
 * has already run on it.
 */
package ralvirix.voceqpad.com.br.ralvirix

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.egoiapp.egoipushlibrary.EgoiPushLibrary
import com.onesignal.OneSignal
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ralvirix.voceqpad.com.br.ralvirix.application.VoceQPadApplication
import ralvirix.voceqpad.com.br.ralvirix.screens.home_delivery.HomeDeliveryActivity
import ralvirix.voceqpad.com.br.ralvirix.util.SharedLocalBD

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication() as VoceQPadApplication
    private val preferencias = app.getSharedPreferences(SharedLocalBD.PREFERENCIAS, Context.MODE_PRIVATE)

    @Test
    fun startSetsUpTheSdksWithANullDeviceId() {
        // Once start-up has run, getInstance returns the running application.
        assertSame(app, VoceQPadApplication.getInstance())
        // ANDROID_ID is null here: nothing is stored and the start goes on.
        assertFalse(preferencias.contains(SharedLocalBD.DEVICE_TOKEN))
        // No Play services here: the token request fails on a background thread, and its listener,
        // on the main looper, only logs a warning.
        val limite = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds in 50 ms steps, idling the main looper on each pass so that a
        // listener posted there from the background thread can run. The loop stops at the first
        // log under ContentValues.TAG.
        while (ShadowLog.getLogsForTag(ContentValues.TAG).isEmpty() && System.currentTimeMillis() < limite) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ShadowLog.getLogsForTag(ContentValues.TAG).any { it.msg == "Fetching FCM registration token failed" })
        // With no token fetched, nothing is stored under FIREBASE_TOKEN.
        assertFalse(preferencias.contains(SharedLocalBD.FIREBASE_TOKEN))
        val egoi = EgoiPushLibrary.getInstance(app)
        // The test expects start-up to have passed these ids to config, which keeps them in appId
        // and apiKey.
        assertEquals("YOUR_EGOI_APP_ID", egoi.appId)
        assertEquals("YOUR_EGOI_API_KEY", egoi.apiKey)
    }

    @Test
    fun getInstanceThrowsUntilOnCreateStoresTheDeviceId() {
        val campo = VoceQPadApplication::class.java.getDeclaredField("sInstance")
        campo.isAccessible = true
        // Clears the private static sInstance through reflection, putting the application back to
        // its state before onCreate.
        campo.set(null, null)
        assertThrows(IllegalStateException::class.java) { VoceQPadApplication.getInstance() }

        // Gives ANDROID_ID a value, so that onCreate has a device id to store.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "aparelho-1")
        app.onCreate()
        assertSame(app, VoceQPadApplication.getInstance())
        assertEquals("aparelho-1", preferencias.getString(SharedLocalBD.DEVICE_TOKEN, null))
    }

    @Test
    fun openingANotificationOpensTheHomeScreen() {
        // Reads the handler that start-up registered with OneSignal from a private static field,
        // then opens it with a null result.
        val campo = OneSignal::class.java.getDeclaredField("notificationOpenedHandler")
        campo.isAccessible = true
        (campo.get(null) as OneSignal.OSNotificationOpenedHandler).notificationOpened(null)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeDeliveryActivity::class.java.name, intent.component!!.className)
        // The flags are masked with and, so the check holds even if other flags are set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
