package app.result

import android.widget.Toast

import api.ApiClient

import dd.b_2
import dd.d_2
import dd.y_2

import device.DeviceInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.SearchResponse

class GetResultCoroutine(
    val viewModel: ResultViewModel,
    val query: String,
    val category: String
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Launched on Main and not awaited, so queryLive is set on the main thread while this IO
        // block continues.
        CoroutineScope(Dispatchers.Main).launch { viewModel.queryLive.j(category) }
        val deviceInfo = DeviceInfo(11)
        // An empty category falls back to the device's default value
        val userLocation = if (category != "") category else deviceInfo.userLocation as String
        val callback = object : d_2<SearchResponse> {
            override fun a(call: b_2<SearchResponse>, response: y_2<SearchResponse>) {
                try {
                    // Both outcomes switch to Main before touching resultLive, whatever thread
                    // this callback runs on; null or empty results become null.
                    if (response.b.result?.isNotEmpty() == true) CoroutineScope(Dispatchers.Main).launch {
                        viewModel.resultLive.j(response.b)
                    } else CoroutineScope(Dispatchers.Main).launch { viewModel.resultLive.j(null) }
                } catch (e: Exception) {}
            }

            override fun b(call: b_2<SearchResponse>, t: Throwable) {
                Toast.makeText(viewModel.appContext, "Apps are loading slowly...", Toast.LENGTH_LONG).show()
            }
        }
        // One DeviceInfo instance supplies both the location fallback and the device detail.
        ApiClient.getInstance().service.search(query, 130, userLocation, deviceInfo.deviceDetail as String).p(callback)
    }
}
