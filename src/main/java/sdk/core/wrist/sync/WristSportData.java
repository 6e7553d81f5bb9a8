package sdk.core.wrist.sync;

import com.dravanex.wrist.model.WristBleUser;

/**
 * 手环运动数据所属的用户，每次连接时新建，设置用户时更新
 */
public class WristSportData {

    private WristBleUser user;

    public WristSportData(WristBleUser user) {
        this.user = user;
    }

    public void setUser(WristBleUser user) {
        this.user = user;
    }
}
