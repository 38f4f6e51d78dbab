package ralvirix.voceqpad.com.br.ralvirix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start, not a test: Robolectric, the Android host, creates the manifest's Application;
 * this launches the manifest's launcher activity and prints each visible view's id and text.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val classe = Class.forName(intent.component!!.className) as Class<Activity>
        mostrar(Robolectric.buildActivity(classe, intent).setup().get().window.decorView, "")
    }

    private fun mostrar(view: View, recuo: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        println(recuo + view.javaClass.simpleName + id + ((view as? TextView)?.let { " \"${it.text}\"" } ?: ""))
        if (view is ViewGroup) (0 until view.childCount).forEach { mostrar(view.getChildAt(it), "$recuo  ") }
    }
}
