/*
 * Error callback that drops each PurchasesError it receives.
 */
package app.callbacks

import com.revenuecat.purchases.PurchasesError

 object IgnoreErrorHandler: (PurchasesError) -> Unit{
    override fun invoke(error: PurchasesError) {
        //ignore
    }

}
