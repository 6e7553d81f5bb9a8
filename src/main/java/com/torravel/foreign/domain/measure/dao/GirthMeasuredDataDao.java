/*
 * Maps GirthMeasuredData entities to the GIRTH_MEASURED_DATA table for greenDAO. Each row holds an
 * id, an optional girth id, a user id, a timestamp and two type codes, then twelve measuring
 * sites, each stored as a REAL value and an INTEGER unit, for thirty columns in all. Properties
 * ordinals, the CREATE column list, the bindValues indexes and the readEntity offsets follow one
 * order: ordinal n is bound at n+1 and read at offset+n, so changing one list without the others
 * shifts every later field. Only the id and the girth id may be null; all other fields are
 * primitives.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.torravel.foreign.domain.DaoSession;
import app.main.data.common.entity.GirthMeasuredData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GIRTH_MEASURED_DATA".
 */
public class GirthMeasuredDataDao extends AbstractDao<GirthMeasuredData, Long> {

    /**
     * greenDAO reads this name when DaoMaster registers the DAO; it must equal the table name in
     * createTable.
     */
    public static final String TABLENAME = "GIRTH_MEASURED_DATA";

    /**
     * Properties of entity GirthMeasuredData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; ordinals 1 to 29 follow the CREATE order exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * GirthId is a nullable Long, unlike UserId, so a row may hold no girth id.
         */
        public final static Property GirthId = new Property(1, Long.class, "girthId", false, "GIRTH_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property StatusType = new Property(4, int.class, "statusType", false, "STATUS_TYPE");
        public final static Property OnlineType = new Property(5, int.class, "onlineType", false, "ONLINE_TYPE");
        /**
         * From ordinal 6 on, measurements come in value-unit pairs: even ordinals are float values
         * and odd ones are int units, e.g. Neck at 6 and 7, RightCalf at 28 and 29.
         */
        public final static Property NeckValue = new Property(6, float.class, "neckValue", false, "NECK_VALUE");
        public final static Property NeckUnit = new Property(7, int.class, "neckUnit", false, "NECK_UNIT");
        public final static Property ShoulderValue = new Property(8, float.class, "shoulderValue", false, "SHOULDER_VALUE");
        public final static Property ShoulderUnit = new Property(9, int.class, "shoulderUnit", false, "SHOULDER_UNIT");
        public final static Property ChestValue = new Property(10, float.class, "chestValue", false, "CHEST_VALUE");
        public final static Property ChestUnit = new Property(11, int.class, "chestUnit", false, "CHEST_UNIT");
        public final static Property WaistValue = new Property(12, float.class, "waistValue", false, "WAIST_VALUE");
        public final static Property WaistUnit = new Property(13, int.class, "waistUnit", false, "WAIST_UNIT");
        public final static Property AbdomenValue = new Property(14, float.class, "abdomenValue", false, "ABDOMEN_VALUE");
        public final static Property AbdomenUnit = new Property(15, int.class, "abdomenUnit", false, "ABDOMEN_UNIT");
        public final static Property HipValue = new Property(16, float.class, "hipValue", false, "HIP_VALUE");
        public final static Property HipUnit = new Property(17, int.class, "hipUnit", false, "HIP_UNIT");
        public final static Property ArmValue = new Property(18, float.class, "armValue", false, "ARM_VALUE");
        public final static Property ArmUnit = new Property(19, int.class, "armUnit", false, "ARM_UNIT");
        /**
         * Arm, thigh and calf each have a second pair with a Right prefix, at ordinals 20-21,
         * 24-25 and 28-29.
         */
        public final static Property RightArmValue = new Property(20, float.class, "rightArmValue", false, "RIGHT_ARM_VALUE");
        public final static Property RightArmUnit = new Property(21, int.class, "rightArmUnit", false, "RIGHT_ARM_UNIT");
        public final static Property ThighValue = new Property(22, float.class, "thighValue", false, "THIGH_VALUE");
        public final static Property ThighUnit = new Property(23, int.class, "thighUnit", false, "THIGH_UNIT");
        public final static Property RightThighValue = new Property(24, float.class, "rightThighValue", false, "RIGHT_THIGH_VALUE");
        public final static Property RightThighUnit = new Property(25, int.class, "rightThighUnit", false, "RIGHT_THIGH_UNIT");
        public final static Property CalfValue = new Property(26, float.class, "calfValue", false, "CALF_VALUE");
        public final static Property CalfUnit = new Property(27, int.class, "calfUnit", false, "CALF_UNIT");
        public final static Property RightCalfValue = new Property(28, float.class, "rightCalfValue", false, "RIGHT_CALF_VALUE");
        public final static Property RightCalfUnit = new Property(29, int.class, "rightCalfUnit", false, "RIGHT_CALF_UNIT");
    }

