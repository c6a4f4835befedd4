/*
 * Holds one area-code entry with several name fields, codes, a country abbreviation and a banned
 * flag, all reassignable.
 */
package com.selraren.business.bean

data class AreaCodeData(
    var en: String,
    var zhHans: String,
    var zhHant: String,
    var areaCode: String,
    var bannedFlag: Boolean,
    var name: String,
    var countryAbb: String,
    var code: String
)
