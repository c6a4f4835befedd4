/*
 * Holds a tab's display title together with an integer type code.
 */
package app.market.theme

data class KlineTabData(
    val title: String,
    val type: Int
)
