package premium

/** The user's subscription, as the billing service reports it. */
enum class PremiumStatus { subscribed, unsubscribed, error }
