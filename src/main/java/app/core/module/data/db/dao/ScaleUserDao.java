/*
 * Stores scale users in table SCALE_USER through a greenDAO AbstractDao subclass, Table, which it
 * fetches from the app's DaoSession. The INSTANCE singleton wraps the queries the app needs: rows
 * not yet uploaded, rows uploaded whose later change is not, lookup by user id and MAC,
 * insert-or-replace, and deletes. Table maps the entity to columns. bindValues fills statement
 * slots 1 to 9 in Properties order. readEntity reads the same fields back from cursor columns
 * offset to offset + 8. The key is the autoincrement _id, which updateKeyAfterInsert copies back
 * into the entity.
 */
package app.core.module.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.core.data.common.db.manager.DaoManager;
import app.core.module.data.db.ScaleUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Wi-Fi (WSP) 秤用户表 "SCALE_USER", 在应用的数据库上
 */
public class ScaleUserDao {

    public static final ScaleUserDao INSTANCE = new ScaleUserDao();

    /** The table's DAO in the app's one session. */
    private Table table() {
        // The table is looked up on every call rather than kept, so each query uses whatever
        // session DaoManager holds at that moment.
        return DaoManager.INSTANCE.getDaoSession().getScaleUserTable();
    }

    /** 未上传的用户 */
    public List<ScaleUser> getNotUploadedUsers() {
        // UPLOADED is a NOT NULL column stored as 1 or 0, so eq(false) matches exactly the rows
        // stored with 0.
        return table().queryBuilder().where(Table.Properties.Uploaded.eq(false)).list();
    }

    /** 已上传, 但修改的算法未上传的用户 */
    public List<ScaleUser> getModifiedUsers() {
        // The two conditions are ANDed, so rows never uploaded are left out here even when
        // MODIFY_UPLOADED is 0; getNotUploadedUsers returns those.
        return table().queryBuilder().where(Table.Properties.Uploaded.eq(true), Table.Properties.ModifyUploaded.eq(false)).list();
    }

    public ScaleUser find(String userId, String mac) {
        // Returns null when nothing matches. limit(1) keeps unique() from failing when several
        // rows share the same user id and MAC; which of them comes back is not ordered. Note that
        // this takes userId first, then mac.
        return table().queryBuilder().where(Table.Properties.UserId.eq(userId), Table.Properties.Mac.eq(mac)).limit(1).unique();
    }

    public void save(ScaleUser user) {
        // With a null id, a new row gets an autoincrement id, which is written back into the
        // entity. With an id set, that row is replaced. Only _id is unique, so saving a second
        // id-less entity for the same user and MAC adds another row.
        table().insertOrReplace(user);
    }

    public void clear() {
        table().deleteAll();
    }

    /** 删除该秤上这个用户的记录 */
    public void remove(String mac, String userId) {
        // The arguments come in as (mac, userId) here but go to find as (userId, mac).
        ScaleUser user = find(userId, mac);
        if (user != null) {
            // Deletes by _id, so when duplicates exist only the row that find returned is removed.
            table().delete(user);
        }
    }

    /**
     * DAO for table "SCALE_USER".
     */
    public static class Table extends AbstractDao<ScaleUser, Long> {

        public static final String TABLENAME = "SCALE_USER";

        /**
         * Properties of entity ScaleUser.<br/>
         * Can be used for QueryBuilder and for referencing column names.
         */
        public static class Properties {
            /**
             * Ordinals 0 to 8 match the column order in createTable and the offsets readEntity
             * adds. bindValues uses ordinal + 1 as the SQLite bind index.
             */
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
            public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
            public final static Property ScaleUserId = new Property(3, String.class, "scaleUserId", false, "SCALE_USER_ID");
            public final static Property Index = new Property(4, Integer.class, "index", false, "INDEX");
            public final static Property Key = new Property(5, Integer.class, "key", false, "KEY");
            public final static Property Method = new Property(6, Integer.class, "method", false, "METHOD");
            public final static Property Uploaded = new Property(7, boolean.class, "uploaded", false, "UPLOADED");
            public final static Property ModifyUploaded = new Property(8, boolean.class, "modifyUploaded", false, "MODIFY_UPLOADED");
        }

        public Table(DaoConfig config) {
            super(config);
        }

        /** Creates the underlying database table. */
        public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
            // With ifNotExists, running this on a database that already has the table does nothing
            // instead of failing.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            db.execSQL("CREATE TABLE " + constraint + "\"SCALE_USER\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "\"USER_ID\" TEXT," +
                    "\"MAC\" TEXT," +
                    "\"SCALE_USER_ID\" TEXT," +
                    "\"INDEX\" INTEGER," +
                    "\"KEY\" INTEGER," +
                    "\"METHOD\" INTEGER," +
                    "\"UPLOADED\" INTEGER NOT NULL," +
                    "\"MODIFY_UPLOADED\" INTEGER NOT NULL);");
        }

        /** Drops the underlying database table. */
        public static void dropTable(SQLiteDatabase db, boolean ifExists) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_USER\"");
        }

        @Override
        protected void bindValues(SQLiteStatement stmt, ScaleUser entity) {
            // The compiled statement is reused between entities. Clearing first makes a null field
            // leave its slot unbound, so it is stored as NULL instead of keeping the previous
            // entity's value.
            stmt.clearBindings();
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
            String userId = entity.getUserId();
            if (userId != null) {
                stmt.bindString(2, userId);
            }
            String mac = entity.getMac();
            if (mac != null) {
                stmt.bindString(3, mac);
            }
            String scaleUserId = entity.getScaleUserId();
            if (scaleUserId != null) {
                stmt.bindString(4, scaleUserId);
            }
            Integer index = entity.getIndex();
            if (index != null) {
                stmt.bindLong(5, index);
            }
            Integer key = entity.getKey();
            if (key != null) {
                stmt.bindLong(6, key);
            }
            Integer method = entity.getMethod();
            if (method != null) {
                stmt.bindLong(7, method);
            }
            // Both booleans are always bound, as 1 or 0, which the NOT NULL columns require.
            stmt.bindLong(8, entity.getUploaded() ? 1L : 0L);
            stmt.bindLong(9, entity.getModifyUploaded() ? 1L : 0L);
        }

        @Override
        public Long readKey(Cursor cursor, int offset) {
            // _id sits at column offset; a NULL there gives a null key.
            return cursor.isNull(offset) ? null : cursor.getLong(offset);
        }

        @Override
        public ScaleUser readEntity(Cursor cursor, int offset) {
            ScaleUser entity = new ScaleUser();
            readEntity(cursor, entity, offset);
            return entity;
        }

        @Override
        public void readEntity(Cursor cursor, ScaleUser entity, int offset) {
            entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
            entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
            entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
            entity.setScaleUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
            entity.setIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
            entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
            entity.setMethod(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
            // Any nonzero stored value reads back as true; the NOT NULL columns keep NULL out.
            entity.setUploaded(cursor.getShort(offset + 7) != 0);
            entity.setModifyUploaded(cursor.getShort(offset + 8) != 0);
        }

        @Override
        protected Long updateKeyAfterInsert(ScaleUser entity, long rowId) {
            // For an INTEGER PRIMARY KEY column, the SQLite row id is the _id value, so it becomes
            // the entity's id.
            entity.setId(rowId);
            return rowId;
        }

        @Override
        public Long getKey(ScaleUser entity) {
            // A null entity gives a null key rather than failing.
            return entity != null ? entity.getId() : null;
        }

        @Override
        protected boolean isEntityUpdateable() {
            return true;
        }
    }
}
