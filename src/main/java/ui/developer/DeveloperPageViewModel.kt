/*
 * Holds the developer page's fetch outcome as an observable Success or Fail result.
 */
package ui.developer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Result

class DeveloperPageViewModel : ViewModel() {
    /**
     * Filled through postValue from background coroutines; observers receive it on the main
     * thread.
     */
    val results: MutableLiveData<Result<*>> = MutableLiveData()
}
