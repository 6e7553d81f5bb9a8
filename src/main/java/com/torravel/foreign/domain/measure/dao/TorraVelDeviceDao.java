/*
 * Stores TorraVelDeviceModel objects in the TORRA_VEL_DEVICE_MODEL table through greenDAO's
 * AbstractDao. It keeps the Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal plus one) and the cursor indexes (offset plus ordinal) aligned. The use id, upload
 * status and order index are NOT NULL primitives, while the device type and the six string fields
 * may be NULL. A private helper skips null strings during binding so those columns store NULL.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.DaoSession;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TORRA_VEL_DEVICE_MODEL".
 */
public class TorraVelDeviceDao extends AbstractDao<TorraVelDeviceModel, Long> {

    public static final String TABLENAME = "TORRA_VEL_DEVICE_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UseId is a primitive long in a NOT NULL column, so it is always written.
         */
        public final static Property UseId = new Property(1, long.class, "useId", false, "USE_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property UploadStatus = new Property(3, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        /**
         * Integer, so a device without a type is stored as NULL and read back as null.
         */
        public final static Property DeviceType = new Property(4, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property ScaleName = new Property(5, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property InternalModel = new Property(7, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property LogoUrl = new Property(8, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property WifiName = new Property(9, String.class, "wifiName", false, "WIFI_NAME");
        /**
         * The last column, at ordinal 10, bind index 11 and cursor offset+10.
         */
        public final static Property OrderIndex = new Property(10, int.class, "orderIndex", false, "ORDER_INDEX");
    }

    public TorraVelDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS lets a repeated call pass without error; otherwise execSQL throws when the
     * table exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TORRA_VEL_DEVICE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USE_ID\" INTEGER NOT NULL ," +
                "\"MAC\" TEXT," +
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," +
                "\"DEVICE_TYPE\" INTEGER," +
                "\"SCALE_NAME\" TEXT," +
                "\"DEVICE_NAME\" TEXT," +
                "\"INTERNAL_MODEL\" TEXT," +
                "\"LOGO_URL\" TEXT," +
                "\"WIFI_NAME\" TEXT," +
                "\"ORDER_INDEX\" INTEGER NOT NULL );");
    }

    /**
     * Drops the table and all device rows; ifExists avoids an error when it is absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TORRA_VEL_DEVICE_MODEL\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TorraVelDeviceModel entity) {
        // Clears leftover bindings so each value the helper skips is stored as NULL rather than an
        // earlier entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, letting SQLite assign the next row id.
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getUseId());
        // Routes nullable strings through the helper below instead of binding them directly.
        bindString(stmt, 3, entity.getMac());
        stmt.bindLong(4, entity.getUploadStatus());
        Integer deviceType = entity.getDeviceType();
        // A non-null device type unboxes into bindLong; a null one leaves index 5 as NULL.
        if (deviceType != null) stmt.bindLong(5, deviceType);
        bindString(stmt, 6, entity.getScaleName());
        bindString(stmt, 7, entity.getDeviceName());
        bindString(stmt, 8, entity.getInternalModel());
        bindString(stmt, 9, entity.getLogoUrl());
        bindString(stmt, 10, entity.getWifiName());
        stmt.bindLong(11, entity.getOrderIndex());
    }

    /**
     * Binds only non-null strings, since SQLiteStatement.bindString rejects null. After
     * clearBindings, an unbound index is written as NULL.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) stmt.bindString(index, value);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TorraVelDeviceModel readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the overload below.
        TorraVelDeviceModel entity = new TorraVelDeviceModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TorraVelDeviceModel entity, int offset) {
        // Each column is read at offset plus its ordinal, and nullable ones are checked with
        // isNull first.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUseId(cursor.getLong(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadStatus(cursor.getInt(offset + 3));
        // Keeps a NULL device type as null instead of reading 0.
        entity.setDeviceType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setScaleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWifiName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // ORDER_INDEX is NOT NULL, so it is read directly as an int.
        entity.setOrderIndex(cursor.getInt(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(TorraVelDeviceModel entity, long rowId) {
        // Copies the new row id into the entity after an insert so later updates address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TorraVelDeviceModel entity) {
        // Null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because the entity's setters allow the base class to change an existing instance.
        return true;
    }
}
