/*
 * Builds the category rows of HomeViewModel.typeList. load sends one request per app_type_title
 * entry, using the matching app_type entry and the first system locale's country and language.
 * Every callback shares one list, inserts a row only for a non-empty result, and republishes the
 * list each time.
 */
package app.detail

import android.content.res.Resources
import android.widget.Toast
import androidx.core.os.ConfigurationCompat
import app.model.AppCategory
import app.model.AppList
import alrotra.ApiClient
import com.torrovo.alrotra.studiotech.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TypeListLoader(private val viewModel: HomeViewModel) {

    fun load() {
        // This throws if the system reports no locale at all.
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
        val lang = locale.language
        val country = locale.country
        val myTypes = ArrayList<AppCategory>()
        val listTypes: Array<String> = viewModel.app.resources.getStringArray(R.array.app_type)
        val titles: Array<String> = viewModel.app.resources.getStringArray(R.array.app_type_title)
        // app_type needs at least as many entries as app_type_title, or listTypes[i] throws.
        for (i in titles.indices) {
            val type = listTypes[i]
            val calling = ApiClient.FACTORY.getInstance("https://api-server.example")
                .searchService
                .getCollection(type, 34, country, lang)
            calling.enqueue(TypeListCallback(myTypes, titles, i, listTypes, viewModel))
        }
    }

    class TypeListCallback(
        private val list: ArrayList<AppCategory>,
        private val titles: Array<String>,
        private val index: Int,
        private val listTypes: Array<String>,
        private val viewModel: HomeViewModel
    ) : Callback<AppList> {
        override fun onResponse(call: Call<AppList>, response: Response<AppList>) {
            try {
                // A null body throws NullPointerException, which the catch swallows, so that
                // category is dropped silently. As an example, if titles A, B, C answer in the
                // order B, C, A, then B goes in at 0, C goes in at 1, and A goes in at 0, giving
                // A, B, C.
                if (!response.body()!!.result.isNullOrEmpty()) {
                    // Each row goes in at its place in app_type_title, whatever order the responses come in.
                    list.add(list.count { titles.indexOf(it.title) < index },
                        AppCategory(
                            titles[index],
                            listTypes[index],
                            response.body()!!.result
                        )
                    )
                    viewModel.typeList.value = list
                }
            } catch (_: NullPointerException) {
            }
        }

        /**
         * A failed request leaves its category out and says that loading failed.
         */
        override fun onFailure(call: Call<AppList>, t: Throwable) {
            // Each failed request shows its own toast, so several failures give several toasts.
            Toast.makeText(viewModel.app, R.string.load_fail, Toast.LENGTH_LONG).show()
        }
    }
}
