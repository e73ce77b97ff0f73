// Part of the RevenueCat stand-in: a completed purchase (never made here).
package com.revenuecat.purchases.models

class StoreTransaction
