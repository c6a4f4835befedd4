/*
 * Mutable pair of a text content and an integer type code.
 */
package app.model

data class CommonStringData(
    var content: String,
    var type: Int
)
