package app.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeTypeCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Starts the category requests on the IO dispatcher.
            TypeListLoader(viewModel).load()
        }
    }
}
