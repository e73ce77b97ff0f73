/*
 * Deletes each entry in externalCacheDir/AlroTra, then the folder; it blocks, so callers wrap it
 * in an IO context.
 */
package app.myapps

import java.io.File

class ClearStorageCoroutine(private val viewModel: MyappsViewModel) {
    fun execute(){
        val dir = File(
            viewModel.context.externalCacheDir.toString() + "/AlroTra"
        )
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children!!.indices) {
                File(dir, children[i]).delete()
            }
            // This only succeeds once the folder is empty.
            dir.delete()
        }
    }
}
