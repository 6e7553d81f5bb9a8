/*
 * Persists WristDataInfo entities in the WRIST_DATA_INFO table via greenDAO. AbstractDao calls
 * bindValues to write one entity into an insert or update statement and readEntity to rebuild it
 * from a cursor row. After an insert, updateKeyAfterInsert stores the generated row id back on the
 * entity. A row holds a local _id, a user id, a server row id, a MAC, a day timestamp, step,
 * distance and calorie counts, sleep start, end and duration values, three heart-rate figures and
 * an hourData string. Only _id, MAC and HOUR_DATA may be NULL. All 17 columns must keep the same
 * order in Properties, the CREATE TABLE statement, bindValues and readEntity.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.data.common.entity.WristDataInfo;
import com.torravel.foreign.domain.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WRIST_DATA_INFO".
 */
public class WristDataInfoDao extends AbstractDao<WristDataInfo, Long> {

    public static final String TABLENAME = "WRIST_DATA_INFO";

    /**
     * Properties of entity WristDataInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java constant names keep underscores (B_user_id) while the property names are
         * camelCase (bUserId) and the columns upper snake case; QueryBuilder code refers to these
         * constants.
         */
        public final static Property B_user_id = new Property(1, long.class, "bUserId", false, "B_USER_ID");
        /**
         * serverRowId is a primitive long, so a row without a server id still stores a number, not
         * NULL.
         */
        public final static Property Server_row_id = new Property(2, long.class, "serverRowId", false, "SERVER_ROW_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property Day_time_stamp = new Property(4, long.class, "dayTimeStamp", false, "DAY_TIME_STAMP");
        public final static Property Step = new Property(5, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(6, int.class, "distance", false, "DISTANCE");
        public final static Property Calorie = new Property(7, int.class, "calorie", false, "CALORIE");
        public final static Property Sleep_start_time = new Property(8, long.class, "sleepStartTime", false, "SLEEP_START_TIME");
        public final static Property Sleep_end_time = new Property(9, long.class, "sleepEndTime", false, "SLEEP_END_TIME");
        public final static Property Deep_sleep_time = new Property(10, int.class, "deepSleepTime", false, "DEEP_SLEEP_TIME");
        public final static Property Light_sleep_time = new Property(11, int.class, "lightSleepTime", false, "LIGHT_SLEEP_TIME");
        public final static Property Wake_up_time = new Property(12, int.class, "wakeUpTime", false, "WAKE_UP_TIME");
        public final static Property Max_heart_rate = new Property(13, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property Min_heart_rate = new Property(14, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property Avg_heart_rate = new Property(15, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        /**
         * hourData is a single TEXT column; its content is passed through as an opaque string
         * here.
         */
        public final static Property Hour_data = new Property(16, String.class, "hourData", false, "HOUR_DATA");
    }

    public WristDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL marks exactly the columns backed by primitive fields. MAC and HOUR_DATA stay
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_DATA_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"B_USER_ID\" INTEGER NOT NULL," +
                "\"SERVER_ROW_ID\" INTEGER NOT NULL," +
                "\"MAC\" TEXT," +
                "\"DAY_TIME_STAMP\" INTEGER NOT NULL," +
                "\"STEP\" INTEGER NOT NULL," +
                "\"DISTANCE\" INTEGER NOT NULL," +
                "\"CALORIE\" INTEGER NOT NULL," +
                "\"SLEEP_START_TIME\" INTEGER NOT NULL," +
                "\"SLEEP_END_TIME\" INTEGER NOT NULL," +
                "\"DEEP_SLEEP_TIME\" INTEGER NOT NULL," +
                "\"LIGHT_SLEEP_TIME\" INTEGER NOT NULL," +
                "\"WAKE_UP_TIME\" INTEGER NOT NULL," +
                "\"MAX_HEART_RATE\" INTEGER NOT NULL," +
                "\"MIN_HEART_RATE\" INTEGER NOT NULL," +
                "\"AVG_HEART_RATE\" INTEGER NOT NULL," +
                "\"HOUR_DATA\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_DATA_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WristDataInfo entity) {
        // The statement can be reused between entities, so it is cleared first. A null mac or
        // hourData then leaves its column NULL, not the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id lets AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, so a field never set on the entity is stored
        // as its default 0.
        stmt.bindLong(2, entity.getBUserId());
        stmt.bindLong(3, entity.getServerRowId());
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getDayTimeStamp());
        // The int counters go through bindLong, which widens them; readEntity narrows them back
        // with getInt.
        stmt.bindLong(6, entity.getStep());
        stmt.bindLong(7, entity.getDistance());
        stmt.bindLong(8, entity.getCalorie());
        stmt.bindLong(9, entity.getSleepStartTime());
        stmt.bindLong(10, entity.getSleepEndTime());
        stmt.bindLong(11, entity.getDeepSleepTime());
        stmt.bindLong(12, entity.getLightSleepTime());
        stmt.bindLong(13, entity.getWakeUpTime());
        stmt.bindLong(14, entity.getMaxHeartRate());
        stmt.bindLong(15, entity.getMinHeartRate());
        stmt.bindLong(16, entity.getAvgHeartRate());
        String hourData = entity.getHourData();
        if (hourData != null) {
            // hourData is the last field: statement index 17 here, cursor column offset + 16 in
            // readEntity.
            stmt.bindString(17, hourData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WristDataInfo readEntity(Cursor cursor, int offset) {
        WristDataInfo entity = new WristDataInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WristDataInfo entity, int offset) {
        // Columns are read relative to offset, so this also works when the entity's columns start
        // partway through a wider row. With offset 0, MAC is cursor column 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBUserId(cursor.getLong(offset + 1));
        entity.setServerRowId(cursor.getLong(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The timestamp and sleep times are read as longs, matching the long setters. The
        // durations and counters use getInt.
        entity.setDayTimeStamp(cursor.getLong(offset + 4));
        entity.setStep(cursor.getInt(offset + 5));
        entity.setDistance(cursor.getInt(offset + 6));
        entity.setCalorie(cursor.getInt(offset + 7));
        entity.setSleepStartTime(cursor.getLong(offset + 8));
        entity.setSleepEndTime(cursor.getLong(offset + 9));
        entity.setDeepSleepTime(cursor.getInt(offset + 10));
        entity.setLightSleepTime(cursor.getInt(offset + 11));
        entity.setWakeUpTime(cursor.getInt(offset + 12));
        entity.setMaxHeartRate(cursor.getInt(offset + 13));
        entity.setMinHeartRate(cursor.getInt(offset + 14));
        entity.setAvgHeartRate(cursor.getInt(offset + 15));
        entity.setHourData(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected Long updateKeyAfterInsert(WristDataInfo entity, long rowId) {
        // The row id is copied onto the entity so it can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WristDataInfo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table in place instead of only
        // inserting them.
        return true;
    }
}
