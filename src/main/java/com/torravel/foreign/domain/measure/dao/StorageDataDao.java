/*
 * Stores StorageData objects in the STORAGE_DATA table through greenDAO's AbstractDao. Properties
 * ordinal n is column n in createTable, bind index n+1 in bindValues and cursor index offset+n in
 * readEntity. Weight, timestamp, the two plain resistances, heart rate and category are NOT NULL
 * primitives. The mac string, the two flags and the ten segment resistances are boxed and may be
 * NULL. Inserts and updates go through bindValues, queries through readKey and readEntity, and
 * updateKeyAfterInsert copies the generated row id back into the object.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.scale.data.domain.measure.StorageData;
import com.torravel.foreign.domain.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STORAGE_DATA".
 */
public class StorageDataDao extends AbstractDao<StorageData, Long> {

    /**
     * Matches the literal in the CREATE and DROP statements, so all three must change together.
     */
    public static final String TABLENAME = "STORAGE_DATA";

    public static class Properties {
        /**
         * The single primary key, mapped to the _id row-id alias. It is boxed so an unsaved entity
         * can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        /**
         * Weight is a double here, so it is bound and read as a double with no float narrowing,
         * unlike MeasuredDataDao.
         */
        public final static Property Weight = new Property(2, double.class, "weight", false, "WEIGHT");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Resistance = new Property(4, int.class, "resistance", false, "RESISTANCE");
        public final static Property SecResistance = new Property(5, int.class, "secResistance", false, "SEC_RESISTANCE");
        public final static Property HeartRate = new Property(6, int.class, "heartRate", false, "HEART_RATE");
        /**
         * Integer rather than int so the flag can be absent. A missing value is stored as NULL and
         * read back as null, not 0.
         */
        public final static Property PregnantFlag = new Property(7, Integer.class, "pregnantFlag", false, "PREGNANT_FLAG");
        public final static Property EightFlag = new Property(8, Integer.class, "eightFlag", false, "EIGHT_FLAG");
        /**
         * Segment order here is left arm, left leg, right arm, right leg, trunk. This differs from
         * MeasuredDataDao's order, so indexes cannot be copied between the two DAOs.
         */
        public final static Property Resistance20LeftArm = new Property(9, Double.class, "resistance20LeftArm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20LeftLeg = new Property(10, Double.class, "resistance20LeftLeg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20RightArm = new Property(11, Double.class, "resistance20RightArm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20RightLeg = new Property(12, Double.class, "resistance20RightLeg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20Trunk = new Property(13, Double.class, "resistance20Trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100LeftArm = new Property(14, Double.class, "resistance100LeftArm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100LeftLeg = new Property(15, Double.class, "resistance100LeftLeg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100RightArm = new Property(16, Double.class, "resistance100RightArm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100RightLeg = new Property(17, Double.class, "resistance100RightLeg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100Trunk = new Property(18, Double.class, "resistance100Trunk", false, "RESISTANCE100_TRUNK");
        /**
         * Category is last, at ordinal 19, bind index 20 and cursor offset+19.
         */
        public final static Property Category = new Property(19, int.class, "category", false, "CATEGORY");
    }

    /**
     * Passes the table metadata and the owning session straight to AbstractDao.
     */
    public StorageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call a no-op. Without it, creating an existing table
        // makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals. Nullable columns are exactly the boxed
        // and String properties.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"MAC\" TEXT," +
                "\"WEIGHT\" REAL NOT NULL," +
                "\"TIMESTAMP\" INTEGER NOT NULL," +
                "\"RESISTANCE\" INTEGER NOT NULL," +
                "\"SEC_RESISTANCE\" INTEGER NOT NULL," +
                "\"HEART_RATE\" INTEGER NOT NULL," +
                "\"PREGNANT_FLAG\" INTEGER," +
                "\"EIGHT_FLAG\" INTEGER," +
                "\"RESISTANCE20_LEFT_ARM\" REAL," +
                "\"RESISTANCE20_LEFT_LEG\" REAL," +
                "\"RESISTANCE20_RIGHT_ARM\" REAL," +
                "\"RESISTANCE20_RIGHT_LEG\" REAL," +
                "\"RESISTANCE20_TRUNK\" REAL," +
                "\"RESISTANCE100_LEFT_ARM\" REAL," +
                "\"RESISTANCE100_LEFT_LEG\" REAL," +
                "\"RESISTANCE100_RIGHT_ARM\" REAL," +
                "\"RESISTANCE100_RIGHT_LEG\" REAL," +
                "\"RESISTANCE100_TRUNK\" REAL," +
                "\"CATEGORY\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and every stored row. ifExists avoids an error when the table is
        // absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_DATA\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StorageData entity) {
        // Clears any values left from an earlier use of the statement, so each skipped null below
        // is stored as NULL rather than a stale value.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite assigns the next row id on insert.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getMac() != null) stmt.bindString(2, entity.getMac());
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getResistance());
        stmt.bindLong(6, entity.getSecResistance());
        stmt.bindLong(7, entity.getHeartRate());
        // A non-null Integer unboxes into bindLong, and a null one leaves index 8 as NULL.
        if (entity.getPregnantFlag() != null) stmt.bindLong(8, entity.getPregnantFlag());
        if (entity.getEightFlag() != null) stmt.bindLong(9, entity.getEightFlag());
        // For example, a null resistance20LeftArm leaves index 10 unbound and stores NULL, and
        // readEntity later restores null from offset + 9.
        if (entity.getResistance20LeftArm() != null) stmt.bindDouble(10, entity.getResistance20LeftArm());
        if (entity.getResistance20LeftLeg() != null) stmt.bindDouble(11, entity.getResistance20LeftLeg());
        if (entity.getResistance20RightArm() != null) stmt.bindDouble(12, entity.getResistance20RightArm());
        if (entity.getResistance20RightLeg() != null) stmt.bindDouble(13, entity.getResistance20RightLeg());
        if (entity.getResistance20Trunk() != null) stmt.bindDouble(14, entity.getResistance20Trunk());
        if (entity.getResistance100LeftArm() != null) stmt.bindDouble(15, entity.getResistance100LeftArm());
        if (entity.getResistance100LeftLeg() != null) stmt.bindDouble(16, entity.getResistance100LeftLeg());
        if (entity.getResistance100RightArm() != null) stmt.bindDouble(17, entity.getResistance100RightArm());
        if (entity.getResistance100RightLeg() != null) stmt.bindDouble(18, entity.getResistance100RightLeg());
        if (entity.getResistance100Trunk() != null) stmt.bindDouble(19, entity.getResistance100Trunk());
        // Category is a primitive, so it is always bound, at index 20.
        stmt.bindLong(20, entity.getCategory());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public StorageData readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the overload below, so the mapping exists
        // once.
        StorageData entity = new StorageData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StorageData entity, int offset) {
        // Each column is read at offset plus its ordinal; offset shifts every index when this
        // entity's columns do not start the cursor row.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read as a double, matching the double property and bindDouble.
        entity.setWeight(cursor.getDouble(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setResistance(cursor.getInt(offset + 4));
        entity.setSecResistance(cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.getInt(offset + 6));
        // isNull is checked before getInt so an absent flag comes back as null rather than 0.
        entity.setPregnantFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEightFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // The segment resistances follow the same null-preserving pattern, at offset + 9 through
        // offset + 18.
        entity.setResistance20LeftArm(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setResistance20LeftLeg(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setResistance20RightArm(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setResistance20RightLeg(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setResistance20Trunk(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setResistance100LeftArm(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setResistance100LeftLeg(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setResistance100RightArm(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setResistance100RightLeg(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setResistance100Trunk(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setCategory(cursor.getInt(offset + 19));
    }

    @Override
    protected Long updateKeyAfterInsert(StorageData entity, long rowId) {
        // Stores the generated row id in the entity so later updates address the inserted row; the
        // return value becomes its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StorageData entity) {
        // Gives null for a null entity or an entity that has not been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because the setters let the base class change an existing instance in place.
        return true;
    }
}
