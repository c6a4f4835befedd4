/*
 * Stores and reads per-language string tables: a language row plus its key/value contents. New
 * languages and refreshes of existing ones each write in one transaction, so the row and its
 * contents change together.
 */
package com.dorvoFen.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface LanguageDao {
    /*
     * 插入语言表数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLanguage(language: Language): Long

    /*
     * 插入语言表内容知数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContents(contents: List<LanguageContent>): List<Long>

    @Transaction
    suspend fun insertLanguageAndContents(language: Language, contents: List<LanguageContent>) {
        // The id returned by this insert is stamped onto every content, so all contents attach to
        // this row whatever languageId they carried.
        val langId = insertLanguage(language)
        val newContents = contents.map { it.copy(languageId = langId) }
        insertContents(newContents)
    }

    //根据版本号找到对应的语言
    @Query("SELECT * FROM languages WHERE languageName = :languageName LIMIT 1")
    suspend fun getLanguageByVersion(languageName: String): Language?

    @Query("SELECT * FROM language_contents WHERE languageId = :languageId")
    suspend fun getLanguageDetailList(languageId: Long): List<LanguageContent>

    @Query("UPDATE languages SET updateTime = :updateTime WHERE id = :id")
    suspend fun updateLanguageTime(id: Long, updateTime: Long)

    @Transaction
    suspend fun replaceLanguageContents(language: Language, contents: List<LanguageContent>) {
        // Uses the existing language id; REPLACE on the unique (languageId, contentKey) index
        // overwrites keys already present, and keys absent from the list are kept.
        val newContents = contents.map { it.copy(languageId = language.id) }
        insertContents(newContents)
        updateLanguageTime(language.id, language.updateTime)
    }
}
