/*
 * Moves the AlroTra cache cleanup onto the IO dispatcher, so suspending callers never block on
 * file deletion.
 */
package app.myapps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearAppsCoroutine(private val viewModel: MyappsViewModel) {
    suspend fun execute(){
        withContext(Dispatchers.IO) {
            ClearStorageCoroutine(viewModel).execute()
        }
    }
}
