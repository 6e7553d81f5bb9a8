/*
 * Shows avatar and head images through ImageUtils with a placeholder drawable, and supplies ids
 * for temporary users. loadImage picks between a placeholder-backed display and a local-file load,
 * using the FeatureFlags local image mode and the repository's default-head setting. The
 * repository is built only when loadImage first runs in local image mode.
 */
package app.main.core.domain.utils

import android.text.TextUtils
import android.widget.ImageView
import app.fitness.core.repository.user.UserRepository
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.dravanex.brabelix.R

object UserUtils {

    /**
     * Built on first access, which only the local-image-mode branch of loadImage triggers.
     */
    private val mUserRepository by lazy { UserRepository() }

    /**
     * description：加载用户头像
     */
    fun displayAvatar(path: String?, target: CircleImageView, gender: Int = -1) {

        // Gender 0 picks the woman placeholder; any other value, including the default -1, picks
        // the man placeholder.
        ImageUtils.displayImage(path, target, if (gender == 0) R.drawable.avatar_woman else R.drawable.avatar_man)
    }

    /**
     * 临时用户账号的固定数字
     */
    fun getTempAccountId(): Long = 8888_1234_56789

    /**
     * 生成临时用户的id，生成规则：当前时间戳+8888
     */
    fun createTempUserId(): Long = 8888 + System.currentTimeMillis()

    fun loadImage(imageView: ImageView, url: String) {
        val testLocal = FeatureFlags.isLocalImageMode()
        if (testLocal) {
            // When the repository asks for the default head, even a local path goes through
            // displayImage with the placeholder.
            if (mUserRepository.useDefaultHead()) {

                ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
            } else {
                //url 为空时显示默认头像，否则加载本地图片
                if (TextUtils.isEmpty(url)) {
                    ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
                } else {
                    ImageUtils.loadLocalImage(url, imageView)
                }
            }
        } else {
            // Outside local image mode every url takes this path.
            ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
        }
    }

}
