/*
 * Works like ItemDiffCallback for a second set of models. The type number chooses the model class,
 * and both methods cast both items to that class.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.AppCategory
import app.model.AppSummaryItem
import app.model.CommunityItem
import app.model.GameItem
import app.model.MyAppItem
import app.model.TopicItem

/**
 * Type 4 matches MyAppItem rows by packageName and then compares all fields, so an updated entry
 * for the same package rebinds in place. Type 3 uses full equality for identity but compares only
 * id for contents. Any type other than 0 to 4 compares AppSummaryItem values.
 */
class MixedItemCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as AppCategory == newItem as AppCategory
            1 -> oldItem as TopicItem == newItem as TopicItem
            2 -> oldItem as GameItem == newItem as GameItem
            3 -> oldItem as CommunityItem == newItem as CommunityItem
            4 -> (oldItem as MyAppItem).packageName == (newItem as MyAppItem).packageName
            else -> oldItem as AppSummaryItem == newItem as AppSummaryItem
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as AppCategory == newItem as AppCategory
            1 -> oldItem as TopicItem == newItem as TopicItem
            2 -> oldItem as GameItem == newItem as GameItem
            3 -> (oldItem as CommunityItem).id == (newItem as CommunityItem).id
            4 -> oldItem as MyAppItem == newItem as MyAppItem
            else -> oldItem as AppSummaryItem == newItem as AppSummaryItem
        }
    }
}
