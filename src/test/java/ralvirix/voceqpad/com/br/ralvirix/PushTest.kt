/*
 * Robolectric tests of the push service. Messages flagged is_flowsense "TRUE" go only to
 * FlowsenseHandlePush, and all other messages are counted by E-goi. A new token is stored and
 * handed to E-goi. A raw intent reaches E-goi before the base class dispatches it. Both libraries
 * keep process-wide state, so the tests compare counts taken before and after each step rather
 * than absolute values.
 */
package ralvirix.voceqpad.com.br.ralvirix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.egoiapp.egoipushlibrary.EgoiPushLibrary
import com.flowsense.flowsensesdk.PushNotification.FCM.FlowsenseHandlePush
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ralvirix.voceqpad.com.br.ralvirix.notification.MyFirebaseMessagingService
import ralvirix.voceqpad.com.br.ralvirix.util.SharedLocalBD

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
    /**
     * getInstance returns one shared object, so these counters carry over between tests.
     */
    private val egoi = EgoiPushLibrary.getInstance(service).firebase

    private fun dados(vararg pares: Pair<String, String>) = Bundle().apply {
        pares.forEach { putString(it.first, it.second) }
    }

    @Test
    fun flowsenseMessagesGoToFlowsenseOnlyAndTheOthersToEgoi() {
        val egoiAntes = egoi.messagesReceived
        // Received holds every message handed to Flowsense, so its last entry is this one.
        service.onMessageReceived(RemoteMessage(dados("is_flowsense" to "TRUE")))
        assertEquals("TRUE", FlowsenseHandlePush.received.last()["is_flowsense"])
        assertEquals(egoiAntes, egoi.messagesReceived)

        val flowsenseAntes = FlowsenseHandlePush.received.size
        // Neither "sim" nor a missing key counts as a Flowsense flag, so both messages go to
        // E-goi: two more received, and no new Flowsense entry.
        service.onMessageReceived(RemoteMessage(dados("is_flowsense" to "sim")))
        service.onMessageReceived(RemoteMessage(dados()))
        assertEquals(flowsenseAntes, FlowsenseHandlePush.received.size)
        assertEquals(egoiAntes + 2, egoi.messagesReceived)
    }

    @Test
    fun aNewTokenIsStoredAndHandedToEgoi() {
        // Storing an old token first shows that onNewToken overwrites it.
        SharedLocalBD.setFirebaseToken(service, "antigo")
        service.onNewToken("novo")
        val preferencias = service.getSharedPreferences(SharedLocalBD.PREFERENCIAS, Context.MODE_PRIVATE)
        assertEquals("novo", preferencias.getString(SharedLocalBD.FIREBASE_TOKEN, null))
        assertEquals("novo", egoi.token)
    }

    @Test
    fun egoiSeesTheRawIntentBeforeTheBaseClassDispatchesIt() {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(dados("pedido" to "1"))
        val egoiAntes = egoi.messagesReceived
        service.handleIntent(intent)
        // The same intent object, not a copy, reaches processMessage.
        assertSame(intent, egoi.processedIntents.last())
        assertEquals(egoiAntes + 1, egoi.messagesReceived)

        // On the main-thread path the method returns false and hands the intent to showDialog.
        assertFalse(service.handleIntentOnMainThread(intent))
        assertSame(intent, egoi.dialogIntents.last())
    }
}
