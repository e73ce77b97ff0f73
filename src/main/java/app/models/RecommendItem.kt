package app.models

import app.model.TopAppItem

/** One recommendation row of the Games tab: its search term and the apps found for it. */
data class RecommendItem(val recommend: String, val data: List<TopAppItem>)
