/*
 * Defines and opens a local SQLite schema of five tables: a DbSystemParameters root row that owns
 * currency, retail-parameter and grid-definition rows, with each grid definition owning DbColumn
 * rows, all linked by cascading foreign keys. createOpenHelper gives RoomOpenHelper a delegate
 * that creates, validates and drops these tables and turns on foreign-key enforcement when a
 * connection opens, then builds the helper through the configured factory. The invalidation
 * tracker watches the same five tables. clearAllTables empties them, children first, in one
 * transaction. getSystemParamsDao lazily builds a single DAO bound to this database and shares it
 * across callers and threads.
 */
package com.seldedex.holos.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sysparams.dao.SystemParamsDaoImpl;

import com.seldedex.holos.data.local.dao.SystemParamsDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class HolosDatabase_Impl extends HolosDatabase {
    /**
     * Written once under the lock in getSystemParamsDao; volatile lets the unlocked null check
     * there see a fully constructed DAO published by another thread.
     */
    public volatile SystemParamsDaoImpl systemParamsDaoCache;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The schema version 1 and the identity hash passed at the end of this call must equal the
        // hash that createAllTables stores in room_master_table; RoomOpenHelper compares them when
        // opening an existing file to detect a schema change.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Root table: the next three tables reference its id with ON DELETE CASCADE, so
                // deleting one row here removes its currency, retail and grid rows and, through
                // DbGridDefinitions, their DbColumn rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DbSystemParameters` (`id` INTEGER NOT NULL, `isLatest` INTEGER, `contentHash` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DbCurrencyCodebook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sysParamsId` INTEGER NOT NULL, `currencyCode` TEXT, `currencyCodeNumeric` TEXT, `currencyName` TEXT, FOREIGN KEY(`sysParamsId`) REFERENCES `DbSystemParameters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexing the child key keeps lookups of a parameter set's rows, and the cascade
                // deletes, from scanning the whole table; each child table gets the same kind of
                // index.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbCurrencyCodebook_sysParamsId` ON `DbCurrencyCodebook` (`sysParamsId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DbRetailParameters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sysParamsId` INTEGER NOT NULL, `name` TEXT, `value` TEXT, FOREIGN KEY(`sysParamsId`) REFERENCES `DbSystemParameters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbRetailParameters_sysParamsId` ON `DbRetailParameters` (`sysParamsId`)");
                // Unlike the other TEXT columns, name is NOT NULL here; onValidateSchema expects
                // the same flag, so changing one side alone makes opening fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DbGridDefinitions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sysParamsId` INTEGER NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`sysParamsId`) REFERENCES `DbSystemParameters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbGridDefinitions_sysParamsId` ON `DbGridDefinitions` (`sysParamsId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DbColumn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gridId` INTEGER NOT NULL, `name` TEXT, `width` INTEGER, `alignment` TEXT, `type` TEXT, `dataType` TEXT, `format` TEXT, FOREIGN KEY(`gridId`) REFERENCES `DbGridDefinitions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbColumn_gridId` ON `DbColumn` (`gridId`)");
                // Holds a single row whose hash identifies this schema; INSERT OR REPLACE
                // overwrites that row instead of adding a second one if creation runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17e953cae2c293b2b4c33394342dfe82')");
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table is checked the same way: build the expected TableInfo, read the
                // actual one from the file, and return a failure at the first mismatch, so later
                // tables are not checked. Column arguments are name, SQL type, not-null flag,
                // position in the primary key (1 for id, 0 otherwise) and default value.
                HashMap<String, TableInfo.Column> _columnsDbSystemParameters = new HashMap<>(3);
                _columnsDbSystemParameters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDbSystemParameters.put("isLatest", new TableInfo.Column("isLatest", "INTEGER", false, 0, null, 1));
                _columnsDbSystemParameters.put("contentHash", new TableInfo.Column("contentHash", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDbSystemParameters = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDbSystemParameters = new HashSet<>(0);
                TableInfo _infoDbSystemParameters = new TableInfo("DbSystemParameters", _columnsDbSystemParameters, _foreignKeysDbSystemParameters, _indicesDbSystemParameters);
                TableInfo _existingDbSystemParameters = TableInfo.read(db, "DbSystemParameters");
                // Equality covers columns, foreign keys and indices, so a NOT NULL, a default or
                // an index that differs from this description is enough to reject the file, with
                // the expected and found descriptions in the message.
                if (!_infoDbSystemParameters.equals(_existingDbSystemParameters)) {
                    return new RoomOpenHelper.ValidationResult(false, "DbSystemParameters(com.seldedex.holos.data.local.entity.DbSystemParameters).\n Expected:\n" + _infoDbSystemParameters + "\n Found:\n" + _existingDbSystemParameters);
                }
                HashMap<String, TableInfo.Column> _columnsDbCurrencyCodebook = new HashMap<>(5);
                _columnsDbCurrencyCodebook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDbCurrencyCodebook.put("sysParamsId", new TableInfo.Column("sysParamsId", "INTEGER", true, 0, null, 1));
                _columnsDbCurrencyCodebook.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, 1));
                _columnsDbCurrencyCodebook.put("currencyCodeNumeric", new TableInfo.Column("currencyCodeNumeric", "TEXT", false, 0, null, 1));
                _columnsDbCurrencyCodebook.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDbCurrencyCodebook = new HashSet<>(1);
                // Arguments are the referenced table, the on-delete action, the on-update action,
                // then the child and parent column lists; they have to mirror the FOREIGN KEY
                // clause in the CREATE statement for this table.
                _foreignKeysDbCurrencyCodebook.add(new TableInfo.ForeignKey("DbSystemParameters", "CASCADE", "NO ACTION", Arrays.asList("sysParamsId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesDbCurrencyCodebook = new HashSet<>(1);
                // The false flag marks the index as non-unique, so many rows may share one
                // sysParamsId; the ASC order matches the default order of the CREATE INDEX
                // statement.
                _indicesDbCurrencyCodebook.add(new TableInfo.Index("index_DbCurrencyCodebook_sysParamsId", false, Arrays.asList("sysParamsId"), Arrays.asList("ASC")));
                TableInfo _infoDbCurrencyCodebook = new TableInfo("DbCurrencyCodebook", _columnsDbCurrencyCodebook, _foreignKeysDbCurrencyCodebook, _indicesDbCurrencyCodebook);
                TableInfo _existingDbCurrencyCodebook = TableInfo.read(db, "DbCurrencyCodebook");
                if (!_infoDbCurrencyCodebook.equals(_existingDbCurrencyCodebook)) {
                    return new RoomOpenHelper.ValidationResult(false, "DbCurrencyCodebook(com.seldedex.holos.data.local.entity.DbCurrencyCodebook).\n Expected:\n" + _infoDbCurrencyCodebook + "\n Found:\n" + _existingDbCurrencyCodebook);
                }
                HashMap<String, TableInfo.Column> _columnsDbRetailParameters = new HashMap<>(4);
                _columnsDbRetailParameters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDbRetailParameters.put("sysParamsId", new TableInfo.Column("sysParamsId", "INTEGER", true, 0, null, 1));
                _columnsDbRetailParameters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDbRetailParameters.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDbRetailParameters = new HashSet<>(1);
                _foreignKeysDbRetailParameters.add(new TableInfo.ForeignKey("DbSystemParameters", "CASCADE", "NO ACTION", Arrays.asList("sysParamsId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesDbRetailParameters = new HashSet<>(1);
                _indicesDbRetailParameters.add(new TableInfo.Index("index_DbRetailParameters_sysParamsId", false, Arrays.asList("sysParamsId"), Arrays.asList("ASC")));
                TableInfo _infoDbRetailParameters = new TableInfo("DbRetailParameters", _columnsDbRetailParameters, _foreignKeysDbRetailParameters, _indicesDbRetailParameters);
                TableInfo _existingDbRetailParameters = TableInfo.read(db, "DbRetailParameters");
                if (!_infoDbRetailParameters.equals(_existingDbRetailParameters)) {
                    return new RoomOpenHelper.ValidationResult(false, "DbRetailParameters(com.seldedex.holos.data.local.entity.DbRetailParameters).\n Expected:\n" + _infoDbRetailParameters + "\n Found:\n" + _existingDbRetailParameters);
                }
                HashMap<String, TableInfo.Column> _columnsDbGridDefinitions = new HashMap<>(3);
                _columnsDbGridDefinitions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDbGridDefinitions.put("sysParamsId", new TableInfo.Column("sysParamsId", "INTEGER", true, 0, null, 1));
                // name is the one TEXT column declared not-null here, matching the NOT NULL in the
                // DbGridDefinitions CREATE statement.
                _columnsDbGridDefinitions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDbGridDefinitions = new HashSet<>(1);
                _foreignKeysDbGridDefinitions.add(new TableInfo.ForeignKey("DbSystemParameters", "CASCADE", "NO ACTION", Arrays.asList("sysParamsId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesDbGridDefinitions = new HashSet<>(1);
                _indicesDbGridDefinitions.add(new TableInfo.Index("index_DbGridDefinitions_sysParamsId", false, Arrays.asList("sysParamsId"), Arrays.asList("ASC")));
                TableInfo _infoDbGridDefinitions = new TableInfo("DbGridDefinitions", _columnsDbGridDefinitions, _foreignKeysDbGridDefinitions, _indicesDbGridDefinitions);
                TableInfo _existingDbGridDefinitions = TableInfo.read(db, "DbGridDefinitions");
                if (!_infoDbGridDefinitions.equals(_existingDbGridDefinitions)) {
                    return new RoomOpenHelper.ValidationResult(false, "DbGridDefinitions(com.seldedex.holos.data.local.entity.DbGridDefinitions).\n Expected:\n" + _infoDbGridDefinitions + "\n Found:\n" + _existingDbGridDefinitions);
                }
                HashMap<String, TableInfo.Column> _columnsDbColumn = new HashMap<>(8);
                _columnsDbColumn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDbColumn.put("gridId", new TableInfo.Column("gridId", "INTEGER", true, 0, null, 1));
                _columnsDbColumn.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                _columnsDbColumn.put("alignment", new TableInfo.Column("alignment", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDbColumn = new HashSet<>(1);
                // This key points at DbGridDefinitions through gridId, not at the root table,
                // matching the CREATE statement for DbColumn.
                _foreignKeysDbColumn.add(new TableInfo.ForeignKey("DbGridDefinitions", "CASCADE", "NO ACTION", Arrays.asList("gridId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesDbColumn = new HashSet<>(1);
                _indicesDbColumn.add(new TableInfo.Index("index_DbColumn_gridId", false, Arrays.asList("gridId"), Arrays.asList("ASC")));
                TableInfo _infoDbColumn = new TableInfo("DbColumn", _columnsDbColumn, _foreignKeysDbColumn, _indicesDbColumn);
                TableInfo _existingDbColumn = TableInfo.read(db, "DbColumn");
                if (!_infoDbColumn.equals(_existingDbColumn)) {
                    return new RoomOpenHelper.ValidationResult(false, "DbColumn(com.seldedex.holos.data.local.entity.DbColumn).\n Expected:\n" + _infoDbColumn + "\n Found:\n" + _existingDbColumn);
                }
                // Reached only when all five tables matched; a null message means no error.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets this run on a file where only some of the tables were created;
                // room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `DbSystemParameters`");
                db.execSQL("DROP TABLE IF EXISTS `DbCurrencyCodebook`");
                db.execSQL("DROP TABLE IF EXISTS `DbRetailParameters`");
                db.execSQL("DROP TABLE IF EXISTS `DbGridDefinitions`");
                db.execSQL("DROP TABLE IF EXISTS `DbColumn`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the connection before tracker setup lets this database class use the
                // opened connection from here on.
                mDatabase = db;
                // SQLite leaves foreign-key enforcement off on each new connection, so without
                // this the CASCADE deletes declared above would silently not happen and orphan
                // child rows could remain.
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
            }
        }, "17e953cae2c293b2b4c33394342dfe82");
        Context context = config.context;
        // Fails immediately if the configuration carries a null context instead of failing later
        // inside the open helper.
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.name;
        // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery; a null name
        // here gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration builder = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        // The factory comes from the configuration, so whoever builds the database chooses how the
        // SQLite file is actually opened.
        return config.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // SystemParamsDao needs no type converters, so it maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SystemParamsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables or views, so both maps stay empty and only the five
        // named tables are observed.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DbSystemParameters", "DbCurrencyCodebook", "DbRetailParameters", "DbGridDefinitions", "DbColumn");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist for this schema, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final void clearAllTables() {
        // Child tables are deleted before their parents, DbColumn before DbGridDefinitions and the
        // three child tables before DbSystemParameters, so no delete ever leaves a row pointing at
        // a parent that is already gone.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `DbColumn`");
            db.execSQL("DELETE FROM `DbGridDefinitions`");
            db.execSQL("DELETE FROM `DbRetailParameters`");
            db.execSQL("DELETE FROM `DbCurrencyCodebook`");
            db.execSQL("DELETE FROM `DbSystemParameters`");
            // Reached only if all five deletes succeeded; if any throws, this is skipped and
            // endTransaction rolls everything back, leaving all tables as they were.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final SystemParamsDao getSystemParamsDao() {
        // Fast path without taking the lock once the DAO exists.
        if (systemParamsDaoCache != null) {
            return systemParamsDaoCache;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and acquiring the lock; without this two instances could be built.
            if (systemParamsDaoCache == null) {
                systemParamsDaoCache = new SystemParamsDaoImpl(this);
            }
            return systemParamsDaoCache;
        }
    }
}
