/*
 * Static helpers for the baby growth record table, reached through the app's DaoSession, plus the
 * nested AbstractDao that maps BabyMeasureData to thirteen columns. save merges by server record
 * id, while delete and deleteRecords each remove rows in one transaction. getUnsyncedRecords finds
 * rows whose sync status is 0. The Table binds and reads columns by fixed position, so Properties
 * ordinals, createTable's column order, bindValues and readEntity must change together.
 */
package app.core.module.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.core.data.common.db.manager.DaoManager;
import com.torravel.foreign.measure.model.BabyMeasureData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 宝宝成长记录表 "BABY_MEASURE_DATA", 在应用的数据库上
 */
public class BabyMeasureDataDao {

    /**
     * Fetched on each call from the current session; calling before DaoManager.init throws,
     * because the session is not yet set.
     */
    private static Table table() {
        return DaoManager.INSTANCE.getDaoSession().getBabyMeasureDataTable();
    }

    /** 保存; 服务器上已有的记录(growthRecordId 非0)替换本地同一条 */
    public static void save(BabyMeasureData data) {
        // A growthRecordId of 0 skips the lookup, so the record is saved under its own id, or as a
        // new row if it has none.
        if (data.getGrowthRecordId() != 0) {
            // Matches on both user and server id. Giving data the old row's key makes
            // insertOrReplace overwrite that row instead of adding a second one; for example, a
            // record with growthRecordId 42 downloaded twice stays one row.
            BabyMeasureData old = table().queryBuilder().where(Table.Properties.UserId.eq(data.getUserId()),
                    Table.Properties.GrowthRecordId.eq(data.getGrowthRecordId())).limit(1).unique();
            if (old != null) {
                data.setId(old.getId());
            }
        }
        // With a null id SQLite assigns a new key, which updateKeyAfterInsert writes back onto
        // data.
        table().insertOrReplace(data);
    }

    /** 删除服务器上已删除的记录 */
    public static void delete(long userId, long growthRecordId) {
        // Deletes every local copy of that server record for the user in one transaction; with no
        // match nothing is deleted.
        table().deleteInTx(table().queryBuilder().where(Table.Properties.UserId.eq(userId),
                Table.Properties.GrowthRecordId.eq(growthRecordId)).list());
    }

    /** 未上传的记录 */
    public static List<BabyMeasureData> getUnsyncedRecords(long userId) {
        // Only rows whose sync status is exactly 0 are returned.
        return table().queryBuilder().where(Table.Properties.UserId.eq(userId), Table.Properties.SyncStatus.eq(0)).list();
    }

    public static void deleteRecords(List<BabyMeasureData> records) {
        // Deletes each entity by its key in one transaction.
        table().deleteInTx(records);
    }

    /**
     * DAO for table "BABY_MEASURE_DATA".
     */
    public static class Table extends AbstractDao<BabyMeasureData, Long> {

        public static final String TABLENAME = "BABY_MEASURE_DATA";

        /**
         * Each ordinal is the column's position in createTable, its bind index minus one in
         * bindValues, and its offset from the start in readEntity.
         */
        public static class Properties {
            /**
             * Only Id is the primary key, mapped to the _id column.
             */
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
            public final static Property GrowthRecordId = new Property(2, long.class, "growthRecordId", false, "GROWTH_RECORD_ID");
            public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
            public final static Property RecordTimestamp = new Property(4, String.class, "recordTimestamp", false, "RECORD_TIMESTAMP");
            public final static Property Weight = new Property(5, float.class, "weight", false, "WEIGHT");
            public final static Property Height = new Property(6, float.class, "height", false, "HEIGHT");
            public final static Property Headline = new Property(7, float.class, "headline", false, "HEADLINE");
            public final static Property Picture = new Property(8, String.class, "picture", false, "PICTURE");
            public final static Property Mac = new Property(9, String.class, "mac", false, "MAC");
            public final static Property SyncStatus = new Property(10, int.class, "syncStatus", false, "SYNC_STATUS");
            public final static Property DataStatus = new Property(11, int.class, "dataStatus", false, "DATA_STATUS");
            public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
        }

        public Table(DaoConfig config) {
            super(config);
        }

