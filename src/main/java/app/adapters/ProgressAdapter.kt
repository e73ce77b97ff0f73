/*
 * Inflates an each_progress row for every NeedProgressState in the submitted list, with diffing
 * handed to ItemDiffCallback2(3). Binding reads the item but sets nothing on the view, so every
 * row shows the layout as inflated.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.alrotra.studiotech.R

import app.model.NeedProgressState

class ProgressAdapter : ListAdapter<NeedProgressState, RecyclerView.ViewHolder>(
    ItemDiffCallback2(3) as DiffUtil.ItemCallback<NeedProgressState>
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ProgressViewHolder.
        holder as ProgressViewHolder
        @Suppress("UNUSED_VARIABLE")
        val item = getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProgressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.each_progress, parent, false)
        )
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
