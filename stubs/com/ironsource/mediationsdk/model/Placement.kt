// Part of the IronSource stand-in: a reward placement (never reached: no ad is filled).
package com.ironsource.mediationsdk.model

class Placement(val placementName: String, val rewardName: String, val rewardAmount: Int)
