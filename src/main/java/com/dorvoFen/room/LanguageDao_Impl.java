/*
 * Room DAO implementation for languages and their content rows. Each suspending method takes a
 * Continuation and hands a Callable to CoroutinesRoom.execute. Writes pass true and wrap their
 * statement in a transaction. Reads pass false plus a cancellation signal and map cursor rows to
 * Language or LanguageContent objects. Inserts go through two insertion adapters that bind entity
 * fields into INSERT OR REPLACE statements, and updateLanguageTime reuses one shared UPDATE
 * statement. The two combined operations run the LanguageDao interface's default bodies inside
 * RoomDatabaseKt.withTransaction, so their inner calls commit or roll back as one unit.
 */
package com.dorvoFen.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LanguageDao_Impl implements LanguageDao {
    /**
     * The database that every statement and transaction runs against; AppDatabase_Impl.languageDao
     * passes itself in.
     */
    public final RoomDatabase database;
    /**
     * Each adapter binds its four placeholders in the order of the column list in its createQuery.
     */
    public final EntityInsertionAdapter<Language> languageInsertionAdapter;
    public final EntityInsertionAdapter<LanguageContent> languageContentInsertionAdapter;
    /**
     * Shared UPDATE statement: every acquire must be paired with a release so the next call can
     * reuse it.
     */
    public final SharedSQLiteStatement updateTimeStatement;

    public LanguageDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.languageInsertionAdapter = new EntityInsertionAdapter<Language>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Language entity) {
                // Placeholder 1 is wrapped in nullif(?, 0), so an entity id of 0 is sent as NULL
                // and SQLite assigns the next AUTOINCREMENT id. Any other id targets that row, and
                // INSERT OR REPLACE overwrites it: id 0 inserts a new row, while id 5 replaces row
                // 5.
                statement.bindLong(1, entity.getId());
                // A null name is bound as SQL NULL. The column is NOT NULL with no default, so
                // SQLite rejects the row rather than storing it.
                if (entity.getLanguageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLanguageName());
                }
                statement.bindLong(3, entity.getUpdateTime());
                if (entity.getVersionCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getVersionCode());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A row whose languageName already exists also conflicts, through the unique
                // index, and REPLACE deletes that older row before inserting.
                return "INSERT OR REPLACE INTO `languages` (`id`,`languageName`,`updateTime`,`versionCode`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.languageContentInsertionAdapter = new EntityInsertionAdapter<LanguageContent>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, LanguageContent entity) {
                // Same id rule as for languages: 0 becomes NULL and a new id is assigned. With
                // foreign keys on, languageId must name an existing languages row or the insert
                // fails.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getLanguageId());
                if (entity.getContentKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContentKey());
                }
                if (entity.getContentValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContentValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A row that conflicts on (languageId, contentKey) is replaced, so re-inserting a
                // key for the same language keeps only the newest value.
                return "INSERT OR REPLACE INTO `language_contents` (`id`,`languageId`,`contentKey`,`contentValue`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.updateTimeStatement = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder 1 is the new time and placeholder 2 the language id;
                // updateLanguageTime binds them in that order.
                return "UPDATE languages SET updateTime = ? WHERE id = ?";
            }
        };
    }

    /**
     * LanguageDao uses no type converters; AppDatabase_Impl registers this empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Delivers the row id of the inserted or replacing row through the continuation. Passing true
     * runs the callable in Room's transaction context. The explicit begin/end pair commits only if
     * insertAndReturnId returns; if it throws, endTransaction in finally ends the transaction
     * without committing.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object insertLanguage(final Language language, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                LanguageDao_Impl.this.database.beginTransaction();
                try {
                    Long id = Long.valueOf(LanguageDao_Impl.this.languageInsertionAdapter.insertAndReturnId(language));
                    LanguageDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    LanguageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts every content row in one transaction and returns their ids in list order; if any row
     * fails, the whole batch is rolled back.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object insertContents(final List<LanguageContent> contents, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override // java.util.concurrent.Callable
            public List<Long> call() throws Exception {
                LanguageDao_Impl.this.database.beginTransaction();
                try {
                    List<Long> ids = LanguageDao_Impl.this.languageContentInsertionAdapter.insertAndReturnIdsList(contents);
                    LanguageDao_Impl.this.database.setTransactionSuccessful();
                    return ids;
                } finally {
                    LanguageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets updateTime for one language. An id with no row updates nothing and raises no error, and
     * the affected-row count from executeUpdateDelete is discarded.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object updateLanguageTime(final long languageId, final long updateTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction begins and released
                // in finally after it ends, so a failing update still hands the statement back for
                // reuse.
                SupportSQLiteStatement acquire = LanguageDao_Impl.this.updateTimeStatement.acquire();
                acquire.bindLong(1, updateTime);
                acquire.bindLong(2, languageId);
                LanguageDao_Impl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    LanguageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LanguageDao_Impl.this.database.endTransaction();
                    LanguageDao_Impl.this.updateTimeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * withTransaction runs the interface's default replaceLanguageContents body inside one
     * transaction, so the DAO calls it makes commit or roll back together. The lambda receives the
     * transaction's continuation and passes it on.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object replaceLanguageContents(final Language language, final List<LanguageContent> contents, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                transactionContinuation -> updateLanguageWithContentsBody(language, contents, transactionContinuation),
                continuation);
    }

    /**
     * Returns every content row of one language, or an empty list when it has none; the result is
     * never null.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object getLanguageDetailList(long languageId, Continuation<? super List<LanguageContent>> continuation) {
        // The query object comes from Room's pool with one argument slot and is bound here, on the
        // calling thread. It is released in the callable's finally block after the cursor closes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM language_contents WHERE languageId = ?", 1);
        acquire.bindLong(1, languageId);
        final RoomSQLiteQuery roomSQLiteQuery = acquire;
        // The signal lets a cancelled coroutine stop the running query; false means no transaction
        // is opened for this read.
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignalCreateCancellationSignal, new Callable<List<LanguageContent>>() {
            @Override // java.util.concurrent.Callable
            public List<LanguageContent> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(LanguageDao_Impl.this.database, roomSQLiteQuery, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong index.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "languageId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentKey");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentValue");
                    // The list is sized to the cursor's row count, so it never has to grow while
                    // rows are added.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new LanguageContent(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds a language by name, or returns null when no row matches. A null name is bound as NULL,
     * and since "= NULL" is never true in SQL, that call also returns null.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object getLanguageByVersion(String languageName, Continuation<? super Language> continuation) {
        // LIMIT 1 caps the read at one row; the unique index on languageName already allows at
        // most one match.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM languages WHERE languageName = ? LIMIT 1", 1);
        if (languageName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, languageName);
        }
        final RoomSQLiteQuery roomSQLiteQuery = acquire;
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignalCreateCancellationSignal, new Callable<Language>() {
            @Override // java.util.concurrent.Callable
            public Language call() throws Exception {
                Cursor cursorQuery = DBUtil.query(LanguageDao_Impl.this.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "languageName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "versionCode");
                    Language lang = null;
                    // moveToFirst is false on an empty cursor, which leaves lang null.
                    if (cursorQuery.moveToFirst()) {
                        lang = new Language(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.getLong(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                    }
                    return lang;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    // Runs the interface's default body inside the transaction.
    private Object updateLanguageWithContentsBody(Language language, List list, Continuation continuation) {
        return LanguageDao.DefaultImpls.replaceLanguageContents(this, language, list, continuation);
    }

    // Runs the interface's default body inside the transaction.
    private Object insertLanguageWithContentsBody(Language language, List list, Continuation continuation) {
        return LanguageDao.DefaultImpls.insertLanguageAndContents(this, language, list, continuation);
    }

    /**
     * Runs the interface's default insertLanguageAndContents body inside one withTransaction
     * block, so if the body throws, none of its writes remain.
     */
    @Override // com.dorvoFen.room.LanguageDao
    public Object insertLanguageAndContents(final Language language, final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                transactionContinuation -> insertLanguageWithContentsBody(language, list, transactionContinuation),
                continuation);
    }
}
