// Stand-in for the RevenueCat SDK (a billing service, not rebuilt): it answers unpaid. The
// customer has no active entitlement, offerings come from the catalogue file
// stubs/revenuecat-catalogue.json (setting revenuecat.catalogue), and a purchase never goes
// through. Only a test's own call to setEntitlementForTest sets a subscription. Answers come
// on the main thread, as the SDK's do.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import org.json.JSONArray
import java.io.File

class Price(val formatted: String, val currencyCode: String)

class StoreProduct(val title: String, val description: String, val price: Price)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?)

class EntitlementInfo(val identifier: String)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class CustomerInfo(val entitlements: EntitlementInfos)

class PurchasesError(val message: String) {
    override fun toString() = "PurchasesError(message=$message)"
}

class Purchases private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val active = LinkedHashMap<String, EntitlementInfo>()

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        val info = CustomerInfo(EntitlementInfos(LinkedHashMap(active)))
        main.post { callback.onReceived(info) }
    }

    internal fun offerings(): Offerings {
        val file = File(System.getProperty("revenuecat.catalogue", "stubs/revenuecat-catalogue.json"))
        if (!file.isFile) return Offerings(null)
        val packages = JSONArray(file.readText()).let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.map {
                Package(it.getString("identifier"), StoreProduct(it.getString("title"), it.getString("description"),
                    Price(it.getString("price"), it.getString("currency"))))
            }
        }
        return Offerings(Offering("default", packages))
    }

    internal fun post(action: () -> Unit) {
        main.post(action)
    }

    fun purchasePackage(activity: Activity, packageToPurchase: Package, callback: PurchaseCallback) {
        main.post { callback.onError(PurchasesError("Purchases are not available here"), false) }
    }

    /** For a test's own use only: the customer gets, or loses, this active entitlement. */
    fun setEntitlementForTest(identifier: String, isActive: Boolean) {
        if (isActive) active[identifier] = EntitlementInfo(identifier) else active.remove(identifier)
    }

    companion object {
        /**
         * Usable without configure, unlike RevenueCat, whose sharedInstance throws until
         * Purchases.configure has run.
         */
        @JvmStatic val sharedInstance = Purchases()
    }
}

/**
 * onError is never called here, unlike RevenueCat, which calls it when offerings fail; a malformed
 * catalogue throws to the caller instead.
 */
fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    val offerings = offerings()
    post { onSuccess(offerings) }
}
