package domain

/**
 * Holds the API domain the app talks to (set by ApiConfig.setBaseUrl).
 */
class DomainManager private constructor() {
    private var domain: String = ""

    fun setDomain(domain: String) {
        this.domain = domain
    }

    companion object {
        private val instance = DomainManager()

        @JvmStatic
        fun getInstance(): DomainManager = instance
    }
}