        /** Creates the underlying database table. */
        public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
            // With ifNotExists true, the statement does nothing when the table already exists.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // Apart from _id, only the three TEXT columns accept NULL, matching the null checks in
            // bindValues and readEntity.
            db.execSQL("CREATE TABLE " + constraint + "\"BABY_MEASURE_DATA\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "\"USER_ID\" INTEGER NOT NULL," +
                    "\"GROWTH_RECORD_ID\" INTEGER NOT NULL," +
                    "\"TIMESTAMP\" INTEGER NOT NULL," +
                    "\"RECORD_TIMESTAMP\" TEXT," +
                    "\"WEIGHT\" REAL NOT NULL," +
                    "\"HEIGHT\" REAL NOT NULL," +
                    "\"HEADLINE\" REAL NOT NULL," +
                    "\"PICTURE\" TEXT," +
                    "\"MAC\" TEXT," +
                    "\"SYNC_STATUS\" INTEGER NOT NULL," +
                    "\"DATA_STATUS\" INTEGER NOT NULL," +
                    "\"UPDATE_TIME\" INTEGER NOT NULL);");
        }

        /** Drops the underlying database table. */
        public static void dropTable(SQLiteDatabase db, boolean ifExists) {
            // ifExists avoids an error when the table is missing.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_MEASURE_DATA\"");
        }

        @Override
        protected void bindValues(SQLiteStatement stmt, BabyMeasureData entity) {
            // Clearing first makes any column left unbound below go in as NULL rather than keep a
            // value from the previous row.
            stmt.clearBindings();
            Long id = entity.getId();
            // A null id leaves _id NULL, so SQLite assigns the next key on insert.
            if (id != null) {
                stmt.bindLong(1, id);
            }
            stmt.bindLong(2, entity.getUserId());
            stmt.bindLong(3, entity.getGrowthRecordId());
            stmt.bindLong(4, entity.getTimestamp());
            // A null string is skipped and so stored as NULL; picture and mac follow the same
            // rule.
            if (entity.getRecordTimestamp() != null) {
                stmt.bindString(5, entity.getRecordTimestamp());
            }
            // bindDouble widens the float; readEntity reads it back with getFloat.
            stmt.bindDouble(6, entity.getWeight());
            stmt.bindDouble(7, entity.getHeight());
            stmt.bindDouble(8, entity.getHeadline());
            if (entity.getPicture() != null) {
                stmt.bindString(9, entity.getPicture());
            }
            if (entity.getMac() != null) {
                stmt.bindString(10, entity.getMac());
            }
            stmt.bindLong(11, entity.getSyncStatus());
            stmt.bindLong(12, entity.getDataStatus());
            stmt.bindLong(13, entity.getUpdateTime());
        }

        @Override
        public Long readKey(Cursor cursor, int offset) {
            // offset is where this entity's columns start in the cursor; the key is the first of
            // them.
            return cursor.isNull(offset) ? null : cursor.getLong(offset);
        }

        @Override
        public BabyMeasureData readEntity(Cursor cursor, int offset) {
            BabyMeasureData entity = new BabyMeasureData();
            // Delegates to the three-argument form so both share one column mapping.
            readEntity(cursor, entity, offset);
            return entity;
        }

        @Override
        public void readEntity(Cursor cursor, BabyMeasureData entity, int offset) {
            // Each column is read at offset plus its Property ordinal; the nullable ones are
            // checked with isNull first.
            entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
            entity.setUserId(cursor.getLong(offset + 1));
            entity.setGrowthRecordId(cursor.getLong(offset + 2));
            entity.setTimestamp(cursor.getLong(offset + 3));
            entity.setRecordTimestamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
            entity.setWeight(cursor.getFloat(offset + 5));
            entity.setHeight(cursor.getFloat(offset + 6));
            entity.setHeadline(cursor.getFloat(offset + 7));
            entity.setPicture(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
            entity.setMac(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
            entity.setSyncStatus(cursor.getInt(offset + 10));
            entity.setDataStatus(cursor.getInt(offset + 11));
            entity.setUpdateTime(cursor.getLong(offset + 12));
        }

        @Override
        protected Long updateKeyAfterInsert(BabyMeasureData entity, long rowId) {
            // Copies SQLite's new row id onto the entity, so a later save replaces this row.
            entity.setId(rowId);
            return rowId;
        }

        @Override
        public Long getKey(BabyMeasureData entity) {
            // A null entity and an unsaved one both give a null key.
            return entity != null ? entity.getId() : null;
        }

        @Override
        protected boolean isEntityUpdateable() {
            return true;
        }
    }
}
