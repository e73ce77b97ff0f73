/*
 * Handles the reply to one topic lookup. A non-null body plus the source document's link becomes a
 * TopicItem, appended to the shared list, and the whole list is posted to messages. A null body or
 * a failed call shows a long toast.
 */
package viewmodel

import android.widget.Toast
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.torrovo.alrotra.studiotech.R
import app.model.TopicItem as AppLink
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchLinkCallback(
    private val viewModel: TopicViewModel,
    private val list: ArrayList<AppLink>,
    private val snapshot: QueryDocumentSnapshot
) : Callback<AppLink> {

    override fun onResponse(call: Call<AppLink>?, response: Response<AppLink>?) {
        val body = response!!.body()
        if (body != null) {

            val icon = body.icon
            val name = body.name
            val rate = body.rate
            // Throws if the document has no string link.
            val link = snapshot.getString("link")!!
            list.add(AppLink(icon, name, rate, link))
            // The full accumulated list is posted each time, not just the new item.
            viewModel.messages.postValue(list)
        } else Toast.makeText(viewModel.appContext, R.string.app_failed, Toast.LENGTH_LONG).show()
    }

    override fun onFailure(call: Call<AppLink>?, t: Throwable?) {
        Toast.makeText(viewModel.appContext, R.string.app_failed, Toast.LENGTH_LONG).show()
    }
}
