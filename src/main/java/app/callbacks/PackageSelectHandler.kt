package app.callbacks

import app.models.PremiumItem
import com.revenuecat.purchases.Package
import com.torrovo.alrotra.ui.PremiumActivity

class PackageSelectHandler(private val activity: PremiumActivity) :
    (Package) -> Unit {
    override fun invoke(pack: Package) {
        activity.viewModel.run {
            selectedPackage.value = pack
            packageItems.value?.let {
                // An empty or null list is left unchanged.
                if (it.isNotEmpty()) {
                    // New items for the new selection, so the list sees which rows changed.
                    packageItems.value = it.map { item -> item.copy(isSelected = item.packageInfo.identifier == pack.identifier) }
                }
            }
        }
    }
}
