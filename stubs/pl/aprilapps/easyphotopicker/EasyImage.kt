// Stand-in for the EasyImage photo picker, which no registry serves here: it picks nothing.
package pl.aprilapps.easyphotopicker

import android.content.Context

object EasyImage {
    fun configuration(context: Context) {
    }
}
