package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import premium.PackageItem
import premium.PremiumStatus
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases

class PremiumViewModel : ViewModel() {
    val packageItems = MutableLiveData<List<PackageItem>>()
    val subscriptionStatus = MutableLiveData<PremiumStatus>()

    val selectedPackage = MutableLiveData<Package>()

    /**
     * Lookup starts at construction; the LiveData values stay null until callbacks arrive.
     */
    init {
        Purchases.sharedInstance.getCustomerInfo(CustomerInfoListener(this))
    }
}
