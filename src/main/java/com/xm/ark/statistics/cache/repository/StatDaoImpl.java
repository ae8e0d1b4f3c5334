/*
 * Stores and reads cached statistics records through a Room database, as the generated
 * implementation of StatDao. Inserts go through an EntityInsertionAdapter that binds seven fields
 * of a Stat. Two session-id list updates compile fresh SQL with one placeholder per id. Two
 * parameterless updates reuse shared statements. Two queries read rows back into Stat objects or a
 * count. Every write runs inside its own transaction and rolls back if execution throws, while the
 * SQL text for each statement and each column name comes from StringDecoder at the point of use.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
  /**
   * Shared by every method here for transactions, statement compilation and queries; each method
   * opens and ends its own transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Reuses one compiled insert statement across calls; createQuery supplies the SQL and bind fills
   * its seven parameters for each Stat.
   */
  private final EntityInsertionAdapter<Stat> insertAdapter;

  /**
   * Compiled once and handed out by acquire and taken back by release, so deleteUploaded must
   * release it on both the success and failure paths.
   */
  private final SharedSQLiteStatement clearAllStatement;

  /**
   * Used only by resetUploadFlags, with the same acquire and release rule as clearAllStatement.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public StatDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // The insert SQL text comes from StringDecoder, and its parameter order must match the
        // seven indices used in bind below.
        final String _result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return _result;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Stat value) {
        final Stat _tmpValue = value;
        // SQLite parameters are numbered from 1: id, sessionId, eventName, content, statCacheTime,
        // then the two flags. Null strings are bound as SQL NULL, not as empty text.
        statement.bindLong(1, _tmpValue.id);
        if (_tmpValue.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpValue.sessionId);
        }
        if (_tmpValue.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpValue.eventName);
        }
        if (_tmpValue.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpValue.content);
        }
        statement.bindLong(5, _tmpValue.statCacheTime);
        // Booleans are stored as 1 or 0, and getPendingStats turns them back with a nonzero test.
        statement.bindLong(6, _tmpValue.uploadEnable ? 1L : 0L);
        statement.bindLong(7, _tmpValue.uploadSuccess ? 1L : 0L);
        for (int begin = 0; begin < 10; begin++) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        return _query;
      }
    };
  }

  @Override
  public void insert(Stat stat) {
    // Room throws here if the call comes from inside a suspending (coroutine) transaction, which
    // this blocking code cannot join.
    this.database.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from insert rolls the row back.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(stat);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      for (int begin = 0; begin < 10; begin++) {
      }
    }
  }

  @Override
  public void markUploaded(List<String> sessionIds) {
    this.database.assertNotSuspendingTransaction();
    // The SQL is a decoded prefix, then one comma-separated placeholder per id, then a decoded
    // suffix. For three ids the middle part is "?,?,?" and the ids bind to indices 1, 2 and 3. An
    // empty list adds no placeholders and binds nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind in list order. A null entry becomes SQL NULL, and a duplicate id just fills another
    // placeholder.
    for (String _item : sessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.beginTransaction();
    try {
      // Runs as an update or delete whose affected-row count is discarded.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } catch (Throwable e) {
      // Ending without setTransactionSuccessful rolls back the statement before the exception is
      // rethrown to the caller.
      this.database.endTransaction();
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      throw e;
    }
    // Reached only after setTransactionSuccessful, so this commits the update.
    this.database.endTransaction();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public void markUploading(List<String> sessionIds) {
    this.database.assertNotSuspendingTransaction();
    // Built the same way as markUploaded, but with its own decoded prefix and suffix around the
    // placeholders.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : sessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.beginTransaction();
    try {
      // If this throws, the catch block below ends the transaction uncommitted and rethrows the
      // exception.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } catch (Throwable e) {
      this.database.endTransaction();
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      throw e;
    }
    this.database.endTransaction();
    for (int begin = 0; begin < 10; begin++) {
    }
  }

  @Override
  public void deleteUploaded() {
    this.database.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, which has no parameters to bind. It is released after
    // the transaction ends on either path so a later call can reuse it.
    final SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } catch (Throwable e) {
      // Rollback comes before release, and both happen before the exception is rethrown.
      this.database.endTransaction();
      this.clearAllStatement.release(_stmt);
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      throw e;
    }
    this.database.endTransaction();
    this.clearAllStatement.release(_stmt);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public void resetUploadFlags() {
    this.database.assertNotSuspendingTransaction();
    // Same acquire, execute and release sequence as deleteUploaded, but on deleteAllStatement.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } catch (Throwable e) {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      throw e;
    }
    this.database.endTransaction();
    this.deleteAllStatement.release(_stmt);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // Takes a pooled query object with zero bind arguments. It must be released after the cursor
    // closes, on both paths.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs the query directly on the database, with no cursor copying and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    List<Stat> _result;
    try {
      // Column positions are looked up once by decoded name before the row loop. A missing column
      // throws, which closes the cursor and releases the query in the catch below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // Sized from the cursor's row count; with no rows this returns an empty list, not null.
      _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // Each row becomes a new Stat; nullable text columns stay null rather than becoming empty
        // strings.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any nonzero stored value reads as true, mirroring the 1 or 0 written by bind.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      throw e;
    }
    _cursor.close();
    _statement.release();
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return _result;
  }

  @Override
  public int countPending() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // The count comes from the first column of the first row, and a result with no rows yields
      // 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the query to the pool whether the read
      // succeeds or throws.
      _cursor.close();
      _statement.release();
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
    }
  }

  public static List<Class<?>> getEmptyList() {
    // Returns the shared immutable empty list, so callers cannot add to it.
    List list = Collections.emptyList();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return list;
  }
}
