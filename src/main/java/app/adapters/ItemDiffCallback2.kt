/*
 * Serves several list types through one DiffUtil callback picked by the type code; each branch
 * casts both items, so a list whose elements don't match its code throws ClassCastException. Codes
 * outside 0 to 5 fall back to plain equality.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.AppSummaryItem
import app.model.CommunityItem
import app.model.DeveloperApp
import app.model.NeedProgressState
import app.model.TopAppItem
import app.model.UpvoteMember

class ItemDiffCallback2(val type: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = when(type){
        0->(oldItem as DeveloperApp)==(newItem as DeveloperApp)
        1->(oldItem as UpvoteMember)==(newItem as UpvoteMember)
        2->(oldItem as TopAppItem)==(newItem as TopAppItem)
        3->{
            // The casts only check the type; type 3 always counts as the same item with the same
            // contents, so DiffUtil never rebinds those rows for a change.
            oldItem as NeedProgressState
            newItem as NeedProgressState
            true
        }
        4->(oldItem as AppSummaryItem)==(newItem as AppSummaryItem)
        5->(oldItem as CommunityItem)==(newItem as CommunityItem)
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = when(type){
        0->(oldItem as DeveloperApp).appId==(newItem as DeveloperApp).appId
        1->(oldItem as UpvoteMember).userName==(newItem as UpvoteMember).userName
        2->(oldItem as TopAppItem)==(newItem as TopAppItem)
        3->{
            oldItem as NeedProgressState
            newItem as NeedProgressState
            true
        }
        4->(oldItem as AppSummaryItem)==(newItem as AppSummaryItem)
        5->(oldItem as CommunityItem)==(newItem as CommunityItem)
        else -> oldItem == newItem
    }

}
