package app.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeTypeCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // This only constructs a TypeListLoader on the IO dispatcher. The instance is not
            // kept.
            TypeListLoader(viewModel)
        }
    }
}
