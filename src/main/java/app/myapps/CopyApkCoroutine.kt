/*
 * Copies an installed app's APK into externalCacheDir/AlroTra, under a name built from the app
 * label. It does blocking file I/O on the caller's thread, so ExtractApkCoroutine calls it on the
 * IO dispatcher. Any failure, such as an unreadable source, is swallowed and gives the caller no
 * sign.
 */
package app.myapps

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

/**
 * Copies the APK at sourcePath to externalCacheDir/AlroTra/<appName>.apk.
 */
class CopyApkCoroutine(private val sourcePath: String, private val viewModel: MyappsViewModel, private val appName: String) {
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
                // Opening the output stream truncates any earlier copy with the same name.
                val outStream = FileOutputStream(outFile)
                outStream.use {
                    val length = inStream.copyTo(outStream)
                    Log.d("length", length.toString())
                }
            }
        }catch (exception: Exception){}
    }
}
