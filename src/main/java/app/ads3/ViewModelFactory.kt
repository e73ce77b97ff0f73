/*
 * Creates view models from one of two constructor arguments, recorded by a type tag. An
 * Application yields the single shared AuthViewModel, and a ChatRoomRepository yields a new
 * ChatRoomViewModel on every call. modelClass is never consulted, so the result depends only on
 * which constructor built the factory.
 */
package app.ads3

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.ads2.AuthViewModel

import chat.ChatRoomRepository as Repository
import chat.ChatRoomViewModel

class ViewModelFactory : ViewModelProvider.NewInstanceFactory {

    /**
     * Set to 0 by the Application constructor and 1 by the repository constructor, and read by
     * create to pick the branch and the cast for arg.
     */
    private val type: Int
    private val arg: Any

    constructor(application: Application) : super() {
        this.type = 0
        this.arg = application
    }
    constructor(repository: Repository) : super() {
        this.type = 1
        this.arg = repository
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            0 -> {
                val application = arg as Application
                var instance = AuthViewModel.instance
                if (instance == null) {
                    // double-checked creation of the shared instance
                    synchronized(AuthViewModel) {
                        // Re-read under the lock, so a thread that waited sees the instance
                        // another thread already stored instead of building a second one.
                        instance = AuthViewModel.instance
                        if (instance == null) {
                            instance = AuthViewModel(application)
                            AuthViewModel.instance = instance
                        }
                    }
                }
                instance as T
            }
            else -> ChatRoomViewModel(arg as Repository) as T
        }
    }
}
