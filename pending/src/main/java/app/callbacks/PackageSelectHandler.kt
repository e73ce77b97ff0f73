package app.callbacks

import premium.PackageItem
import com.revenuecat.purchases.Package
import com.torrovo.alrotra.ui.PremiumActivity

class PackageSelectHandler(private val activity: PremiumActivity) :
    (Package) -> Unit {
    override fun invoke(pack: Package) {
        activity.viewModel().run {
            selectedPackage.value = pack
            packageItems.value?.let {
                // An empty or null list is left unchanged.
                if (it.isNotEmpty()) {
                    // return@forEach skips to the next item, so only the matching item keeps true.
                    it.forEach { item ->
                        if (item.packageInfo.identifier == pack.identifier) {
                            item.isSelected = true
                            return@forEach
                        }
                        item.isSelected = false
                    }
                    // A fresh list is posted because items were mutated in place.
                    val items = mutableListOf<PackageItem>()
                    items.addAll(it)
                    packageItems.value = items
                }
            }
        }
    }
}
