/*
 * Persists WaterRecord entities in the WATER_RECORD table via greenDAO. AbstractDao calls
 * bindValues to write an entity into an insert or update statement and readEntity to rebuild one
 * from a cursor. After an insert, updateKeyAfterInsert stores the new row id on the entity. Each
 * record keeps a local _id, an optional SERVER_ID, the owning user id, an amount with unit and
 * type codes, a recordAt time and an upload status, all of which except the two ids are NOT NULL.
 * Statement index is ordinal + 1 and cursor column is offset + ordinal, so reordering a column
 * means changing all three places together.
 */
package com.torravel.foreign.domain.water.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.torravel.foreign.domain.DaoSession;
import com.torravel.foreign.water.bean.WaterRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WATER_RECORD".
 */
public class WaterRecordDao extends AbstractDao<WaterRecord, Long> {

    public static final String TABLENAME = "WATER_RECORD";

    /**
     * Properties of entity WaterRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ServerId is a boxed Long, so it may be null, unlike the primitive fields that follow.
         */
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property WaterWeight = new Property(3, float.class, "waterWeight", false, "WATER_WEIGHT");
        public final static Property WaterUnit = new Property(4, int.class, "waterUnit", false, "WATER_UNIT");
        public final static Property WaterType = new Property(5, int.class, "waterType", false, "WATER_TYPE");
        public final static Property RecordAt = new Property(6, long.class, "recordAt", false, "RECORD_AT");
        public final static Property UploadStatus = new Property(7, int.class, "uploadStatus", false, "UPLOAD_STATUS");
    }

    public WaterRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and SERVER_ID may be NULL; every other column mirrors a primitive field and is
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WATER_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SERVER_ID\" INTEGER," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"WATER_WEIGHT\" REAL NOT NULL," +
                "\"WATER_UNIT\" INTEGER NOT NULL," +
                "\"WATER_TYPE\" INTEGER NOT NULL," +
                "\"RECORD_AT\" INTEGER NOT NULL," +
                "\"UPLOAD_STATUS\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATER_RECORD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WaterRecord entity) {
        // The statement can be reused between entities, so it is cleared first, leaving unbound
        // parameters NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id lets AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long serverId = entity.getServerId();
        // A null serverId leaves SERVER_ID as NULL in the row, and readEntity turns that back into
        // null.
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
        // These primitives are always bound, satisfying the NOT NULL columns. waterWeight is
        // widened from float to double for the REAL column.
        stmt.bindLong(3, entity.getUserId());
        stmt.bindDouble(4, entity.getWaterWeight());
        stmt.bindLong(5, entity.getWaterUnit());
        stmt.bindLong(6, entity.getWaterType());
        stmt.bindLong(7, entity.getRecordAt());
        stmt.bindLong(8, entity.getUploadStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WaterRecord readEntity(Cursor cursor, int offset) {
        WaterRecord entity = new WaterRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WaterRecord entity, int offset) {
        // Columns are read relative to offset. With offset 0, UPLOAD_STATUS is cursor column 7,
        // while bindValues binds it at statement index 8.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        // getFloat narrows the stored REAL back to the entity's float.
        entity.setWaterWeight(cursor.getFloat(offset + 3));
        entity.setWaterUnit(cursor.getInt(offset + 4));
        entity.setWaterType(cursor.getInt(offset + 5));
        entity.setRecordAt(cursor.getLong(offset + 6));
        entity.setUploadStatus(cursor.getInt(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(WaterRecord entity, long rowId) {
        // The row id is copied onto the entity so it can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WaterRecord entity) {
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
