package app.time

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {

    /**
     * Parses [isoDate] with the pattern yyyy-MM-dd'T'HH:mm:ssZ
     * @return [ZonedDateTime]
     */
    fun parseIsoDate(isoDate: String): ZonedDateTime {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        return ZonedDateTime.parse(isoDate, formatter)
    }
}
