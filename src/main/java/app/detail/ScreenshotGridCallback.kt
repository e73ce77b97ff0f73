/*
 * Shows the similar-apps response on an AppDetail screen. A non-null body's result list goes into
 * the activity's adapter, and the screenshot list gets a snap helper, a one-row horizontal grid
 * and that adapter. A failed call or a null body shows the failure toast.
 */
package app.detail

import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.model.TopAppList
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.app.AppDetail
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScreenshotGridCallback(
        val detail: AppDetail
): Callback<TopAppList> {

    override fun onFailure(call: Call<TopAppList>, t: Throwable) {
        Toast.makeText(
                detail.applicationContext,
                R.string.app_failed,
                Toast.LENGTH_LONG
        ).show()
    }

    override fun onResponse(call: Call<TopAppList>, response: Response<TopAppList>) {
        // A non-2xx response has a null body and shows the same message as onFailure.
        if(response.body() != null)
        {
            detail.adapter.submitList(response.body()?.result)

            val snapHelper = com.torrovo.alrotra.uilt.ListSnapHelper()
            detail.binding.screenshotList.setOnFlingListener(null)
            snapHelper.attachToRecyclerView(detail.binding.screenshotList)
            // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls
            // sideways.
            detail.binding.screenshotList.setLayoutManager(GridLayoutManager(detail.applicationContext, 1, GridLayoutManager.HORIZONTAL, false))
            detail.binding.screenshotList.setAdapter(detail.adapter)
        }
        else
        {
            // The Throwable only carries the HTTP status message, and onFailure ignores it.
            onFailure(call, Throwable(response.message()))
        }
    }
}
