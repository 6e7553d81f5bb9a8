/*
 * Maps GirthGoal entities to the GIRTH_GOAL table for greenDAO. Properties fixes each field's
 * column and ordinal, createTable builds the columns in that order, bindValues fills statements at
 * positions 1 to 10 and readEntity reads them back at offset plus 0 to 9. All of these orderings
 * must stay aligned, so adding a column means changing each of them. The Long _id is
 * autoincremented by SQLite and copied back into the entity after insert.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.torravel.foreign.domain.DaoSession;
import app.main.data.common.entity.GirthGoal;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GIRTH_GOAL".
 */
public class GirthGoalDao extends AbstractDao<GirthGoal, Long> {

    /**
     * greenDAO reads this name when DaoMaster registers the DAO; it must match the quoted name in
     * the SQL below.
     */
    public static final String TABLENAME = "GIRTH_GOAL";

    /**
     * Properties of entity GirthGoal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and each ordinal equals the column position: ordinal n is
         * bound at parameter n+1 and read at offset+n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Girth_type and Finish_goal_at keep underscore names here, while the entity accessors are
         * getGirthType and getFinishGoalAt.
         */
        public final static Property Girth_type = new Property(2, String.class, "girth_type", false, "GIRTH_TYPE");
        public final static Property InitialValue = new Property(3, float.class, "initialValue", false, "INITIAL_VALUE");
        public final static Property InitialUnit = new Property(4, int.class, "initialUnit", false, "INITIAL_UNIT");
        public final static Property GoalValue = new Property(5, float.class, "goalValue", false, "GOAL_VALUE");
        /**
         * GoalUnit is a nullable Integer, unlike InitialUnit, so its column has no NOT NULL.
         */
        public final static Property GoalUnit = new Property(6, Integer.class, "goalUnit", false, "GOAL_UNIT");
        /**
         * The setup time is stored as TEXT and the finish time as INTEGER NOT NULL, so their
         * formats differ.
         */
        public final static Property SetupGoalAt = new Property(7, String.class, "setupGoalAt", false, "SETUP_GOAL_AT");
        public final static Property Finish_goal_at = new Property(8, long.class, "finish_goal_at", false, "FINISH_GOAL_AT");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
    }

    public GirthGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true, e.g. from createAllTables(db, true), keeps an existing table; false makes the
        // statement fail if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order matches the Properties ordinals; apart from the autoincrement key, only
        // GIRTH_TYPE, GOAL_UNIT and SETUP_GOAL_AT may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_GOAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"GIRTH_TYPE\" TEXT," +
                "\"INITIAL_VALUE\" REAL NOT NULL," +
                "\"INITIAL_UNIT\" INTEGER NOT NULL," +
                "\"GOAL_VALUE\" REAL NOT NULL," +
                "\"GOAL_UNIT\" INTEGER," +
                "\"SETUP_GOAL_AT\" TEXT," +
                "\"FINISH_GOAL_AT\" INTEGER NOT NULL," +
                "\"STATUS\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false a missing table throws; onUpgrade passes true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_GOAL\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GirthGoal entity) {
        // The statement is reused, so clearing first keeps a skipped null bind from carrying over
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the next rowid; a set id targets
        // that row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String girth_type = entity.getGirthType();
        if (girth_type != null) {
            stmt.bindString(3, girth_type);
        }
        // Floats widen to double for binding, e.g. 72.5f is stored as REAL 72.5.
        stmt.bindDouble(4, entity.getInitialValue());
        stmt.bindLong(5, entity.getInitialUnit());
        stmt.bindDouble(6, entity.getGoalValue());
        // Unboxed only when non-null; a null goal unit stays NULL in the row instead of becoming
        // 0.
        Integer goalUnit = entity.getGoalUnit();
        if (goalUnit != null) {
            stmt.bindLong(7, goalUnit);
        }
        String setupGoalAt = entity.getSetupGoalAt();
        if (setupGoalAt != null) {
            stmt.bindString(8, setupGoalAt);
        }
        // Primitive fields are always bound, so the NOT NULL columns never get NULL from this DAO.
        stmt.bindLong(9, entity.getFinishGoalAt());
        stmt.bindLong(10, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null Long instead of the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GirthGoal readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the overload below, so both read paths
        // share one column mapping.
        GirthGoal entity = new GirthGoal();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GirthGoal entity, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query;
        // fields are read at offset+0 through offset+9.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getLong(offset + 1));
        // Nullable columns are checked with isNull first, so NULL becomes null rather than an
        // empty or zero value.
        entity.setGirthType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitialValue(cursor.getFloat(offset + 3));
        // These columns are NOT NULL, so they are read without an isNull check.
        entity.setInitialUnit(cursor.getInt(offset + 4));
        entity.setGoalValue(cursor.getFloat(offset + 5));
        // A NULL GOAL_UNIT restores a null Integer, so an unset goal unit stays distinct from 0.
        entity.setGoalUnit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSetupGoalAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFinishGoalAt(cursor.getLong(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(GirthGoal entity, long rowId) {
        // Stores the SQLite row id as the entity's id, so a later update or delete of the same
        // object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GirthGoal entity) {
        // A null entity, or one not yet inserted, gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports that this entity's fields can be set after creation, as updateKeyAfterInsert and
        // the filling readEntity do.
        return true;
    }
}
