/*
 * Looks up one topic by link through a Retrofit service and adds it to a TopicViewModel's list.
 * run enqueues the call with the device's location and detail strings. Later, the nested callback
 * builds a TopicItem from the response's icon, name and rate plus the snapshot's link field,
 * appends it, and republishes the shared list. A missing body or a failed call shows a toast
 * instead.
 */
package app.detail

import app.model.TopicItem
import alrotra.ApiClient
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.torrovo.alrotra.studiotech.R
import android.widget.Toast
import device.DeviceInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchLinkCoroutine(
    private val link: String,
    private val request: DeviceInfo,
    private val topicViewModel: TopicViewModel,
    private val results: ArrayList<TopicItem>,
    private val snapshot: QueryDocumentSnapshot
) {
    fun run() {
        val calling = ApiClient.FACTORY.getInstance("https://api-server.example")
            .topicService
            .getTopic(link, request.userLocation as String, request.deviceDetail as String)
        calling.enqueue(SearchLinkCallback(topicViewModel, results, snapshot))
    }

    class SearchLinkCallback(
        private val topicViewModel: TopicViewModel,
        private val results: ArrayList<TopicItem>,
        private val snapshot: QueryDocumentSnapshot
    ) : Callback<TopicItem> {
        override fun onResponse(call: Call<TopicItem>, response: Response<TopicItem>) {
            val topicItem = response.body()
            if (topicItem != null) {
                results.add(
                    TopicItem(
                        topicItem.icon,
                        topicItem.name,
                        topicItem.rate,
                        snapshot.getString("link")!!
                    )
                )
                // Assigning value rather than calling postValue relies on this callback running on
                // the main thread.
                topicViewModel.topics.value = results
            } else Toast.makeText(topicViewModel.appContext, R.string.app_failed, Toast.LENGTH_LONG).show()
        }

        override fun onFailure(call: Call<TopicItem>, t: Throwable) {
            Toast.makeText(topicViewModel.appContext, R.string.app_failed, Toast.LENGTH_LONG).show()
        }
    }
}
