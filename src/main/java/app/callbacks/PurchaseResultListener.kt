/*
 * Handles the end of a purchase on the premium screen, and both outcomes hide the loading layout
 * and show a toast. Success also sets the activity's mainViewModel status to subscribed and closes
 * the activity. Failure, including a user cancel, leaves the screen open for another attempt.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import premium.PremiumStatus
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.PremiumActivity

class PurchaseResultListener(private val activity: PremiumActivity) : PurchaseCallback{

    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        activity.binding.loadingLayout.visibility = View.GONE
        activity.mainViewModel.subscriptionStatus.value = PremiumStatus.subscribed
        Toast.makeText(activity,"Congratulations ! You are a premium user now",Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        activity.binding.loadingLayout.visibility = View.GONE
        Toast.makeText(activity,R.string.something_went_wrong,Toast.LENGTH_LONG).show()
    }
}
