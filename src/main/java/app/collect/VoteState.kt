package app.collect

import app.model.UiEvent

/** The upvote state of one community row: Retry once the user has upvoted, Dismiss before. */
class VoteState(@JvmField var state: UiEvent)
