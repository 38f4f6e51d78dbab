package ralvirix.voceqpad.com.br.ralvirix.util

import android.content.Context

/**
 * The app's local values, one key each in one SharedPreferences file. A later call overwrites the
 * stored value; a null value removes it.
 */
object SharedLocalBD {

    const val PREFERENCIAS = "SharedLocalBD"
    const val DEVICE_TOKEN = "device_token"
    const val FIREBASE_TOKEN = "firebase_token"

    fun setDeviceToken(context: Context, token: String?) {
        salvar(context, DEVICE_TOKEN, token)
    }

    fun setFirebaseToken(context: Context, token: String?) {
        salvar(context, FIREBASE_TOKEN, token)
    }

    private fun salvar(context: Context, chave: String, valor: String?) {
        context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit().putString(chave, valor).apply()
    }
}
