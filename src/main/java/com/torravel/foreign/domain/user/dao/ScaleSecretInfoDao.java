/*
 * Maps ScaleSecretInfo entities to rows of the SCALE_SECRET_INFO table for greenDAO. Each row
 * pairs a user id and a scale MAC with a stored key string. AbstractDao calls these methods in
 * turn: bindValues fills an insert or update statement, readKey and the two readEntity methods
 * turn cursor columns back into an id or an entity, and updateKeyAfterInsert writes the new row id
 * onto the entity. Four things must stay in the same order: the Property ordinals, the CREATE
 * TABLE column order, the statement indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal).
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.torravel.foreign.domain.DaoSession;
import app.scale.data.domain.user.ScaleSecretInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCALE_SECRET_INFO".
 */
public class ScaleSecretInfoDao extends AbstractDao<ScaleSecretInfo, Long> {

    public static final String TABLENAME = "SCALE_SECRET_INFO";

    /**
     * Properties of entity ScaleSecretInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true, and it maps the entity's id
         * onto the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property SecretKey = new Property(3, String.class, "secretKey", false, "SECRET_KEY");
    }

    public ScaleSecretInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is nullable TEXT, so a stored row may lack its user id, MAC or
        // key. No unique constraint exists either, so the same user and MAC pair can be stored in
        // several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_SECRET_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_ID\" TEXT," +
                "\"MAC\" TEXT," +
                "\"SECRET_KEY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_SECRET_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleSecretInfo entity) {
        // The statement can be reused between entities, so it is cleared first. A null field skips
        // its bind and must read as NULL, not keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert AUTOINCREMENT assigns a fresh row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(4, secretKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ScaleSecretInfo readEntity(Cursor cursor, int offset) {
        ScaleSecretInfo entity = new ScaleSecretInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScaleSecretInfo entity, int offset) {
        // Columns are read relative to offset, so this works when the entity's columns start
        // partway through a wider row. With offset 0, SECRET_KEY is cursor column 3, while
        // bindValues binds it at statement index 4.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecretKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ScaleSecretInfo entity, long rowId) {
        // This keeps the in-memory entity in step with the row it was just written to, so a later
        // update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScaleSecretInfo entity) {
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