    public GirthMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so an existing table is kept; false makes the statement fail if
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and GIRTH_ID allow NULL; the other 28 columns are NOT NULL, matching the
        // primitive entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_MEASURED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"GIRTH_ID\" INTEGER," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"TIME_STAMP\" INTEGER NOT NULL," +
                "\"STATUS_TYPE\" INTEGER NOT NULL," +
                "\"ONLINE_TYPE\" INTEGER NOT NULL," +
                "\"NECK_VALUE\" REAL NOT NULL," +
                "\"NECK_UNIT\" INTEGER NOT NULL," +
                "\"SHOULDER_VALUE\" REAL NOT NULL," +
                "\"SHOULDER_UNIT\" INTEGER NOT NULL," +
                "\"CHEST_VALUE\" REAL NOT NULL," +
                "\"CHEST_UNIT\" INTEGER NOT NULL," +
                "\"WAIST_VALUE\" REAL NOT NULL," +
                "\"WAIST_UNIT\" INTEGER NOT NULL," +
                "\"ABDOMEN_VALUE\" REAL NOT NULL," +
                "\"ABDOMEN_UNIT\" INTEGER NOT NULL," +
                "\"HIP_VALUE\" REAL NOT NULL," +
                "\"HIP_UNIT\" INTEGER NOT NULL," +
                "\"ARM_VALUE\" REAL NOT NULL," +
                "\"ARM_UNIT\" INTEGER NOT NULL," +
                "\"RIGHT_ARM_VALUE\" REAL NOT NULL," +
                "\"RIGHT_ARM_UNIT\" INTEGER NOT NULL," +
                "\"THIGH_VALUE\" REAL NOT NULL," +
                "\"THIGH_UNIT\" INTEGER NOT NULL," +
                "\"RIGHT_THIGH_VALUE\" REAL NOT NULL," +
                "\"RIGHT_THIGH_UNIT\" INTEGER NOT NULL," +
                "\"CALF_VALUE\" REAL NOT NULL," +
                "\"CALF_UNIT\" INTEGER NOT NULL," +
                "\"RIGHT_CALF_VALUE\" REAL NOT NULL," +
                "\"RIGHT_CALF_UNIT\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true avoids an error for a missing table, which onUpgrade relies on.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_MEASURED_DATA\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GirthMeasuredData entity) {
        // The statement is reused between entities, so clearing first keeps a skipped null bind
        // from carrying over the last entity's id or girth id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and SQLite assigns the next autoincrement value.
            stmt.bindLong(1, id);
        }
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            // A null girth id stays NULL in the row instead of becoming 0.
            stmt.bindLong(2, girthId);
        }
        // From here on every field is primitive and always bound: ordinal n goes to parameter n+1,
        // e.g. chest value, ordinal 10, goes to parameter 11.
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTimeStamp());
        stmt.bindLong(5, entity.getStatusType());
        stmt.bindLong(6, entity.getOnlineType());
        // Float values widen to double for bindDouble, e.g. 35.5f is stored as REAL 35.5; units
        // bind as long.
        stmt.bindDouble(7, entity.getNeckValue());
        stmt.bindLong(8, entity.getNeckUnit());
        stmt.bindDouble(9, entity.getShoulderValue());
        stmt.bindLong(10, entity.getShoulderUnit());
        stmt.bindDouble(11, entity.getChestValue());
        stmt.bindLong(12, entity.getChestUnit());
        stmt.bindDouble(13, entity.getWaistValue());
        stmt.bindLong(14, entity.getWaistUnit());
        stmt.bindDouble(15, entity.getAbdomenValue());
        stmt.bindLong(16, entity.getAbdomenUnit());
        stmt.bindDouble(17, entity.getHipValue());
        stmt.bindLong(18, entity.getHipUnit());
        stmt.bindDouble(19, entity.getArmValue());
        stmt.bindLong(20, entity.getArmUnit());
        stmt.bindDouble(21, entity.getRightArmValue());
        stmt.bindLong(22, entity.getRightArmUnit());
        stmt.bindDouble(23, entity.getThighValue());
        stmt.bindLong(24, entity.getThighUnit());
        stmt.bindDouble(25, entity.getRightThighValue());
        stmt.bindLong(26, entity.getRightThighUnit());
        stmt.bindDouble(27, entity.getCalfValue());
        stmt.bindLong(28, entity.getCalfUnit());
        stmt.bindDouble(29, entity.getRightCalfValue());
        // Parameter 30 is the last; a new column needs parameter 31 here and a matching read at
        // offset+30.
        stmt.bindLong(30, entity.getRightCalfUnit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null Long instead of the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GirthMeasuredData readEntity(Cursor cursor, int offset) {
        // Allocates a fresh entity and delegates to the filling overload, so both read paths share
        // one mapping.
        GirthMeasuredData entity = new GirthMeasuredData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GirthMeasuredData entity, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query;
        // table column k is read at offset+k.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // Besides the key, only the girth id needs a NULL check, since the remaining columns are
        // NOT NULL.
        entity.setGirthId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
        entity.setStatusType(cursor.getInt(offset + 4));
        entity.setOnlineType(cursor.getInt(offset + 5));
        // Values read back as float, e.g. REAL 35.5 becomes 35.5f, and units read back as int.
        entity.setNeckValue(cursor.getFloat(offset + 6));
        entity.setNeckUnit(cursor.getInt(offset + 7));
        entity.setShoulderValue(cursor.getFloat(offset + 8));
        entity.setShoulderUnit(cursor.getInt(offset + 9));
        entity.setChestValue(cursor.getFloat(offset + 10));
        entity.setChestUnit(cursor.getInt(offset + 11));
        entity.setWaistValue(cursor.getFloat(offset + 12));
        entity.setWaistUnit(cursor.getInt(offset + 13));
        entity.setAbdomenValue(cursor.getFloat(offset + 14));
        entity.setAbdomenUnit(cursor.getInt(offset + 15));
        entity.setHipValue(cursor.getFloat(offset + 16));
        entity.setHipUnit(cursor.getInt(offset + 17));
        entity.setArmValue(cursor.getFloat(offset + 18));
        entity.setArmUnit(cursor.getInt(offset + 19));
        entity.setRightArmValue(cursor.getFloat(offset + 20));
        entity.setRightArmUnit(cursor.getInt(offset + 21));
        entity.setThighValue(cursor.getFloat(offset + 22));
        entity.setThighUnit(cursor.getInt(offset + 23));
        entity.setRightThighValue(cursor.getFloat(offset + 24));
        entity.setRightThighUnit(cursor.getInt(offset + 25));
        entity.setCalfValue(cursor.getFloat(offset + 26));
        entity.setCalfUnit(cursor.getInt(offset + 27));
        entity.setRightCalfValue(cursor.getFloat(offset + 28));
        // offset+29 is the last column and pairs with parameter 30 in bindValues.
        entity.setRightCalfUnit(cursor.getInt(offset + 29));
    }

    @Override
    protected Long updateKeyAfterInsert(GirthMeasuredData entity, long rowId) {
        // Copies the new SQLite row id into the entity, so a later update or delete of the same
        // object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GirthMeasuredData entity) {
        // A null entity, or one not yet inserted, gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports that the entity can be changed through its setters, as updateKeyAfterInsert and
        // the filling readEntity do.
        return true;
    }
}
