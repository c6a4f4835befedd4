/*
 * Carries app-wide settings: a timezone, feature flags, brand URLs, language and domain lists, and
 * an optional integer time range.
 */
package com.selraren.business.bean

/**
 * Only timezone and calculatorFlag can be reassigned, and each flag with a default is false when
 * omitted.
 */
data class AppConfig(
    var timezone: String,
    var calculatorFlag: Boolean,
    val brandUrl: List<String>,
    val pointsMallFlag: Boolean = false,
    val activeCenterFlag: Boolean = false,
    val cardCenterFlag: Boolean = false,

    val inviteFriendsFlag: Boolean = false,

    val languageList: List<LanguageItem>?,
    val domainNameList: List<DomainListItem>,
    val timeRange: List<Int>?)
