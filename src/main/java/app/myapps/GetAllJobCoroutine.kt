/*
 * Runs the installed-app scan from GetAllAppsCoroutine on the IO dispatcher and suspends the
 * caller until the scan returns.
 */
package app.myapps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAllJobCoroutine(private val viewModel: MyappsViewModel) {
    suspend fun execute(){
        withContext(Dispatchers.IO){
            GetAllAppsCoroutine(viewModel).execute()
        }
    }
}
