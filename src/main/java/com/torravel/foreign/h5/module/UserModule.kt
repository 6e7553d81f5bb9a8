/*
 * Exposes two methods to web pages through the JS bridge: one looks up a locally stored feedback
 * entry and one looks up a user profile. Each method reads string parameters from the JBMap,
 * checks them, queries FeedbackStore or UserRepository, builds a JSONObject and replies through
 * responseOK. Both success and failure are reported through the resolve callback, with every
 * failure using code 1003.
 */
package com.torravel.foreign.h5.module

import android.text.TextUtils
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import com.torravel.foreign.system.model.FeedBackModel
import app.fitness.core.repository.user.UserRepository
import app.module.main.data.local.feedback.FeedbackStore
import sdk.ble.common.utils.LogUtils
import org.json.JSONArray
import org.json.JSONObject

class UserModule : JsStaticModule() {

    companion object {
        private val TAG = "UserModule"
    }


    /**
     * 根据跳转的反馈信息,获取反馈内容
     * @param:feedback_id:反馈内容的 服务端ID，用于查询
     * @param:id 反馈内容的 业务逻辑ID，用于查询
     */
    @JSBridgeMethod
    fun getFeedBackContent(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {

            val feedback_id = params.getString("feedback_id")//服务器的id
            val id = params.getString("id")//业务逻辑id

            if (TextUtils.isEmpty(feedback_id) || TextUtils.isEmpty(id)) {
                responseError(resolve, 1003)
                return
            }
            val feedBackModels = ArrayList<FeedBackModel>()
            // A feedback_id of "0" means there is no server ID, so entries are matched by business
            // ID instead; any other value matches on the server ID. For example, feedback_id "0"
            // with id "17" keeps the entries whose id prints as "17".
            when (feedback_id) {
                //没有服务端ID时按业务逻辑ID查询
                "0" -> {
                    //这种情况只能代表没有对应的反馈信息
                    if ("0" == id) {
                        LogUtils.log(TAG, "没有对应的反馈信息!")
                        responseError(resolve, 1003)
                        return
                    }
                    // IDs are compared in their string form, so a numeric model ID can match the
                    // string parameter directly.
                    feedBackModels.addAll(FeedbackStore.feedbackList.filter {
                        "${it.id}" == id
                    })

                }

                else -> {

                    feedBackModels.addAll(FeedbackStore.feedbackList.filter {
                        "${it.feedbackId}" == feedback_id
                    })

                }

            }

            // Only the first match is used. If nothing matched, the index lookup below throws, and
            // the catch block reports code 1003.
            val data = JSONObject()

            //反馈文本内容
            data.put("content", feedBackModels[0].content)

            //反馈文本图片相关
            val imgList = feedBackModels[0].imgArray

            //处理图片
            val imageUrlList = imgList
                    .takeIf { it.isNotEmpty() }?.let {
                        imgList.map { it.imageUrl }
                    }

            // The img_array key is only added when the entry has at least one image, so an empty
            // image list leaves the key out entirely.
            imageUrlList?.let {
                data.put("img_array", JSONArray(it))
            }
            // 完成回调
            responseOK(resolve, data)

        } catch (e: Exception) {
            // Any exception from the lookup or the JSON building ends as error 1003 rather than
            // reaching the bridge.
            e.printStackTrace()
            // 报错回调
            responseError(resolve, 1003)
        }
    }


    @JSBridgeMethod
    fun getUserInfo(params: JBMap, resolve: JBCallback, reject: JBCallback) {

        try {
            val userID = params.getString("user_id")
            if (TextUtils.isEmpty(userID)) {
                responseError(resolve, 1003)
                return
            }
            // A user_id that is not numeric makes toLong throw, which the catch block turns into
            // code 1003.
            val findUser = UserRepository().getUser(userID.toLong())

            if (findUser == null) {
                LogUtils.log(TAG, "查询用户为null")
                responseError(resolve, 1003)
                return
            }

            // Only gender 1 maps to "male"; every other value, including 0, is reported as
            // "female".
            val gender = when (findUser.gender) {
                1 -> "male"
                else -> "female"
            }

            val data = JSONObject()
            data.put("user_id", findUser.userId)
            data.put("gender", gender)
            data.put("avatar_url", findUser.avatar)
            responseOK(resolve, data)

        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
    }
}
