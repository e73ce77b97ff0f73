package app.result

import android.widget.Toast

import alrotra.ApiClient
import app.model.TopAppList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import device.DeviceInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class GetResultCoroutine(
    val viewModel: ResultViewModel,
    val query: String,
    val category: String
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Launched on Main and not awaited, so queryLive is set on the main thread while this IO
        // block continues.
        CoroutineScope(Dispatchers.Main).launch { viewModel.queryLive.value = query }
        val deviceInfo = DeviceInfo()
        // An empty category falls back to the device's default value
        val userLocation = if (category != "") category else deviceInfo.userLocation as String
        val callback = object : Callback<TopAppList> {
            override fun onResponse(call: Call<TopAppList>, response: Response<TopAppList>) {
                try {
                    // Both outcomes switch to Main before touching resultLive, whatever thread
                    // this callback runs on; null or empty results, and an error answer with no
                    // body, become null.
                    if (response.body()?.result?.isNotEmpty() == true) CoroutineScope(Dispatchers.Main).launch {
                        viewModel.resultLive.value = response.body()
                    } else CoroutineScope(Dispatchers.Main).launch { viewModel.resultLive.value = null }
                } catch (e: Exception) {}
            }

            override fun onFailure(call: Call<TopAppList>, t: Throwable) {
                Toast.makeText(viewModel.appContext, "Apps are loading slowly...", Toast.LENGTH_LONG).show()
            }
        }
        // One DeviceInfo instance supplies both the location fallback and the device detail.
        ApiClient.getInstance("https://api-server.example").searchService.searchApps(query, 130, userLocation, deviceInfo.deviceDetail as String).enqueue(callback)
    }
}
