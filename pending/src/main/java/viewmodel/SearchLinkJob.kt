package viewmodel

import api.ApiClient
import com.google.firebase.firestore.QueryDocumentSnapshot
import d3.p_2
import model.AppLink

class SearchLinkJob(
    private val terms: String,
    private val keywords: p_2,
    private val viewModel: TopicViewModel,
    private val results: ArrayList<AppLink>,
    private val doc: QueryDocumentSnapshot
) {
    fun run() {
        val service = ApiClient.getInstance().service
        // Both values are cast to String, so any other type throws ClassCastException. The reply
        // arrives asynchronously in SearchLinkCallback.
        service.getAppInfo(terms, keywords.d as String, keywords.c as String)
            .enqueue(SearchLinkCallback(viewModel, results, doc))
    }
}
