/*
 * Turns the result of a RevenueCat customer-info request into MainViewModel state. An error sets
 * subscriptionStatus to error, and any active entitlement marks the user subscribed and premium
 * for ads.
 */
package app.main

import premium.PremiumStatus
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import ads.AdSettings

class CustomerInfoCallback(val viewModel: MainViewModel): ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
            // Assigning value instead of calling postValue requires this callback to run on the
            // main thread.
            viewModel.subscriptionStatus.value = PremiumStatus.error
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        // Any active entitlement counts as a subscription
        val entitlement = customerInfo.entitlements.active
        // The else branch only updates subscriptionStatus, so subscribedState and
        // AdSettings.isPremium keep whatever values they already held.
        if (entitlement.isNotEmpty()) {
            viewModel.subscriptionStatus.value = PremiumStatus.subscribed
            viewModel.subscribedState.value = true
            AdSettings.isPremium = true
        } else {
            viewModel.subscriptionStatus.value = PremiumStatus.unsubscribed
        }
    }
}
