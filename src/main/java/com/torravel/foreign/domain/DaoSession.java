/*
 * Builds one working set of DAOs over a shared database from the config map that DaoMaster
 * collected. For each of the eleven tables it clones the shared DaoConfig, gives the clone an
 * identity scope of the requested type, creates the DAO with it and registers the DAO under its
 * entity class so the base session can route generic calls. Because the configs are cloned, each
 * session's entity cache stays apart from other sessions, and clear empties all of them at once.
 * The getters return the same DAO instances for the whole life of the session.
 */
package com.torravel.foreign.domain;

import android.database.sqlite.SQLiteDatabase;

import app.main.data.common.entity.GirthGoal;
import app.main.data.common.entity.GirthMeasuredData;
import app.core.data.common.entity.WristDataInfo;
import app.core.module.data.db.ScaleUser;
import app.core.module.data.db.dao.BabyMeasureDataDao;
import app.core.module.data.db.dao.ScaleUserDao;
import app.scale.data.domain.measure.StorageData;
import app.scale.data.domain.user.ScaleSecretInfo;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.StorageDataDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.user.dao.UserModelDao;
import com.torravel.foreign.domain.water.dao.WaterRecordDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;
import com.torravel.foreign.measure.model.BabyMeasureData;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.water.bean.WaterRecord;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * One session over the app database: gives each entity's DAO.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries this session's identity scope,
     * which clear empties.
     */
    private final DaoConfig userModelDaoConfig;
    private final DaoConfig torraVelDeviceDaoConfig;
    private final DaoConfig measuredDataDaoConfig;
    private final DaoConfig storageDataDaoConfig;
    private final DaoConfig scaleSecretInfoDaoConfig;
    private final DaoConfig waterRecordDaoConfig;
    private final DaoConfig girthMeasuredDataDaoConfig;
    private final DaoConfig girthGoalDaoConfig;
    private final DaoConfig wristDataInfoDaoConfig;
    private final DaoConfig scaleUserTableConfig;
    private final DaoConfig babyMeasureDataTableConfig;

    /**
     * One DAO per table, all built once in the constructor; nine take the session, while the two
     * Table types take only their config.
     */
    private final UserModelDao userModelDao;
    private final TorraVelDeviceDao torraVelDeviceDao;
    private final MeasuredDataDao measuredDataDao;
    private final StorageDataDao storageDataDao;
    private final ScaleSecretInfoDao scaleSecretInfoDao;
    private final WaterRecordDao waterRecordDao;
    private final GirthMeasuredDataDao girthMeasuredDataDao;
    private final GirthGoalDao girthGoalDao;
    private final WristDataInfoDao wristDataInfoDao;
    private final ScaleUserDao.Table scaleUserTable;
    private final BabyMeasureDataDao.Table babyMeasureDataTable;

    /**
     * daoConfigMap needs an entry for every DAO class used below; a missing one makes get return
     * null and the clone call throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so sessions opened with different scope
        // types never share a cache.
        userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        // The scope type chosen in DaoMaster.newSession decides whether this DAO caches loaded
        // entities by key.
        userModelDaoConfig.initIdentityScope(type);

        torraVelDeviceDaoConfig = daoConfigMap.get(TorraVelDeviceDao.class).clone();
        torraVelDeviceDaoConfig.initIdentityScope(type);

        measuredDataDaoConfig = daoConfigMap.get(MeasuredDataDao.class).clone();
        measuredDataDaoConfig.initIdentityScope(type);

        storageDataDaoConfig = daoConfigMap.get(StorageDataDao.class).clone();
        storageDataDaoConfig.initIdentityScope(type);

        scaleSecretInfoDaoConfig = daoConfigMap.get(ScaleSecretInfoDao.class).clone();
        scaleSecretInfoDaoConfig.initIdentityScope(type);

        waterRecordDaoConfig = daoConfigMap.get(WaterRecordDao.class).clone();
        waterRecordDaoConfig.initIdentityScope(type);

        girthMeasuredDataDaoConfig = daoConfigMap.get(GirthMeasuredDataDao.class).clone();
        girthMeasuredDataDaoConfig.initIdentityScope(type);

        girthGoalDaoConfig = daoConfigMap.get(GirthGoalDao.class).clone();
        girthGoalDaoConfig.initIdentityScope(type);

        wristDataInfoDaoConfig = daoConfigMap.get(WristDataInfoDao.class).clone();
        wristDataInfoDaoConfig.initIdentityScope(type);

        scaleUserTableConfig = daoConfigMap.get(ScaleUserDao.Table.class).clone();
        scaleUserTableConfig.initIdentityScope(type);

        babyMeasureDataTableConfig = daoConfigMap.get(BabyMeasureDataDao.Table.class).clone();
        babyMeasureDataTableConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope; the nine generated ones also get
        // this session.
        userModelDao = new UserModelDao(userModelDaoConfig, this);
        torraVelDeviceDao = new TorraVelDeviceDao(torraVelDeviceDaoConfig, this);
        measuredDataDao = new MeasuredDataDao(measuredDataDaoConfig, this);
        storageDataDao = new StorageDataDao(storageDataDaoConfig, this);
        scaleSecretInfoDao = new ScaleSecretInfoDao(scaleSecretInfoDaoConfig, this);
        waterRecordDao = new WaterRecordDao(waterRecordDaoConfig, this);
        girthMeasuredDataDao = new GirthMeasuredDataDao(girthMeasuredDataDaoConfig, this);
        girthGoalDao = new GirthGoalDao(girthGoalDaoConfig, this);
        wristDataInfoDao = new WristDataInfoDao(wristDataInfoDaoConfig, this);
        // These two constructors take only their config, so they hold no reference to the session.
        scaleUserTable = new ScaleUserDao.Table(scaleUserTableConfig);
        babyMeasureDataTable = new BabyMeasureDataDao.Table(babyMeasureDataTableConfig);

        // Maps each entity class to its DAO, so the base session's generic insert, load and delete
        // calls that take an entity or a class reach the right table.
        registerDao(UserModel.class, userModelDao);
        registerDao(TorraVelDeviceModel.class, torraVelDeviceDao);
        registerDao(MeasuredDataModel.class, measuredDataDao);
        registerDao(StorageData.class, storageDataDao);
        registerDao(ScaleSecretInfo.class, scaleSecretInfoDao);
        registerDao(WaterRecord.class, waterRecordDao);
        registerDao(GirthMeasuredData.class, girthMeasuredDataDao);
        registerDao(GirthGoal.class, girthGoalDao);
        registerDao(WristDataInfo.class, wristDataInfoDao);
        registerDao(ScaleUser.class, scaleUserTable);
        registerDao(BabyMeasureData.class, babyMeasureDataTable);
    }

    /**
     * Empties every DAO's identity scope, so the next load reads rows fresh from the database
     * instead of returning cached objects; stored rows are untouched.
     */
    public void clear() {
        userModelDaoConfig.getIdentityScope().clear();
        torraVelDeviceDaoConfig.getIdentityScope().clear();
        measuredDataDaoConfig.getIdentityScope().clear();
        storageDataDaoConfig.getIdentityScope().clear();
        scaleSecretInfoDaoConfig.getIdentityScope().clear();
        waterRecordDaoConfig.getIdentityScope().clear();
        girthMeasuredDataDaoConfig.getIdentityScope().clear();
        girthGoalDaoConfig.getIdentityScope().clear();
        wristDataInfoDaoConfig.getIdentityScope().clear();
        scaleUserTableConfig.getIdentityScope().clear();
        babyMeasureDataTableConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the instances built in the constructor; repeated calls never create new
     * DAOs.
     */
    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public TorraVelDeviceDao getTorraVelDeviceDao() {
        return torraVelDeviceDao;
    }

    public MeasuredDataDao getMeasuredDataDao() {
        return measuredDataDao;
    }

    public StorageDataDao getStorageDataDao() {
        return storageDataDao;
    }

    public ScaleSecretInfoDao getScaleSecretInfoDao() {
        return scaleSecretInfoDao;
    }

    public WaterRecordDao getWaterRecordDao() {
        return waterRecordDao;
    }

    public GirthMeasuredDataDao getGirthMeasuredDataDao() {
        return girthMeasuredDataDao;
    }

    public GirthGoalDao getGirthGoalDao() {
        return girthGoalDao;
    }

    public WristDataInfoDao getWristDataInfoDao() {
        return wristDataInfoDao;
    }

    public ScaleUserDao.Table getScaleUserTable() {
        return scaleUserTable;
    }

    public BabyMeasureDataDao.Table getBabyMeasureDataTable() {
        return babyMeasureDataTable;
    }
}
