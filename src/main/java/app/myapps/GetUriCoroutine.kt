/*
 * Launches UriFunctionCoroutine on IO within viewModelScope and returns at once; the URI arrives
 * later in the view model's uri LiveData.
 */
package app.myapps

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetUriCoroutine(private val viewModel: MyappsViewModel, private val sourcePath: String, private val appName: String) {
    fun execute(){
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                UriFunctionCoroutine(sourcePath, viewModel, appName).execute()
            }
        }
    }
}
