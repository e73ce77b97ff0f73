/*
 * Lists RevenueCat purchase packages as tappable rows showing title, description and price. The
 * selected row is painted blue and the others dark grey. Taps are handled by an
 * ActionClickListener that is given selectCallback and the row's Package. The highlight comes only
 * from each PremiumItem's isSelected, so it changes on screen only when items with new values are
 * submitted and rebound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.revenuecat.purchases.Package
import com.torrovo.alrotra.studiotech.R

import app.models.PremiumItem

class PremiumAdapter(val selectCallback: (Package) -> Unit) : ListAdapter<PremiumItem, PremiumAdapter.PremiumViewHolder>(PremiumDiffCallback())  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.premium_item, parent, false)
        return PremiumViewHolder(view)
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        val info = getItem(position)
        val view = holder.itemView
        val packageInfo = info.packageInfo

        view.findViewById<TextView>(R.id.premium_item_title).text = packageInfo.product.title
        view.findViewById<TextView>(R.id.premium_item_description).text = packageInfo.product.description
        // The price shows the library's formatted string followed by the currency code, separated
        // by one space.
        view.findViewById<TextView>(R.id.premium_item_price).text = "${packageInfo.product.price.formatted} ${packageInfo.product.price.currencyCode}"

        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (info.isSelected)
            view.findViewById<LinearLayout>(R.id.premium_item_layout).setBackgroundColor(view.resources.getColor(R.color.blue))
        else
            view.findViewById<LinearLayout>(R.id.premium_item_layout).setBackgroundColor(view.resources.getColor(R.color.darkgrey))

        view.findViewById<LinearLayout>(R.id.premium_item_layout).setOnClickListener(ActionClickListener(selectCallback,packageInfo))


    }

    class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val VIEW_TYPE = 0

        }
    }

    /**
     * The diff treats rows as the same item only when PremiumItem.equals says so. It then compares
     * contents by package identifier alone, so two equal items with matching identifiers are never
     * redrawn.
     */
    class PremiumDiffCallback : DiffUtil.ItemCallback<PremiumItem>() {

        override fun areItemsTheSame(
                oldItem: PremiumItem,
                newItem: PremiumItem
        ): Boolean {
            return oldItem == newItem
        }


        override fun areContentsTheSame(
                oldItem: PremiumItem,
                newItem: PremiumItem
        ): Boolean {
            return oldItem.packageInfo.identifier == newItem.packageInfo.identifier
        }
    }

}
