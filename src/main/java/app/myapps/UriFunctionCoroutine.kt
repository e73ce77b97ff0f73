/*
 * Copies an installed app's APK into externalCacheDir/AlroTra, named from the app label. It then
 * publishes a content URI for that copy through the view model's uri LiveData so the copy can be
 * shared. The copy blocks, so GetUriCoroutine runs it on IO; only the URI lookup and the LiveData
 * write move to a main-thread scope. If any step before the launch throws, the error is logged and
 * uri is left unchanged.
 */
package app.myapps

import android.util.Log
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

class UriFunctionCoroutine(private val sourcePath: String, private val viewModel: MyappsViewModel, private val appName: String) {
    fun execute(){
        val inPath = File(sourcePath)
        try {
            val dest = File(
                "${viewModel.context.externalCacheDir}/AlroTra"
            )
            if (!dest.isDirectory) {
                dest.mkdirs()
            }
            val destPath =
                dest.path + "/" + appName.replace(" ", "").lowercase(Locale.getDefault()) + ".apk"
            val outFile = File(destPath)
            if (!outFile.exists()) {
                outFile.createNewFile()
            }
            // Both streams are closed by use, a failed copy's too.
            val inStream = FileInputStream(inPath)
            inStream.use {
                val outStream = FileOutputStream(outFile)
                outStream.use {
                    val length = inStream.copyTo(outStream)
                    Log.d("length", length.toString())
                }
            }

            // LiveData.value needs the main thread. The authority must match a FileProvider
            // declared in the manifest whose paths cover externalCacheDir/AlroTra.
            val coroutineScope = CoroutineScope(Dispatchers.Main)
            coroutineScope.launch {
                viewModel.uri.value = FileProvider.getUriForFile(
                    viewModel.context,
                    "com.torrovo.alrotra.studiotech.provider", outFile
                )
            }
        }catch (exception: Exception){
            Log.d("exception", exception.toString())
        }
    }
}
