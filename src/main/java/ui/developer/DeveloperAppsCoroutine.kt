package ui.developer

import app.model.Result
import alrotra.ApiClient
import alrotra.DeveloperService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeveloperAppsCoroutine(
    private val developerName: String,
    private val viewModel: DeveloperPageViewModel
) {

    fun start() {
        // Dispatched on IO so the request stays off the main thread. A request that fails, offline
        // or timed out, posts Fail as an error answer does.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fetchDeveloperApps()
            } catch (e: Exception) {
                viewModel.results.postValue(Result.Fail(e.toString()))
            }
        }
    }

    private suspend fun fetchDeveloperApps() {
        val response = ApiClient.FACTORY.getInstance("https://api-server.example")
            .retrofit
            .create(DeveloperService::class.java)
            .getDeveloper(developerName)

        // Non-2xx responses post Fail instead of Success.
        if (response.isSuccessful) {
            try {
                withContext(Dispatchers.Main) {
                    val developerApps = response.body()?.developerApps
                    // A null body or developerApps list throws here; the catch below posts Fail.
                    viewModel.results.postValue(Result.Success(developerApps!!))
                }
            } catch (e: Exception) {
                viewModel.results.postValue(Result.Fail(e.toString()))
            }
        } else {
            withContext(Dispatchers.IO) {
                viewModel.results.postValue(Result.Fail(response.errorBody()?.string() ?: response.message()))
            }
        }
    }
}
