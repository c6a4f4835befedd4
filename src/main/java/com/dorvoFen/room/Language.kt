package com.dorvoFen.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per language: the unique languageName is the language code that findLanguageByVersion
 * looks up.
 */
@Entity(tableName = "languages", indices = [Index(value = ["languageName"], unique = true)])
data class Language(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val languageName: String,
    val updateTime: Long,
    val versionCode: String
)
