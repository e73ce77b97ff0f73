/*
 * Fills an AppDetail screen from one app-detail response. On a non-null body it sets the
 * description, title and icon, stores the screenshot URLs, builds a horizontal snapping screenshot
 * list in the given view, then hides the loading indicator. A failed call or a null body only
 * shows the failure toast, so the loading view stays visible. ResultHandler enqueues it for the
 * detail request and enqueues ScreenshotGridCallback at the same time.
 */
package app.detail

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ScreenshotAdapter
import app.model.GameDetail
import app.model.ScreenshotItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.app.AppDetail
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailResponseCallback(
    val detail: AppDetail,
    val view: View
)
    : Callback<GameDetail?>
{
    override fun onFailure(call: Call<GameDetail?>, t: Throwable) {
        Toast.makeText(
                detail,
                R.string.app_failed,
                Toast.LENGTH_LONG
        ).show()
    }

    override fun onResponse(call: Call<GameDetail?>, response: Response<GameDetail?>) {
        val body: GameDetail? = response.body()
        if(body != null)
        {
            if(body != null)
            {
                detail.binding.description.setText(body.description)
                // Keeps the raw screenshot URL list on the activity; the same list is also wrapped
                // into ScreenshotItem rows below.
                detail.imageUrls = body.screenshots!!
                // Only the &amp; and &#39; entities are decoded. Any other entity is shown as raw
                // text.
                detail.binding.title.setText(
                        body.title
                                .replace("&amp;", "&")
                                .replace("&#39;", "'")
                )
                Glide.with(detail.applicationContext)
                        .load(body.icon)
                        .into(detail.binding.icon)
            }
            val snapshots: ArrayList<String> = body.screenshots!!
            val list: MutableList<ScreenshotItem> = ArrayList()
            for(shots in snapshots)
            {
                list.add(
                        ScreenshotItem(shots)
                )
            }
            val adapter = ScreenshotAdapter()
            adapter.submitList(list)
            val snapHelper = com.torrovo.alrotra.uilt.ListSnapHelper()
            // Clears any fling listener already on the recycler before the snap helper attaches
            // its own.
            view.findViewById<RecyclerView>(R.id.app_detail_recycler).setOnFlingListener(null)
            snapHelper.attachToRecyclerView(view.findViewById(R.id.app_detail_recycler))
            view.findViewById<RecyclerView>(R.id.app_detail_recycler)
                    .setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false))
            view.findViewById<RecyclerView>(R.id.app_detail_recycler).setAdapter(adapter)

            // set loading view to gone
            detail.binding.loading.visibility =(View.GONE)
        }
        else
        {
            // A completed HTTP exchange with no body, for example a non-2xx status, gets the same
            // toast as a network failure.
            Toast.makeText(detail, R.string.app_failed, Toast.LENGTH_LONG).show()
        }
    }
}
