package com.dorvoFen.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * findLanguageByVersion takes one row with LIMIT 1, because version_code has no unique constraint.
 */
@Entity(tableName = "dlsm_language")
data class Language(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "name")
    val languageName: String,
    @ColumnInfo(name = "update_time")
    val updateTime: Long,
    @ColumnInfo(name = "version_code")
    val versionCode: String
)
