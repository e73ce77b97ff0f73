/*
 * Gives several ListAdapters one DiffUtil callback. The type passed at construction picks the
 * model class that both items are cast to. Identity and contents use plain equality with two
 * exceptions: TopAppItem items match by appId, and CheckHistory contents compare only userId.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.AppSummaryItem
import app.model.CategoryBanner
import app.model.Comment
import app.model.ScreenshotItem
import app.model.TopAppItem
import com.torrovo.studio.checkinpass.models.CheckHistory

/**
 * Any type outside 0 to 4 falls to the CheckHistory branch. Items that are not of the selected
 * class make the cast throw ClassCastException.
 */
class ItemDiffCallback(
    val type: Int
) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as ScreenshotItem == newItem as ScreenshotItem
            1 -> oldItem as Comment == newItem as Comment
            // TopAppItem rows match on appId, so edits to other fields
            // rebind the row rather than replacing it.
            2 -> (oldItem as TopAppItem).appId == (newItem as TopAppItem).appId
            3 -> oldItem as AppSummaryItem == newItem as AppSummaryItem
            4 -> oldItem as CategoryBanner == newItem as CategoryBanner
            else -> oldItem as CheckHistory == newItem as CheckHistory
        }
    }

    /**
     * In the CheckHistory branch, two entries with the same userId count as unchanged, so changes
     * to their other fields do not trigger a rebind. Identity still needs full equality in
     * areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as ScreenshotItem == newItem as ScreenshotItem
            1 -> oldItem as Comment == newItem as Comment
            2 -> oldItem as TopAppItem == newItem as TopAppItem
            3 -> oldItem as AppSummaryItem == newItem as AppSummaryItem
            4 -> oldItem as CategoryBanner == newItem as CategoryBanner
            else -> (oldItem as CheckHistory).userId == (newItem as CheckHistory).userId
        }
    }
}
