package com.dorvoFen.room

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique (languageId, contentKey) index allows one value per key per language. CASCADE removes a
 * language's contents when its language row is deleted.
 */
@Entity(
    tableName = "language_contents",
    foreignKeys = [
        ForeignKey(
            entity = Language::class,
            parentColumns = ["id"],
            childColumns = ["languageId"],
            onDelete = ForeignKey.Companion.CASCADE
        )
    ],
    indices = [Index(value = ["languageId", "contentKey"], unique = true)]
)
data class LanguageContent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val languageId: Long,
    val contentKey: String,
    val contentValue: String,
)
