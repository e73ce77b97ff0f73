package app.result

import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import dd.b_2
import dd.d_2
import dd.y_2

import model.SearchResponse

class ResultCallback(val viewModel: ResultViewModel, val resultLive: MutableLiveData<SearchResponse?>) :
    d_2<SearchResponse> {
    override fun a(call: b_2<SearchResponse>, response: y_2<SearchResponse>) {
        try {
            // A null or empty result list is passed on as null, so both cases reach resultLive
            // alike.
            if (response.b.result?.isNotEmpty() == true) resultLive.j(response.b)
            else resultLive.j(null)
        } catch (e: Exception) {}
    }

    override fun b(call: b_2<SearchResponse>, t: Throwable) {
        Toast.makeText(viewModel.appContext, "Apps are loading slowly...", Toast.LENGTH_LONG).show()
    }
}
