package app.core.module.repository.wearable

import com.torravel.foreign.base.BaseApplication
import selnerex.wrist.core.cmd.WristCommanderImpl

/**
 * 手环数据同步: 让手环服务取今天和历史的新数据
 */
object WearableSyncManager {

    fun syncData() {
        WristCommanderImpl.getInstance(BaseApplication.getInstance()).syncData(false)
    }
}
