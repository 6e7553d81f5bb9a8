/*
 * Stores UserModel entities in the USER_MODEL table through greenDAO, one row per locally kept
 * user profile. AbstractDao binds an entity into a statement with bindValues and rebuilds one from
 * a cursor with readEntity. Once a row is inserted, it copies the row id back through
 * updateKeyAfterInsert. Unlike the other DAOs here, this one reads and writes the entity's fields
 * directly, not through getters and setters. Primitive fields map to NOT NULL columns and are
 * always bound. Nullable strings and dates are bound only when present. Both Date fields travel as
 * epoch milliseconds in INTEGER columns.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.DaoSession;
import com.torravel.foreign.user.model.UserModel;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_MODEL".
 */
public class UserModelDao extends AbstractDao<UserModel, Long> {

    public static final String TABLENAME = "USER_MODEL";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the ordinals double as the cursor offsets used in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is a primitive long with a NOT NULL column, separate from the nullable local _id
         * key.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(6, int.class, "gender", false, "GENDER");
        /**
         * Declared as Date, but the column type is INTEGER, since the value is kept as epoch
         * milliseconds.
         */
        public final static Property Birthday = new Property(7, Date.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(8, float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(9, float.class, "weight", false, "WEIGHT");
        public final static Property WeightDate = new Property(10, Date.class, "weightDate", false, "WEIGHT_DATE");
        public final static Property ReportFlags = new Property(11, int.class, "reportFlags", false, "REPORT_FLAGS");
        public final static Property IndexExtension = new Property(12, int.class, "indexExtension", false, "INDEX_EXTENSION");
        public final static Property UserType = new Property(13, int.class, "userType", false, "USER_TYPE");
    }

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns are exactly the ones backed by primitive fields, so bindValues
        // never leaves them unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"ACCOUNT\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"BIRTHDAY\" INTEGER," +
                "\"HEIGHT\" REAL NOT NULL ," +
                "\"WEIGHT\" REAL NOT NULL ," +
                "\"WEIGHT_DATE\" INTEGER," +
                "\"REPORT_FLAGS\" INTEGER NOT NULL ," +
                "\"INDEX_EXTENSION\" INTEGER NOT NULL ," +
                "\"USER_TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODEL\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
        // The statement can be reused between entities, so it is cleared first. A null field skips
        // its bind and must read as NULL, not keep the previous entity's value.
        stmt.clearBindings();
        // A null id lets AUTOINCREMENT choose the key on insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.userId);
        if (entity.account != null) stmt.bindString(3, entity.account);
        if (entity.email != null) stmt.bindString(4, entity.email);
        if (entity.nickName != null) stmt.bindString(5, entity.nickName);
        if (entity.avatar != null) stmt.bindString(6, entity.avatar);
        stmt.bindLong(7, entity.gender);
        // Dates go in as getTime(). For example, a Date holding 1000 ms is stored as 1000, and
        // readEntity rebuilds it as new Date(1000); a null birthday stays NULL.
        if (entity.birthday != null) stmt.bindLong(8, entity.birthday.getTime());
        // The float fields are widened to double for the REAL columns and narrowed back with
        // getFloat on read.
        stmt.bindDouble(9, entity.height);
        stmt.bindDouble(10, entity.weight);
        if (entity.weightDate != null) stmt.bindLong(11, entity.weightDate.getTime());
        stmt.bindLong(12, entity.reportFlags);
        stmt.bindLong(13, entity.indexExtension);
        stmt.bindLong(14, entity.userType);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        UserModel entity = new UserModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        // Only the nullable columns get an isNull check; the NOT NULL ones are read directly.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.userId = cursor.getLong(offset + 1);
        entity.account = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.email = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.nickName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.avatar = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.gender = cursor.getInt(offset + 6);
        // A NULL column gives a null Date instead of a Date at 0 ms.
        entity.birthday = cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7));
        entity.height = cursor.getFloat(offset + 8);
        entity.weight = cursor.getFloat(offset + 9);
        entity.weightDate = cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10));
        // reportFlags and indexExtension are stored and read back as plain ints; no bits are
        // interpreted here.
        entity.reportFlags = cursor.getInt(offset + 11);
        entity.indexExtension = cursor.getInt(offset + 12);
        entity.userType = cursor.getInt(offset + 13);
    }

    @Override
    protected Long updateKeyAfterInsert(UserModel entity, long rowId) {
        // The new row id is written onto the entity so later updates and deletes find this row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserModel entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table in place instead of only
        // inserting them.
        return true;
    }
}
