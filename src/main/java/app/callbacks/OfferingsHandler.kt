/*
 * Turns the current offering's packages into unselected PremiumItem rows and publishes them. A
 * missing offering or an empty package list leaves packageItems unchanged.
 */
package app.callbacks

import app.models.PremiumItem
import com.revenuecat.purchases.Offerings

class OfferingsHandler(private val viewModel: PremiumViewModel) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        offerings.current?.let { it ->
            it.availablePackages.takeIf { it.isNotEmpty() }?.let {
                it.map { pack ->
                    PremiumItem(pack, false)
                }.also {
                    viewModel.packageItems.value = it
                }
            }
        }
    }
}
