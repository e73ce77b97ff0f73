/*
 * Holds the premium screen's live package rows, subscription status and selected package. Creating
 * it starts a customer-info request whose listener fills in the status and, for non-subscribers,
 * the rows.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.models.PremiumItem
import premium.PremiumStatus
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases

class PremiumViewModel : ViewModel() {
    @JvmField val packageItems = MutableLiveData<List<PremiumItem>>()
    val subscriptionStatus = MutableLiveData<PremiumStatus>()

    @JvmField val selectedPackage = MutableLiveData<Package>()

    init {
        Purchases.sharedInstance.getCustomerInfo(CustomerInfoListener(this))
    }
}
