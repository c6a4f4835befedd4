/*
 * Provides one process-wide Room database holding the language and language-content tables, built
 * from the application instance on first getInstance call and exposed through languageDao.
 */
package com.dorvoFen.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belrovio.base.BaseApplication

@Database(entities = [Language::class, LanguageContent::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun languageDao(): LanguageDao

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first callers share a single built database instead
         * of each opening their own.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                BaseApplication.getInstance(),
                AppDatabase::class.java,
                "DlsmApp.db"
            ).build()
        }

        fun getInstance() = instanceLazy.value
    }
}
