/*
 * Wraps a nullable File in a mutable holder, so one shared instance can be reassigned or cleared.
 */
package app.text

import java.io.File

class FileHolder(var file: File? = null)
