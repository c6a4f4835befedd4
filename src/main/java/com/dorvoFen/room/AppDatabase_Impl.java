/*
 * Room database implementation for two tables: languages, and language_contents, whose rows point
 * to a language through languageId. createOpenHelper supplies the delegate that Room calls to
 * create, drop, open and validate the schema. onOpen turns on foreign keys and starts the
 * invalidation tracker, which watches both tables. clearAllTables empties both tables in one
 * transaction, and languageDao lazily creates one LanguageDao_Impl that later calls reuse. The SQL
 * in createAllTables and the TableInfo objects in onValidateSchema describe the same schema and
 * must change together.
 */
package com.dorvoFen.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile makes the DAO built inside languageDao's lock visible to threads that read it
     * without the lock.
     */
    public volatile LanguageDao languageDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The first string passed after the delegate is the
        // identity hash that createAllTables writes into room_master_table; the open helper
        // compares the stored value against these strings when the file is opened.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. Every other column
                // is NOT NULL, matching the notNull flags checked in onValidateSchema.
                database.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageName` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `versionCode` TEXT NOT NULL)");
                // The unique index allows one row per languageName. With the DAO's INSERT OR
                // REPLACE, inserting a name that already exists replaces that row instead of
                // adding a second one.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_languages_languageName` ON `languages` (`languageName`)");
                // ON DELETE CASCADE removes a language's content rows when the language row is
                // deleted, but SQLite enforces this only on connections where onOpen has set
                // foreign_keys on.
                database.execSQL("CREATE TABLE IF NOT EXISTS `language_contents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageId` INTEGER NOT NULL, `contentKey` TEXT NOT NULL, `contentValue` TEXT NOT NULL, FOREIGN KEY(`languageId`) REFERENCES `languages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each language holds at most one value per contentKey, so with INSERT OR REPLACE
                // a repeated key overwrites the earlier value.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_language_contents_languageId_contentKey` ON `language_contents` (`languageId`, `contentKey`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the identity hash passed to RoomOpenHelper at
                // the end of createOpenHelper.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fb884f180986b4504123b5211f6ad72')");
            }

            // Drops both tables, then tells each registered callback about the destructive
            // migration; the loop is skipped when mCallbacks is null.
            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `languages`");
                database.execSQL("DROP TABLE IF EXISTS `language_contents`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            // Runs once for a newly created database and only forwards the event to registered
            // callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                AppDatabase_Impl.this.mDatabase = database;
                database.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
                // Room utility run after each migration; no FTS tables are declared in this
                // schema.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file; the first mismatch returns an invalid result carrying both
                // descriptions. Column arguments are name, type, notNull, primary-key position (1
                // for id, 0 for the rest) and default value (none here).
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("languageName", new TableInfo.Column("languageName", "TEXT", true, 0, null, 1));
                hashMap.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, 1));
                // languages has no foreign keys, hence the empty set. Its one unique index must
                // match the one created in createAllTables.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_languages_languageName", true, Arrays.asList("languageName"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("languages", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(database, "languages");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "languages(com.dorvoFen.room.Language).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
                hashMap2.put("contentKey", new TableInfo.Column("contentKey", "TEXT", true, 0, null, 1));
                hashMap2.put("contentValue", new TableInfo.Column("contentValue", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // Expected foreign key: languageId references languages.id, with CASCADE on delete
                // and NO ACTION on update, as in the CREATE TABLE statement.
                hashSet3.add(new TableInfo.ForeignKey("languages", "CASCADE", "NO ACTION", Arrays.asList("languageId"), Arrays.asList("id")));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_language_contents_languageId_contentKey", true, Arrays.asList("languageId", "contentKey"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo2 = new TableInfo("language_contents", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(database, "language_contents");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "language_contents(com.dorvoFen.room.LanguageContent).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Both tables match, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7fb884f180986b4504123b5211f6ad72", "0e7ef03ce8d397e4b303fa35684c7164")).build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deletes child rows before parent rows inside one transaction. Both tables are emptied
        // together, or, if either statement throws, endTransaction runs without success being set
        // and neither table is changed.
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            database.execSQL("DELETE FROM `language_contents`");
            database.execSQL("DELETE FROM `languages`");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no views or shadow tables; the tracker
        // is told to watch the two named tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "languages", "language_contents");
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so an empty list is returned and the map of specs
        // is not read.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Only LanguageDao is registered, and the list it reports is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked creation. The unlocked read returns an existing DAO without locking. The
     * second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    @Override // com.dorvoFen.room.AppDatabase
    public LanguageDao languageDao() {
        if (this.languageDao != null) {
            return this.languageDao;
        }
        synchronized (this) {
            if (this.languageDao == null) {
                this.languageDao = new LanguageDao_Impl(this);
            }
            return this.languageDao;
        }
    }
}
