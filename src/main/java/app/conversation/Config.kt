/*
 * Bundles the app, endpoint URLs, integration and retry policy into one configuration value.
 */
package app.conversation

internal data class Config(
    val app: App,
    val baseUrl: String,
    val settingsBaseUrl: String,
    val integration: Integration,
    val restRetryPolicy: RestRetryPolicy
)
