/*
 * Runs the blocking APK copy from CopyApkCoroutine on the IO dispatcher; the caller resumes once
 * the copy has finished or failed.
 */
package app.myapps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtractApkCoroutine(private val viewModel: MyappsViewModel, private val sourcePath: String, private val appName: String){
    suspend fun execute(){
        withContext(Dispatchers.IO){
            CopyApkCoroutine(sourcePath, viewModel, appName).execute()
        }
    }
}
