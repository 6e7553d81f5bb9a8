/*
 * Maps MeasuredDataModel objects to rows of a 66-column SQLite table through the greenDAO
 * AbstractDao base class. Each entry in Properties has an ordinal that is also its column position
 * in createTable. Writes bind a field at index ordinal plus one, and reads fetch it at cursor
 * offset plus ordinal, so the three lists must stay in the same order. createTable or dropTable
 * set up the schema; after that the base class calls bindValues on insert and update, readKey and
 * readEntity on query, and updateKeyAfterInsert to return the new row id. Primitive fields map to
 * NOT NULL columns, while Long, String and Date fields map to nullable ones.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.torravel.foreign.domain.DaoSession;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEASURED_DATA_MODEL".
 */
public class MeasuredDataDao extends AbstractDao<MeasuredDataModel, Long> {

    /**
     * Same name as the literal used in the CREATE and DROP statements below, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "MEASURED_DATA_MODEL";

    /**
     * Properties of entity MeasuredDataModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property whose primary-key flag is true. It maps to _id, which as
         * INTEGER PRIMARY KEY is SQLite's row-id alias, and it is a boxed Long so a new entity can
         * carry null until it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ServerId is a boxed Long and its column lacks NOT NULL, so rows may leave it empty.
         * DataId and UserId below are primitive long and must always hold a number.
         */
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property DataId = new Property(2, long.class, "dataId", false, "DATA_ID");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        /**
         * The property keeps its underscore, so queries must refer to Online_type exactly as
         * spelled.
         */
        public final static Property Online_type = new Property(4, int.class, "online_type", false, "ONLINE_TYPE");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property ScaleName = new Property(6, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(7, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property DataType = new Property(8, int.class, "dataType", false, "DATA_TYPE");
        public final static Property MeasureMode = new Property(9, int.class, "measureMode", false, "MEASURE_MODE");
        public final static Property Method = new Property(10, int.class, "method", false, "METHOD");
        /**
         * Date properties are stored as INTEGER millisecond counts from Date.getTime, not as text,
         * so range queries compare plain numbers.
         */
        public final static Property MeasureTime = new Property(11, Date.class, "measureTime", false, "MEASURE_TIME");
        /**
         * Timestamp is a NOT NULL primitive long, unlike MeasureTime above, which is a nullable
         * Date column.
         */
        public final static Property Timestamp = new Property(12, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * From here the float properties map to REAL columns. SQLite stores them as doubles, and
         * readEntity narrows them back to float.
         */
        public final static Property Weight = new Property(13, float.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(14, float.class, "bmi", false, "BMI");
        public final static Property Bodyfat = new Property(15, float.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(16, float.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(17, float.class, "visfat", false, "VISFAT");
        public final static Property Water = new Property(18, float.class, "water", false, "WATER");
        public final static Property Bmr = new Property(19, float.class, "bmr", false, "BMR");
        public final static Property BodyAge = new Property(20, float.class, "bodyAge", false, "BODY_AGE");
        public final static Property Bone = new Property(21, float.class, "bone", false, "BONE");
        public final static Property Muscle = new Property(22, float.class, "muscle", false, "MUSCLE");
        public final static Property Protein = new Property(23, float.class, "protein", false, "PROTEIN");
        public final static Property Lbm = new Property(24, float.class, "lbm", false, "LBM");
        public final static Property MuscleMass = new Property(25, float.class, "muscleMass", false, "MUSCLE_MASS");
        public final static Property Score = new Property(26, float.class, "score", false, "SCORE");
        public final static Property ScoreInfo = new Property(27, String.class, "scoreInfo", false, "SCORE_INFO");
        public final static Property HeartRate = new Property(28, int.class, "heartRate", false, "HEART_RATE");
        public final static Property HeartIndex = new Property(29, float.class, "heartIndex", false, "HEART_INDEX");
        public final static Property CardiacOutput = new Property(30, float.class, "cardiacOutput", false, "CARDIAC_OUTPUT");
        public final static Property CardiacIndex = new Property(31, float.class, "cardiacIndex", false, "CARDIAC_INDEX");
        /**
         * The resistance values here are int and map to INTEGER columns. This differs from
         * StorageDataDao, where the segment resistances are nullable Double.
         */
        public final static Property Resistance50 = new Property(32, int.class, "resistance50", false, "RESISTANCE50");
        public final static Property Resistance500 = new Property(33, int.class, "resistance500", false, "RESISTANCE500");
        public final static Property TrueResistance50 = new Property(34, int.class, "trueResistance50", false, "TRUE_RESISTANCE50");
        public final static Property TrueResistance500 = new Property(35, int.class, "trueResistance500", false, "TRUE_RESISTANCE500");
        public final static Property Resistance20LeftArm = new Property(36, int.class, "resistance20LeftArm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20RightArm = new Property(37, int.class, "resistance20RightArm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20LeftLeg = new Property(38, int.class, "resistance20LeftLeg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20RightLeg = new Property(39, int.class, "resistance20RightLeg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20Trunk = new Property(40, int.class, "resistance20Trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100LeftArm = new Property(41, int.class, "resistance100LeftArm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100RightArm = new Property(42, int.class, "resistance100RightArm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100LeftLeg = new Property(43, int.class, "resistance100LeftLeg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100RightLeg = new Property(44, int.class, "resistance100RightLeg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100Trunk = new Property(45, int.class, "resistance100Trunk", false, "RESISTANCE100_TRUNK");
        public final static Property BodyfatLeftArm = new Property(46, float.class, "bodyfatLeftArm", false, "BODYFAT_LEFT_ARM");
        public final static Property BodyfatRightArm = new Property(47, float.class, "bodyfatRightArm", false, "BODYFAT_RIGHT_ARM");
        public final static Property BodyfatLeftLeg = new Property(48, float.class, "bodyfatLeftLeg", false, "BODYFAT_LEFT_LEG");
        public final static Property BodyfatRightLeg = new Property(49, float.class, "bodyfatRightLeg", false, "BODYFAT_RIGHT_LEG");
        public final static Property BodyfatTrunk = new Property(50, float.class, "bodyfatTrunk", false, "BODYFAT_TRUNK");
        public final static Property SinewLeftArm = new Property(51, float.class, "sinewLeftArm", false, "SINEW_LEFT_ARM");
        public final static Property SinewRightArm = new Property(52, float.class, "sinewRightArm", false, "SINEW_RIGHT_ARM");
        public final static Property SinewLeftLeg = new Property(53, float.class, "sinewLeftLeg", false, "SINEW_LEFT_LEG");
        public final static Property SinewRightLeg = new Property(54, float.class, "sinewRightLeg", false, "SINEW_RIGHT_LEG");
        public final static Property SinewTrunk = new Property(55, float.class, "sinewTrunk", false, "SINEW_TRUNK");
        public final static Property Height = new Property(56, float.class, "height", false, "HEIGHT");
        public final static Property Stature = new Property(57, float.class, "stature", false, "STATURE");
        public final static Property Gender = new Property(58, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(59, int.class, "age", false, "AGE");
        /**
         * Birthday is a nullable Date stored as milliseconds, while Age beside it is a NOT NULL
         * int.
         */
        public final static Property Birthday = new Property(60, Date.class, "birthday", false, "BIRTHDAY");
        public final static Property BodyTemperature = new Property(61, float.class, "bodyTemperature", false, "BODY_TEMPERATURE");
        public final static Property VisceralIndex = new Property(62, float.class, "visceralIndex", false, "VISCERAL_INDEX");
        public final static Property PrimaryIntensity = new Property(63, int.class, "primaryIntensity", false, "PRIMARY_INTENSITY");
        public final static Property FallbackIntensity = new Property(64, int.class, "fallbackIntensity", false, "FALLBACK_INTENSITY");
        /**
         * Last of the 66 columns, at ordinal 65 and bind index 66. The boolean is stored as
         * INTEGER 1 or 0.
         */
        public final static Property HasMeasured = new Property(65, boolean.class, "hasMeasured", false, "HAS_MEASURED");
    }

    /**
     * The DaoConfig carries the table metadata and the DaoSession ties this DAO to the other DAOs;
     * both go straight to AbstractDao.
     */
    public MeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. With false, a second call makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the bind indexes. AUTOINCREMENT
        // on _id keeps SQLite from reusing the id of a deleted row. A column is NOT NULL exactly
        // where the entity field is a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURED_DATA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SERVER_ID\" INTEGER," +
                "\"DATA_ID\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"ONLINE_TYPE\" INTEGER NOT NULL," +
                "\"MAC\" TEXT," +
                "\"SCALE_NAME\" TEXT," +
                "\"INTERNAL_MODEL\" TEXT," +
                "\"DATA_TYPE\" INTEGER NOT NULL," +
                "\"MEASURE_MODE\" INTEGER NOT NULL," +
                "\"METHOD\" INTEGER NOT NULL," +
                "\"MEASURE_TIME\" INTEGER," +
                "\"TIMESTAMP\" INTEGER NOT NULL," +
                "\"WEIGHT\" REAL NOT NULL," +
                "\"BMI\" REAL NOT NULL," +
                "\"BODYFAT\" REAL NOT NULL," +
                "\"SUBFAT\" REAL NOT NULL," +
                "\"VISFAT\" REAL NOT NULL," +
                "\"WATER\" REAL NOT NULL," +
                "\"BMR\" REAL NOT NULL," +
                "\"BODY_AGE\" REAL NOT NULL," +
                "\"BONE\" REAL NOT NULL," +
                "\"MUSCLE\" REAL NOT NULL," +
                "\"PROTEIN\" REAL NOT NULL," +
                "\"LBM\" REAL NOT NULL," +
                "\"MUSCLE_MASS\" REAL NOT NULL," +
                "\"SCORE\" REAL NOT NULL," +
                "\"SCORE_INFO\" TEXT," +
                "\"HEART_RATE\" INTEGER NOT NULL," +
                "\"HEART_INDEX\" REAL NOT NULL," +
                "\"CARDIAC_OUTPUT\" REAL NOT NULL," +
                "\"CARDIAC_INDEX\" REAL NOT NULL," +
                "\"RESISTANCE50\" INTEGER NOT NULL," +
                "\"RESISTANCE500\" INTEGER NOT NULL," +
                "\"TRUE_RESISTANCE50\" INTEGER NOT NULL," +
                "\"TRUE_RESISTANCE500\" INTEGER NOT NULL," +
                "\"RESISTANCE20_LEFT_ARM\" INTEGER NOT NULL," +
                "\"RESISTANCE20_RIGHT_ARM\" INTEGER NOT NULL," +
                "\"RESISTANCE20_LEFT_LEG\" INTEGER NOT NULL," +
                "\"RESISTANCE20_RIGHT_LEG\" INTEGER NOT NULL," +
                "\"RESISTANCE20_TRUNK\" INTEGER NOT NULL," +
                "\"RESISTANCE100_LEFT_ARM\" INTEGER NOT NULL," +
                "\"RESISTANCE100_RIGHT_ARM\" INTEGER NOT NULL," +
                "\"RESISTANCE100_LEFT_LEG\" INTEGER NOT NULL," +
                "\"RESISTANCE100_RIGHT_LEG\" INTEGER NOT NULL," +
                "\"RESISTANCE100_TRUNK\" INTEGER NOT NULL," +
                "\"BODYFAT_LEFT_ARM\" REAL NOT NULL," +
                "\"BODYFAT_RIGHT_ARM\" REAL NOT NULL," +
                "\"BODYFAT_LEFT_LEG\" REAL NOT NULL," +
                "\"BODYFAT_RIGHT_LEG\" REAL NOT NULL," +
                "\"BODYFAT_TRUNK\" REAL NOT NULL," +
                "\"SINEW_LEFT_ARM\" REAL NOT NULL," +
                "\"SINEW_RIGHT_ARM\" REAL NOT NULL," +
                "\"SINEW_LEFT_LEG\" REAL NOT NULL," +
                "\"SINEW_RIGHT_LEG\" REAL NOT NULL," +
                "\"SINEW_TRUNK\" REAL NOT NULL," +
                "\"HEIGHT\" REAL NOT NULL," +
                "\"STATURE\" REAL NOT NULL," +
                "\"GENDER\" INTEGER NOT NULL," +
                "\"AGE\" INTEGER NOT NULL," +
                "\"BIRTHDAY\" INTEGER," +
                "\"BODY_TEMPERATURE\" REAL NOT NULL," +
                "\"VISCERAL_INDEX\" REAL NOT NULL," +
                "\"PRIMARY_INTENSITY\" INTEGER NOT NULL," +
                "\"FALLBACK_INTENSITY\" INTEGER NOT NULL," +
                "\"HAS_MEASURED\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this runs without error on a database that lacks the table; either
        // way every stored measurement row is lost.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURED_DATA_MODEL\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MeasuredDataModel entity) {
        // A compiled statement may be reused for several entities, so old bindings are cleared
        // first. Otherwise a null field skipped below would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL into _id and SQLite assigns the
        // next row id. A non-null id is written as the exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
        // Primitive getters are bound without a null check. The index is the Properties ordinal
        // plus one because SQLite parameters start at 1; for example, DataId at ordinal 2 binds at
        // 3.
        stmt.bindLong(3, entity.getDataId());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getOnline_type());
        String mac = entity.getMac();
        // Null strings stay unbound and are stored as NULL, which the MAC, SCALE_NAME and
        // INTERNAL_MODEL columns allow.
        if (mac != null) {
            stmt.bindString(6, mac);
        }
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(7, scaleName);
        }
        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(8, internalModel);
        }
        stmt.bindLong(9, entity.getDataType());
        stmt.bindLong(10, entity.getMeasureMode());
        stmt.bindLong(11, entity.getMethod());
        Date measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            // A Date becomes its millisecond count; a Date one second after the epoch binds 1000.
            // readEntity rebuilds it with new Date(long).
            stmt.bindLong(12, measureTime.getTime());
        }
        stmt.bindLong(13, entity.getTimestamp());
        // Float values widen to double for binding. For example, weight 65.3f binds as
        // 65.30000305175781, and readEntity's getFloat narrows it back to 65.3f.
        stmt.bindDouble(14, entity.getWeight());
        stmt.bindDouble(15, entity.getBmi());
        stmt.bindDouble(16, entity.getBodyfat());
        stmt.bindDouble(17, entity.getSubfat());
        stmt.bindDouble(18, entity.getVisfat());
        stmt.bindDouble(19, entity.getWater());
        stmt.bindDouble(20, entity.getBmr());
        stmt.bindDouble(21, entity.getBodyAge());
        stmt.bindDouble(22, entity.getBone());
        stmt.bindDouble(23, entity.getMuscle());
        stmt.bindDouble(24, entity.getProtein());
        stmt.bindDouble(25, entity.getLbm());
        stmt.bindDouble(26, entity.getMuscleMass());
        stmt.bindDouble(27, entity.getScore());
        String scoreInfo = entity.getScoreInfo();
        if (scoreInfo != null) {
            // SCORE_INFO is the only nullable column between SCORE and BIRTHDAY, so it is the only
            // one there guarded by a null check.
            stmt.bindString(28, scoreInfo);
        }
        // int values such as the heart rate and the resistances widen to long for bindLong;
        // INTEGER columns hold them without loss.
        stmt.bindLong(29, entity.getHeartRate());
        stmt.bindDouble(30, entity.getHeartIndex());
        stmt.bindDouble(31, entity.getCardiacOutput());
        stmt.bindDouble(32, entity.getCardiacIndex());
        stmt.bindLong(33, entity.getResistance50());
        stmt.bindLong(34, entity.getResistance500());
        stmt.bindLong(35, entity.getTrueResistance50());
        stmt.bindLong(36, entity.getTrueResistance500());
        stmt.bindLong(37, entity.getResistance20LeftArm());
        stmt.bindLong(38, entity.getResistance20RightArm());
        stmt.bindLong(39, entity.getResistance20LeftLeg());
        stmt.bindLong(40, entity.getResistance20RightLeg());
        stmt.bindLong(41, entity.getResistance20Trunk());
        stmt.bindLong(42, entity.getResistance100LeftArm());
        stmt.bindLong(43, entity.getResistance100RightArm());
        stmt.bindLong(44, entity.getResistance100LeftLeg());
        stmt.bindLong(45, entity.getResistance100RightLeg());
        stmt.bindLong(46, entity.getResistance100Trunk());
        stmt.bindDouble(47, entity.getBodyfatLeftArm());
        stmt.bindDouble(48, entity.getBodyfatRightArm());
        stmt.bindDouble(49, entity.getBodyfatLeftLeg());
        stmt.bindDouble(50, entity.getBodyfatRightLeg());
        stmt.bindDouble(51, entity.getBodyfatTrunk());
        stmt.bindDouble(52, entity.getSinewLeftArm());
        stmt.bindDouble(53, entity.getSinewRightArm());
        stmt.bindDouble(54, entity.getSinewLeftLeg());
        stmt.bindDouble(55, entity.getSinewRightLeg());
        stmt.bindDouble(56, entity.getSinewTrunk());
        stmt.bindDouble(57, entity.getHeight());
        stmt.bindDouble(58, entity.getStature());
        stmt.bindLong(59, entity.getGender());
        stmt.bindLong(60, entity.getAge());
        Date birthday = entity.getBirthday();
        if (birthday != null) {
            // Same millisecond encoding as MEASURE_TIME; a null birthday stays unbound and is
            // stored as NULL.
            stmt.bindLong(61, birthday.getTime());
        }
        stmt.bindDouble(62, entity.getBodyTemperature());
        stmt.bindDouble(63, entity.getVisceralIndex());
        stmt.bindLong(64, entity.getPrimaryIntensity());
        stmt.bindLong(65, entity.getFallbackIntensity());
        // SQLite has no boolean type, so the flag is written as 1 or 0. readEntity treats any
        // nonzero value as true.
        stmt.bindLong(66, entity.isHasMeasured() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the given offset. A NULL column gives null rather than
        // whatever getLong would make of it.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MeasuredDataModel readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the three-argument overload, so the column
        // mapping is kept in one place.
        MeasuredDataModel entity = new MeasuredDataModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MeasuredDataModel entity, int offset) {
        // Each column is read at offset plus its Properties ordinal. offset is nonzero when this
        // entity's columns do not start the cursor row; for example, offset 5 puts WEIGHT (ordinal
        // 13) at index 18. Nullable columns are checked with isNull first so they come back as
        // null instead of 0.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // NOT NULL columns are read directly, without an isNull check, straight into primitive
        // setters.
        entity.setDataId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setOnline_type(cursor.getInt(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScaleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataType(cursor.getInt(offset + 8));
        entity.setMeasureMode(cursor.getInt(offset + 9));
        entity.setMethod(cursor.getInt(offset + 10));
        // Rebuilds the Date from the stored millisecond count, or leaves it null when the column
        // is NULL.
        entity.setMeasureTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setTimestamp(cursor.getLong(offset + 12));
        // The REAL value is read with getFloat, which narrows the stored double back to the float
        // the model holds.
        entity.setWeight(cursor.getFloat(offset + 13));
        entity.setBmi(cursor.getFloat(offset + 14));
        entity.setBodyfat(cursor.getFloat(offset + 15));
        entity.setSubfat(cursor.getFloat(offset + 16));
        entity.setVisfat(cursor.getFloat(offset + 17));
        entity.setWater(cursor.getFloat(offset + 18));
        entity.setBmr(cursor.getFloat(offset + 19));
        entity.setBodyAge(cursor.getFloat(offset + 20));
        entity.setBone(cursor.getFloat(offset + 21));
        entity.setMuscle(cursor.getFloat(offset + 22));
        entity.setProtein(cursor.getFloat(offset + 23));
        entity.setLbm(cursor.getFloat(offset + 24));
        entity.setMuscleMass(cursor.getFloat(offset + 25));
        entity.setScore(cursor.getFloat(offset + 26));
        entity.setScoreInfo(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHeartRate(cursor.getInt(offset + 28));
        entity.setHeartIndex(cursor.getFloat(offset + 29));
        entity.setCardiacOutput(cursor.getFloat(offset + 30));
        entity.setCardiacIndex(cursor.getFloat(offset + 31));
        entity.setResistance50(cursor.getInt(offset + 32));
        entity.setResistance500(cursor.getInt(offset + 33));
        entity.setTrueResistance50(cursor.getInt(offset + 34));
        entity.setTrueResistance500(cursor.getInt(offset + 35));
        entity.setResistance20LeftArm(cursor.getInt(offset + 36));
        entity.setResistance20RightArm(cursor.getInt(offset + 37));
        entity.setResistance20LeftLeg(cursor.getInt(offset + 38));
        entity.setResistance20RightLeg(cursor.getInt(offset + 39));
        entity.setResistance20Trunk(cursor.getInt(offset + 40));
        entity.setResistance100LeftArm(cursor.getInt(offset + 41));
        entity.setResistance100RightArm(cursor.getInt(offset + 42));
        entity.setResistance100LeftLeg(cursor.getInt(offset + 43));
        entity.setResistance100RightLeg(cursor.getInt(offset + 44));
        entity.setResistance100Trunk(cursor.getInt(offset + 45));
        entity.setBodyfatLeftArm(cursor.getFloat(offset + 46));
        entity.setBodyfatRightArm(cursor.getFloat(offset + 47));
        entity.setBodyfatLeftLeg(cursor.getFloat(offset + 48));
        entity.setBodyfatRightLeg(cursor.getFloat(offset + 49));
        entity.setBodyfatTrunk(cursor.getFloat(offset + 50));
        entity.setSinewLeftArm(cursor.getFloat(offset + 51));
        entity.setSinewRightArm(cursor.getFloat(offset + 52));
        entity.setSinewLeftLeg(cursor.getFloat(offset + 53));
        entity.setSinewRightLeg(cursor.getFloat(offset + 54));
        entity.setSinewTrunk(cursor.getFloat(offset + 55));
        entity.setHeight(cursor.getFloat(offset + 56));
        entity.setStature(cursor.getFloat(offset + 57));
        entity.setGender(cursor.getInt(offset + 58));
        entity.setAge(cursor.getInt(offset + 59));
        entity.setBirthday(cursor.isNull(offset + 60) ? null : new java.util.Date(cursor.getLong(offset + 60)));
        entity.setBodyTemperature(cursor.getFloat(offset + 61));
        entity.setVisceralIndex(cursor.getFloat(offset + 62));
        entity.setPrimaryIntensity(cursor.getInt(offset + 63));
        entity.setFallbackIntensity(cursor.getInt(offset + 64));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean; any nonzero value counts
        // as true.
        entity.setHasMeasured(cursor.getShort(offset + 65) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(MeasuredDataModel entity, long rowId) {
        // Writes the SQLite row id into the entity after an insert, so a later update or delete on
        // the same object targets the new row. The returned value is the key the base class uses
        // for that entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MeasuredDataModel entity) {
        // Returns null both for a null entity and for one whose id is still null, meaning it has
        // not been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert and the
        // three-argument readEntity use to change an existing instance.
        return true;
    }
}
