/*
 * Sets the premium status from the customer's entitlements: any active entitlement means
 * subscribed. With none, the status is unsubscribed and offerings are fetched for OfferingsHandler
 * to publish, and errors from that fetch are dropped. A failed customer lookup sets the error
 * status.
 */
package app.callbacks

import premium.PremiumStatus
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class CustomerInfoListener(private val viewModel: PremiumViewModel) : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        viewModel.subscriptionStatus.value = PremiumStatus.error
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        if (customerInfo.entitlements.active.isNotEmpty()) {
            viewModel.subscriptionStatus.value = PremiumStatus.subscribed
        } else {
            viewModel.subscriptionStatus.value = PremiumStatus.unsubscribed
            Purchases.sharedInstance.getOfferingsWith(
                onError = IgnoreErrorHandler,
                onSuccess = OfferingsHandler(viewModel)
            )
        }
    }
}
