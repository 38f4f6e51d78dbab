package ralvirix.voceqpad.com.br.ralvirix.util

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File
import ralvirix.voceqpad.com.br.ralvirix.R

class UIUtil(val context: Context) {

    /**
     * Shows the image file at path, or the placeholder when the path is empty or can't be read.
     */
    fun showImageFromPath(imageView: ImageView, path: String?, centerCrop: Boolean) {
        if (centerCrop) imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val bitmap = if (path.isNullOrEmpty() || !File(path).canRead()) null else BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.placeholder)
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }
}
