package app.result

import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import app.model.TopAppList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallback(val viewModel: ResultViewModel, val resultLive: MutableLiveData<TopAppList?>) :
    Callback<TopAppList> {
    override fun onResponse(call: Call<TopAppList>, response: Response<TopAppList>) {
        try {
            // A null or empty result list, or an error answer with no body, is passed on as null,
            // so all reach resultLive alike.
            if (response.body()?.result?.isNotEmpty() == true) resultLive.value = response.body()
            else resultLive.value = null
        } catch (e: Exception) {}
    }

    override fun onFailure(call: Call<TopAppList>, t: Throwable) {
        Toast.makeText(viewModel.appContext, "Apps are loading slowly...", Toast.LENGTH_LONG).show()
    }
}
