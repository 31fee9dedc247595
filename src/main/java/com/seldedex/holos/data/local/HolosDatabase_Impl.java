package com.seldedex.holos.data.local;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.sysparams.dao.SystemParamsDaoImpl;

import com.seldedex.holos.data.local.dao.SystemParamsDao;

import e2.g_2;
import e2.m_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Schema creation, schema validation and DAO access for HolosDatabase. Any change to the CREATE
 * statements must be mirrored in the checks in b and in the identity hash.
 */
public final class HolosDatabase_Impl extends HolosDatabase {
    /**
     * Volatile so the unlocked read in getSystemParamsDao only ever sees a fully constructed DAO.
     */
    public volatile SystemParamsDaoImpl systemParamsDaoCache;

    @Override
    public final h2.b_2 e(e2.a_2 config) {
        m_2 _openCallback = new m_2(config, new m_2.a_2() {
            @Override
            public void a(FrameworkSQLiteDatabase db) {
                // Unlike the child tables, this id has no AUTOINCREMENT, so SQLite may reuse the
                // id of a deleted last row.
                db.r("CREATE TABLE IF NOT EXISTS `DbSystemParameters` (`id` INTEGER NOT NULL, `isLatest` INTEGER, `contentHash` TEXT, PRIMARY KEY(`id`))");
                // ON DELETE CASCADE removes a parameter set's currency, retail and grid rows, and
                // through the grids their DbColumn rows, but only when foreign keys are enabled on
                // the connection.
                db.r("CREATE TABLE IF NOT EXISTS `DbCurrencyCodebook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sysParamsId` INTEGER NOT NULL, `currencyCode` TEXT, `currencyCodeNumeric` TEXT, `currencyName` TEXT, FOREIGN KEY(`sysParamsId`) REFERENCES `DbSystemParameters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes the foreign key column so cascade deletes and lookups by sysParamsId
                // avoid scanning the child table.
                db.r("CREATE INDEX IF NOT EXISTS `index_DbCurrencyCodebook_sysParamsId` ON `DbCurrencyCodebook` (`sysParamsId`)");
                db.r("CREATE TABLE IF NOT EXISTS `DbRetailParameters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sysParamsId` INTEGER NOT NULL, `name` TEXT, `value` TEXT, FOREIGN KEY(`sysParamsId`) REFERENCES `DbSystemParameters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.r("CREATE INDEX IF NOT EXISTS `index_DbRetailParameters_sysParamsId` ON `DbRetailParameters` (`sysParamsId`)");
                db.r("CREATE TABLE IF NOT EXISTS `DbGridDefinitions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sysParamsId` INTEGER NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`sysParamsId`) REFERENCES `DbSystemParameters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.r("CREATE INDEX IF NOT EXISTS `index_DbGridDefinitions_sysParamsId` ON `DbGridDefinitions` (`sysParamsId`)");
                db.r("CREATE TABLE IF NOT EXISTS `DbColumn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gridId` INTEGER NOT NULL, `name` TEXT, `width` INTEGER, `alignment` TEXT, `type` TEXT, `dataType` TEXT, `format` TEXT, FOREIGN KEY(`gridId`) REFERENCES `DbGridDefinitions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.r("CREATE INDEX IF NOT EXISTS `index_DbColumn_gridId` ON `DbColumn` (`gridId`)");
                // Holds a single row (id 42); INSERT OR REPLACE overwrites it instead of adding a
                // second one.
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash has to change whenever the schema above changes, or existing files
                // will be matched against the wrong schema.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17e953cae2c293b2b4c33394342dfe82')");
            }

            @Override
            public m_2.b_2 b(FrameworkSQLiteDatabase db) {
                HashMap<String, g2.a_2.a_3> _columnsDbSystemParameters = new HashMap<>(3);
                // The true flags mark exactly the NOT NULL columns of the CREATE statements: every
                // id, sysParamsId and gridId, and DbGridDefinitions.name.
                _columnsDbSystemParameters.put("id", new g2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsDbSystemParameters.put("isLatest", new g2.a_2.a_3("isLatest", "INTEGER", false, 0, null, 1));
                _columnsDbSystemParameters.put("contentHash", new g2.a_2.a_3("contentHash", "TEXT", false, 0, null, 1));
                HashSet<g2.a_2.b_2> _foreignKeysDbSystemParameters = new HashSet<>(0);
                HashSet<g2.a_2.d_2> _indicesDbSystemParameters = new HashSet<>(0);
                g2.a_2 _infoDbSystemParameters = new g2.a_2("DbSystemParameters", _columnsDbSystemParameters, _foreignKeysDbSystemParameters, _indicesDbSystemParameters);
                g2.a_2 _existingDbSystemParameters = g2.a_2.a(db, "DbSystemParameters");
                if (!_infoDbSystemParameters.equals(_existingDbSystemParameters)) {
                    return new m_2.b_2("DbSystemParameters(com.seldedex.holos.data.local.entity.DbSystemParameters).\n Expected:\n" + _infoDbSystemParameters + "\n Found:\n" + _existingDbSystemParameters, false);
                }
                HashMap<String, g2.a_2.a_3> _columnsDbCurrencyCodebook = new HashMap<>(5);
                _columnsDbCurrencyCodebook.put("id", new g2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsDbCurrencyCodebook.put("sysParamsId", new g2.a_2.a_3("sysParamsId", "INTEGER", true, 0, null, 1));
                _columnsDbCurrencyCodebook.put("currencyCode", new g2.a_2.a_3("currencyCode", "TEXT", false, 0, null, 1));
                _columnsDbCurrencyCodebook.put("currencyCodeNumeric", new g2.a_2.a_3("currencyCodeNumeric", "TEXT", false, 0, null, 1));
                _columnsDbCurrencyCodebook.put("currencyName", new g2.a_2.a_3("currencyName", "TEXT", false, 0, null, 1));
                HashSet<g2.a_2.b_2> _foreignKeysDbCurrencyCodebook = new HashSet<>(1);
                // The argument order differs from the SQL text: the on-delete action ("CASCADE")
                // comes before the on-update action ("NO ACTION").
                _foreignKeysDbCurrencyCodebook.add(new g2.a_2.b_2("DbSystemParameters", "CASCADE", Arrays.asList("sysParamsId"), "NO ACTION", Arrays.asList("id")));
                HashSet<g2.a_2.d_2> _indicesDbCurrencyCodebook = new HashSet<>(1);
                _indicesDbCurrencyCodebook.add(new g2.a_2.d_2("index_DbCurrencyCodebook_sysParamsId", false, Arrays.asList("sysParamsId"), Arrays.asList("ASC")));
                g2.a_2 _infoDbCurrencyCodebook = new g2.a_2("DbCurrencyCodebook", _columnsDbCurrencyCodebook, _foreignKeysDbCurrencyCodebook, _indicesDbCurrencyCodebook);
                g2.a_2 _existingDbCurrencyCodebook = g2.a_2.a(db, "DbCurrencyCodebook");
                if (!_infoDbCurrencyCodebook.equals(_existingDbCurrencyCodebook)) {
                    return new m_2.b_2("DbCurrencyCodebook(com.seldedex.holos.data.local.entity.DbCurrencyCodebook).\n Expected:\n" + _infoDbCurrencyCodebook + "\n Found:\n" + _existingDbCurrencyCodebook, false);
                }
                HashMap<String, g2.a_2.a_3> _columnsDbRetailParameters = new HashMap<>(4);
                _columnsDbRetailParameters.put("id", new g2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsDbRetailParameters.put("sysParamsId", new g2.a_2.a_3("sysParamsId", "INTEGER", true, 0, null, 1));
                _columnsDbRetailParameters.put("name", new g2.a_2.a_3("name", "TEXT", false, 0, null, 1));
                _columnsDbRetailParameters.put("value", new g2.a_2.a_3("value", "TEXT", false, 0, null, 1));
                HashSet<g2.a_2.b_2> _foreignKeysDbRetailParameters = new HashSet<>(1);
                _foreignKeysDbRetailParameters.add(new g2.a_2.b_2("DbSystemParameters", "CASCADE", Arrays.asList("sysParamsId"), "NO ACTION", Arrays.asList("id")));
                HashSet<g2.a_2.d_2> _indicesDbRetailParameters = new HashSet<>(1);
                _indicesDbRetailParameters.add(new g2.a_2.d_2("index_DbRetailParameters_sysParamsId", false, Arrays.asList("sysParamsId"), Arrays.asList("ASC")));
                g2.a_2 _infoDbRetailParameters = new g2.a_2("DbRetailParameters", _columnsDbRetailParameters, _foreignKeysDbRetailParameters, _indicesDbRetailParameters);
                g2.a_2 _existingDbRetailParameters = g2.a_2.a(db, "DbRetailParameters");
                if (!_infoDbRetailParameters.equals(_existingDbRetailParameters)) {
                    return new m_2.b_2("DbRetailParameters(com.seldedex.holos.data.local.entity.DbRetailParameters).\n Expected:\n" + _infoDbRetailParameters + "\n Found:\n" + _existingDbRetailParameters, false);
                }
                HashMap<String, g2.a_2.a_3> _columnsDbGridDefinitions = new HashMap<>(3);
                _columnsDbGridDefinitions.put("id", new g2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsDbGridDefinitions.put("sysParamsId", new g2.a_2.a_3("sysParamsId", "INTEGER", true, 0, null, 1));
                // name is NOT NULL only in this table; in DbRetailParameters and DbColumn it is
                // nullable.
                _columnsDbGridDefinitions.put("name", new g2.a_2.a_3("name", "TEXT", true, 0, null, 1));
                HashSet<g2.a_2.b_2> _foreignKeysDbGridDefinitions = new HashSet<>(1);
                _foreignKeysDbGridDefinitions.add(new g2.a_2.b_2("DbSystemParameters", "CASCADE", Arrays.asList("sysParamsId"), "NO ACTION", Arrays.asList("id")));
                HashSet<g2.a_2.d_2> _indicesDbGridDefinitions = new HashSet<>(1);
                _indicesDbGridDefinitions.add(new g2.a_2.d_2("index_DbGridDefinitions_sysParamsId", false, Arrays.asList("sysParamsId"), Arrays.asList("ASC")));
                g2.a_2 _infoDbGridDefinitions = new g2.a_2("DbGridDefinitions", _columnsDbGridDefinitions, _foreignKeysDbGridDefinitions, _indicesDbGridDefinitions);
                g2.a_2 _existingDbGridDefinitions = g2.a_2.a(db, "DbGridDefinitions");
                if (!_infoDbGridDefinitions.equals(_existingDbGridDefinitions)) {
                    return new m_2.b_2("DbGridDefinitions(com.seldedex.holos.data.local.entity.DbGridDefinitions).\n Expected:\n" + _infoDbGridDefinitions + "\n Found:\n" + _existingDbGridDefinitions, false);
                }
                HashMap<String, g2.a_2.a_3> _columnsDbColumn = new HashMap<>(8);
                _columnsDbColumn.put("id", new g2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsDbColumn.put("gridId", new g2.a_2.a_3("gridId", "INTEGER", true, 0, null, 1));
                _columnsDbColumn.put("name", new g2.a_2.a_3("name", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("width", new g2.a_2.a_3("width", "INTEGER", false, 0, null, 1));
                _columnsDbColumn.put("alignment", new g2.a_2.a_3("alignment", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("type", new g2.a_2.a_3("type", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("dataType", new g2.a_2.a_3("dataType", "TEXT", false, 0, null, 1));
                _columnsDbColumn.put("format", new g2.a_2.a_3("format", "TEXT", false, 0, null, 1));
                HashSet<g2.a_2.b_2> _foreignKeysDbColumn = new HashSet<>(1);
                _foreignKeysDbColumn.add(new g2.a_2.b_2("DbGridDefinitions", "CASCADE", Arrays.asList("gridId"), "NO ACTION", Arrays.asList("id")));
                HashSet<g2.a_2.d_2> _indicesDbColumn = new HashSet<>(1);
                _indicesDbColumn.add(new g2.a_2.d_2("index_DbColumn_gridId", false, Arrays.asList("gridId"), Arrays.asList("ASC")));
                g2.a_2 _infoDbColumn = new g2.a_2("DbColumn", _columnsDbColumn, _foreignKeysDbColumn, _indicesDbColumn);
                g2.a_2 _existingDbColumn = g2.a_2.a(db, "DbColumn");
                if (!_infoDbColumn.equals(_existingDbColumn)) {
                    return new m_2.b_2("DbColumn(com.seldedex.holos.data.local.entity.DbColumn).\n Expected:\n" + _infoDbColumn + "\n Found:\n" + _existingDbColumn, false);
                }
                // Reached only when all five tables match.
                return new m_2.b_2(null, true);
            }
        });
        Context context = config.a;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.b;
        h2.b_2.b_3 builder = new h2.b_2.b_3(context, name, _openCallback);
        return config.c.b(builder);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(SystemParamsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final g_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Every table must be listed here. When a new table is added and left out, nothing reports
        // changes to it.
        return new g_2(this, _shadowTablesMap, _viewTables, "DbSystemParameters", "DbCurrencyCodebook", "DbRetailParameters", "DbGridDefinitions", "DbColumn");
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are defined, so the list is always empty.
        return Arrays.asList(new f2.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> h() {
        return new HashSet<>();
    }

    @Override
    public final SystemParamsDao getSystemParamsDao() {
        if (systemParamsDaoCache != null) {
            return systemParamsDaoCache;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and acquiring the lock.
            if (systemParamsDaoCache == null) {
                systemParamsDaoCache = new SystemParamsDaoImpl(this);
            }
            return systemParamsDaoCache;
        }
    }
}
