package com.dorvoFen.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key allows one value per key per language. CASCADE removes a language's contents
 * when deleteLanguage deletes it.
 */
@Entity(
    tableName = "dlsm_language_content",
    primaryKeys = ["language_id", "content_key"],
    foreignKeys = [
        ForeignKey(
            entity = Language::class,
            parentColumns = ["id"],
            childColumns = ["language_id"],
            onDelete = ForeignKey.Companion.CASCADE
        )
    ],
    indices = [Index(value = ["language_id"])]
)
data class LanguageContent(
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "language_id")
    val languageId: Long,
    @ColumnInfo(name = "content_key")
    val contentKey: String,
    @ColumnInfo(name = "content_value")
    val contentValue: String,
)
