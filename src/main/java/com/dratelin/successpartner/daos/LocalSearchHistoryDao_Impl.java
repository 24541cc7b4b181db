/*
 * Implements the search-history DAO on Room. The constructor builds one insertion adapter and two
 * shared delete statements over the given database, and every later call reuses them. Each write
 * method puts its statement in a transaction inside a Callable that CoroutinesRoom.execute runs
 * for the caller's continuation. getAllHistory returns a Flow whose Callable reads the whole table
 * into a list, and Room's invalidation of search_history after the writes is what makes it emit
 * again.
 */
package com.dratelin.successpartner.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratelin.successpartner.models.SearchHistory;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of LocalSearchHistoryDao over the search_history table. Suspend methods run
 * on Room's executors through CoroutinesRoom; getAllHistory re-queries whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSearchHistoryDao_Impl implements LocalSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  public LocalSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new key; any other
        // id replaces the row with that id because of OR REPLACE. Example: id 0 adds a row, id 5
        // overwrites row 5.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`text`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.getId());
        // text is NOT NULL without a default in the table, so a null bound here makes the insert
        // fail with a constraint error instead of storing the row.
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
      }
    };
    this.__preparedStmtOfDeleteSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_history where id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_history";
        return _query;
      }
    };
  }

  @Override
  public Object insertSearchHistory(final SearchHistory searchHistory,
      final Continuation<? super Unit> continuation) {
    // The second argument true makes CoroutinesRoom run the Callable on Room's transaction
    // executor; the explicit begin and end below still decide whether the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistory.insert(searchHistory);
          // Reached only if insert did not throw; without it endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSearchHistory(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement, and release in the finally returns it
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistory.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id == NULL is never true in SQL, so no row is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSearchHistory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllHistory(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments are bound, so this clears every row in one statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllHistory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SearchHistory>> getAllHistory() {
    final String _sql = "Select * from search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read needs no transaction; the table array names what Room watches, so any
    // change to search_history reruns the Callable and emits a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"search_history"}, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new SearchHistory(_tmpId,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is shared by every emission of the Flow, so it is released only when this
        // Callable is collected, not after each read.
        _statement.release();
      }
    });
  }

  // Both columns map straight to SQLite types, so the DAO declares no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
