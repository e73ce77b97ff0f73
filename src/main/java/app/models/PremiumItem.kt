package app.models

import com.revenuecat.purchases.Package

/** One premium package of the catalogue, and whether the user picked it. */
data class PremiumItem(val packageInfo: Package, var isSelected: Boolean)
