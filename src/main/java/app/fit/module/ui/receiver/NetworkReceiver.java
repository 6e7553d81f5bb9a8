/*
 * Reacts to connectivity broadcasts: when a network is available it evaluates the active
 * connection's state, then, if a user is signed in, tries to sync that user's height. Any failure
 * during the sync is printed rather than thrown.
 */
package app.fit.module.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torravel.foreign.user.model.UserModel;

import app.fit.module.ble.sync.BleSyncHelper;
import app.fit.module.common.net.util.NetworkUtils;
import app.fit.module.common.net.util.state.NetworkStateChecker;
import app.fit.module.connection.helper.ConnectionHelper;

/**
 * 网络变化监听
 */
public class NetworkReceiver extends BroadcastReceiver {
    UserModel userModel = UserModel.INSTANCE;
    ConnectionHelper connectionHelper = new ConnectionHelper();

    @Override
    public void onReceive(Context context, Intent intent) {
        checkNetwork(context);
    }

    /** 检测网络状态 */
    private void checkNetwork(final Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            NetworkStateChecker networkStateChecker = new NetworkStateChecker(info);
            // The checker is built from the active NetworkInfo and evaluated against the value
            // held in NetworkUtils.connectionType.
            networkStateChecker.checkState(NetworkUtils.connectionType);

            // Without a current user there is no height to sync, so only the state check runs.
            if (userModel.getCurrentUser() == null) {
                return;
            }
            // Exceptions from the sync are caught so that none escapes onReceive.
            try {
                //尝试同步用户身高
                BleSyncHelper.syncUserHeight(context,userModel.getCurrentUser().height);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
