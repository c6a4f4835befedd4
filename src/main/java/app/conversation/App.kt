/*
 * Carries an app's identity, status and whether multiple conversations are enabled.
 */
package app.conversation

internal data class App(
    val id: String,
    val status: String,
    val name: String,
    val isMultiConvoEnabled: Boolean
)
