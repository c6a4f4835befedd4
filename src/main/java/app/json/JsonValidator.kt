/*
 * Reports whether a string parses as a JSON object; empty strings and anything JSONObject rejects,
 * a top-level array included, give false.
 */
package app.json

import org.json.JSONObject

internal abstract class JsonValidator {

    companion object {

        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) {
                return false
            }
            return try {
                JSONObject(jsonString)
                true
            } catch (_: Exception) {
                false
            }
        }
    }
}
