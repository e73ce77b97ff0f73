/*
 * Lists MyAppItem rows diffed through MixedItemCallback type 4, each showing icon, package name,
 * name and size. Tapping a row's card hands the view, the item and the activity-scoped
 * MyappsViewModel to ItemMenuListener, so all rows act on one shared ViewModel.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MyAppItem
import app.myapps.MyappsViewModel
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import android.widget.ImageView
import android.widget.TextView

@Suppress("UNCHECKED_CAST")
class MyAppsAdapter : ListAdapter<MyAppItem, RecyclerView.ViewHolder>(
    MixedItemCallback(4) as DiffUtil.ItemCallback<MyAppItem>
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyAppsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.each_my_apps, parent, false)
        )

    /**
     * The cast holds because onCreateViewHolder creates only MyAppsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       (holder as MyAppsViewHolder).bind(getItem(position))
    }

    class MyAppsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object{
            const val viewType: Int = 0
        }

        fun bind(item: MyAppItem) {

            val appView = itemView
            // Glide.with(View) ties the image load to the fragment or activity containing this
            // row.
            Glide.with(appView).load(item.icon).into(appView.findViewById<ImageView>(R.id.my_apps_image))
            appView.findViewById<TextView>(R.id.my_apps_text).text = item.packageName
            appView.findViewById<TextView>(R.id.my_apps_name).text = item.name
            appView.findViewById<TextView>(R.id.my_app_size).text = item.size

            // The cast needs the row context to be an AppCompatActivity; the provider returns the
            // same instance for every row of that activity.
            val view_model: MyappsViewModel =
                ViewModelProvider(appView.context as AppCompatActivity).get(MyappsViewModel::class.java)

            appView.findViewById<View>(R.id.my_app_card).setOnClickListener(ItemMenuListener(appView, item, view_model))
        }
        
    }
}
