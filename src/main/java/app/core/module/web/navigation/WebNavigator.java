/*
 * Starts app screens. openUrl opens the URL in CustomWebViewActivity, in a new task if asked.
 * openHome brings MainActivity to the front and closes the screens above it.
 */
package app.core.module.web.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.view.activity.CustomWebViewActivity;

/**
 * 打开网页和回到首页
 */
public class WebNavigator {

    /** newTask: 在新的任务中打开 */
    public static void openUrl(Activity activity, String url, boolean newTask) {
        Intent intent = CustomWebViewActivity.FACTORY.createIntent(activity, url, null);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** 回到主界面, 关闭其上的页面 */
    public static void openHome(Context context) {
        Intent intent = MainActivity.getCallIntent(context);
        // CLEAR_TOP together with SINGLE_TOP keeps an existing MainActivity and hands it the
        // intent through onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
