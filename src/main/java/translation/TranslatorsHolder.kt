package translation

/**
 * Holds a mutable list of Translator objects that callers can change in place.
 */
class TranslatorsHolder(val translators: MutableList<Translator>)
