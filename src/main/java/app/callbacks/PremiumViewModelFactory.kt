/*
 * Ignores the requested class and returns the shared MainViewModel. On first use it creates that
 * model under a lock on its companion, so concurrent calls build only one.
 */
package app.callbacks

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.MainViewModel

class PremiumViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    companion object {
        private var instance: PremiumViewModelFactory? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Shared MainViewModel, created once with double-checked locking
        var mainViewModel = MainViewModel.instance
        if (mainViewModel == null) {
            synchronized(MainViewModel) {
                // Read again inside the lock, because another thread may have set it after the
                // first check.
                mainViewModel = MainViewModel.instance
                if (mainViewModel == null) {
                    mainViewModel = MainViewModel(application)
                    MainViewModel.instance = mainViewModel
                }
            }
        }
        // Callers must request MainViewModel or a supertype, since that model is returned whatever
        // class is asked for.
        return mainViewModel as T
    }
}
