/*
 * Keeps secret keys per user id and MAC through a DAO taken lazily from the shared session.
 * Lookups filter by the server-assigned user id. Saving updates the matching user+MAC row or
 * inserts a new one, and deletion removes the given rows in one transaction.
 */
package app.scale.data.domain.user.userstore

import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao
import app.core.data.common.db.manager.DaoManager as DatabaseManager
import app.scale.data.domain.user.ScaleSecretInfo

/**
 *  获取秘钥db
 */
object ScaleSecretInfoRepository {
    private val mDao by lazy {
        DatabaseManager.instance.getDaoSession().getScaleSecretInfoDao()
    }

    //删除设备的秘钥
    fun deleteInfos(infos: List<ScaleSecretInfo>) = mDao.deleteInTx(infos)

    //获取用户的秘钥信息 userId: 服务器分配的id
    fun getInfos(serverId: String): List<ScaleSecretInfo> {
        val list = mDao.queryBuilder().where(ScaleSecretInfoDao.Properties.User_id.eq(serverId)).build().list()
        // Returns an empty list instead of null if the query yields nothing.
        return list ?: emptyList()
    }

    //保存秘钥信息 serverId: 服务器分配的id secretKey：秘钥 mac
    fun saveSecret(serverId: String, secretKey: String, mac: String) {
        // unique() returns null when no row matches both user id and MAC, and that null selects
        // the insert branch below.
        var info: ScaleSecretInfo? = mDao.queryBuilder()
                .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId), ScaleSecretInfoDao.Properties.Mac.eq(mac))
                .limit(1)
                .unique()
        if (info != null) {
            info.setSecretKey(secretKey)
            mDao.update(info)
        } else {
            info = ScaleSecretInfo()
            info.setMac(mac)
            info.setUserId(serverId)
            info.setSecretKey(secretKey)
            mDao.insertOrReplace(info)
        }
    }
}
