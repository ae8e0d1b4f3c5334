/*
 * Room database implementation for schema version 1 with a single stat-event table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates tables on a new file, drops them
 * on destructive migration, records the opened database and validates the on-disk schema against
 * the expected columns and index. getDao lazily creates one StatDaoImpl per database instance.
 * clearAllTables wipes data inside a transaction. Every SQL statement and identifier is produced
 * by StringDecoder.decode, so the exact text is not visible here.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatDatabase_Impl extends StatDatabase {
  /**
   * Cached DAO; it is volatile so the unsynchronized fast path in getDao sees a fully constructed
   * instance.
   */
  private volatile StatDao dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version RoomOpenHelper compares with the stored one. The two arguments
    // after the delegate are the identity hash and the legacy hash, which Room checks on open to
    // detect schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs four statements on a newly created file, before the onCreate callbacks are
        // notified.
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Called when Room falls back to a destructive migration. After the drop, each registered
        // callback is told through onDestructiveMigration.
        db.execSQL(StringDecoder.decode(""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before the
        // callbacks run, so both can use the open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration; the tracker built below
        // declares no shadow tables.
        DBUtil.dropFtsSyncTriggers(db);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected layout: seven columns, one of them the primary key (position 1, not
        // null), three nullable and three not-null. The table has no foreign keys and one unique
        // single-column index.
        final HashMap<String, TableInfo.Column> _columnsTableStatEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableStatEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableStatEvent = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique, so validation fails if the stored index is not unique.
        _indicesTableStatEvent.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoTableStatEvent = new TableInfo(StringDecoder.decode(""), _columnsTableStatEvent, _foreignKeysTableStatEvent, _indicesTableStatEvent);
        final TableInfo _existingTableStatEvent = TableInfo.read(db, StringDecoder.decode(""));
        // TableInfo.equals compares columns, foreign keys and indices. On a mismatch the result
        // carries both the expected and found descriptions, and RoomOpenHelper throws with that
        // message instead of opening the database.
        if (!_infoTableStatEvent.equals(_existingTableStatEvent)) {
          final RoomOpenHelper.ValidationResult _invalidResult = new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTableStatEvent + StringDecoder.decode("") + _existingTableStatEvent);
          if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
          }
          return _invalidResult;
        }
        final RoomOpenHelper.ValidationResult _validResult = new RoomOpenHelper.ValidationResult(true, null);
        for (int _i = 0; _i < 10; _i++) {
        }
        return _validResult;
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    // The file name comes from configuration.name, which is the per-process name chosen in
    // StatDatabaseHolder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The wipe runs inside a transaction so it either applies fully or not at all.
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // endTransaction without setTransactionSuccessful rolls back. The follow-up query and
      // statement still run, and the statement is issued only when no outer transaction is open,
      // as on the success path.
      super.endTransaction();
      _db.query(StringDecoder.decode("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
      }
      // The original exception is rethrown after cleanup, so callers see why the wipe failed.
      throw e;
    }
    // On success, endTransaction commits, then the same follow-up query and statement run as on
    // the failure path.
    super.endTransaction();
    _db.query(StringDecoder.decode("")).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decode(""));
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches one table name and has no shadow tables or views, so observers are
    // invalidated only by writes to that table.
    final InvalidationTracker _invalidationTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
    return _invalidationTracker;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no automatic migrations are declared; a version change must be
    // handled by Room's migration settings in the builder.
    final List<Migration> _autoMigrations = Arrays.asList();
    for (int _i = 0; _i < 10; _i++) {
    }
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, since no auto-migration needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps StatDao to the list StatDaoImpl.getEmptyList() returns; Room checks this list as the
    // type converters that DAO requires.
    _typeConvertersMap.put(StatDao.class, StatDaoImpl.getEmptyList());
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the volatile read avoids locking once the DAO exists. The
   * re-check under the lock ensures only one StatDaoImpl is built for this database, even with
   * concurrent first calls.
   */
  @Override
  public StatDao getDao() {
    if (dao != null) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
      }
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new StatDaoImpl(this);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dao;
      }
    }
  }
}
