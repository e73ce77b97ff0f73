/*
 * Sends one asynchronous topic request with the terms, device location and detail.
 * SearchLinkCallback handles the reply.
 */
package viewmodel

import alrotra.ApiClient
import com.google.firebase.firestore.QueryDocumentSnapshot
import device.DeviceInfo
import app.model.TopicItem as AppLink

class SearchLinkJob(
    private val terms: String,
    private val keywords: DeviceInfo,
    private val viewModel: TopicViewModel,
    private val results: ArrayList<AppLink>,
    private val doc: QueryDocumentSnapshot
) {
    fun run() {
        val service = ApiClient.getInstance("https://api-server.example").topicService
        // Both fields are cast to String, throwing before sending if either isn't.
        service.getTopic(terms, keywords.userLocation as String, keywords.deviceDetail as String)
            .enqueue(SearchLinkCallback(viewModel, results, doc))
    }
}
