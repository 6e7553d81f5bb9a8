/*
 * Holds the greenDAO schema for the app database: it creates or drops all eleven tables and builds
 * the per-DAO configs that sessions clone. createAllTables and dropAllTables call each table's
 * static helper in the same fixed order, and OpenHelper runs them on first open and on any version
 * change. The constructor registers every DAO class, so newSession can pass the collected config
 * map to DaoSession, which needs an entry for each DAO it builds.
 */
package com.torravel.foreign.domain;

import android.content.Context;
import app.core.module.data.db.dao.ScaleUserDao;
import app.core.module.data.db.dao.BabyMeasureDataDao;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torravel.foreign.domain.user.dao.UserModelDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.StorageDataDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.water.dao.WaterRecordDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base master; raising it makes
     * OpenHelper.onUpgrade wipe and recreate every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each helper gets the same flag; in the Girth DAOs it decides whether IF NOT EXISTS is
        // added, so false fails on a table that already exists.
        UserModelDao.createTable(db, ifNotExists);
        TorraVelDeviceDao.createTable(db, ifNotExists);
        MeasuredDataDao.createTable(db, ifNotExists);
        StorageDataDao.createTable(db, ifNotExists);
        ScaleSecretInfoDao.createTable(db, ifNotExists);
        WaterRecordDao.createTable(db, ifNotExists);
        GirthMeasuredDataDao.createTable(db, ifNotExists);
        GirthGoalDao.createTable(db, ifNotExists);
        WristDataInfoDao.createTable(db, ifNotExists);
        // The last two tables use nested Table classes but are created through the same static
        // createTable call.
        ScaleUserDao.Table.createTable(db, ifNotExists);
        BabyMeasureDataDao.Table.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Lists the same tables as createAllTables, so a table added there must be added here too,
        // or onUpgrade's create step would hit a table that is still present.
        UserModelDao.dropTable(db, ifExists);
        TorraVelDeviceDao.dropTable(db, ifExists);
        MeasuredDataDao.dropTable(db, ifExists);
        StorageDataDao.dropTable(db, ifExists);
        ScaleSecretInfoDao.dropTable(db, ifExists);
        WaterRecordDao.dropTable(db, ifExists);
        GirthMeasuredDataDao.dropTable(db, ifExists);
        GirthGoalDao.dropTable(db, ifExists);
        WristDataInfoDao.dropTable(db, ifExists);
        ScaleUserDao.Table.dropTable(db, ifExists);
        BabyMeasureDataDao.Table.dropTable(db, ifExists);
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            // A null cursor factory means the default cursor; the version constant decides whether
            // onCreate or onUpgrade runs.
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A fresh database has none of the tables, so plain CREATE TABLE is expected to
            // succeed.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards all stored rows: every table is dropped, with missing
            // ones tolerated, and then rebuilt empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass builds a DaoConfig from the DAO class, which greenDAO reads from
        // its TABLENAME and Properties, and stores it in daoConfigMap keyed by that class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserModelDao.class);
        registerDaoClass(TorraVelDeviceDao.class);
        registerDaoClass(MeasuredDataDao.class);
        registerDaoClass(StorageDataDao.class);
        registerDaoClass(ScaleSecretInfoDao.class);
        registerDaoClass(WaterRecordDao.class);
        registerDaoClass(GirthMeasuredDataDao.class);
        registerDaoClass(GirthGoalDao.class);
        registerDaoClass(WristDataInfoDao.class);
        registerDaoClass(ScaleUserDao.Table.class);
        registerDaoClass(BabyMeasureDataDao.Table.class);
    }

    /**
     * Session identity scope means entities loaded with the same key through one session come back
     * as the same object until clear is called.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope type, for example None to skip caching loaded entities.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
