package app.collect

/** Holds whether the user is premium. */
class PremiumHolder(var premium: Boolean = false)
