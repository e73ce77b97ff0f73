/*
 * Downloads an image through Glide as a file, copies it to an app-specific pictures folder, then
 * adds a MediaStore image entry and streams the copy into it, showing a toast for success or
 * failure. The class registers itself as Glide's listener. The empty CustomTarget only starts the
 * load, and all the work happens in the listener callbacks below.
 */
package alrotra

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.Calendar

class ImageSaver(val context: Context, val listener: SaveListener) :
    RequestListener<Any> {
    /** Downloads the image at [url] and saves it; the outcome is told on the main thread. */
    fun save(url: String) {
        // The class implements RequestListener<Any>, so it is cast to fit a File request; the File
        // arrives as the Any resource.
        @Suppress("UNCHECKED_CAST")
        Glide.with(context).asFile().load(url).listener(this as RequestListener<File>).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {}
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Returning false lets Glide go on to the target's own failure handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
        Toast.makeText(context, "Image saves failed", Toast.LENGTH_SHORT).show()
        return false
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null resource saves nothing and shows no toast.
        val fi = resource as File?
        if (fi != null) {
            // Keep a copy in the app's pictures folder, then publish it to the gallery
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AlroTra")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The name is "AlroTra" plus the current time in milliseconds, with no file extension.
            val copy = File(dir, "AlroTra" + Calendar.getInstance().timeInMillis)
            fi.copyTo(copy)
            val values = ContentValues()
            // Raw MediaStore column names are used. The display name takes a second time reading,
            // so it may differ from the copy's name.
            values.put("_display_name", "AlroTra" + System.currentTimeMillis())
            values.put("mime_type", "image/jpeg")
            values.put("title", "Image.jpg")
            // The relative_path column is only set on API 29 and above.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("relative_path", Environment.DIRECTORY_PICTURES)
            }
            val contentResolver: ContentResolver = context.contentResolver
            try {
                val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    // Both streams are closed by use, when the copy fails too.
                    val stream: OutputStream? = contentResolver.openOutputStream(uri)
                    stream.use {
                        val input = FileInputStream(copy)
                        input.use {
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // stream.
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                // If openOutputStream gave null, nothing is written.
                                stream?.write(buffer, 0, read)
                            }
                        }
                    }
                }
                Toast.makeText(context, "Image saved to gallery", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.i("ImageSlider", e.toString())
                Toast.makeText(context, "Image saves failed", Toast.LENGTH_SHORT).show()
            }
        }
        // Returning false lets Glide also deliver the file to the target's empty onResourceReady.
        return false
    }
}
