/*
 * Serializes the whole goal list into one JSON string using the helper's toJson.
 */
package app.health.core.network.request

import app.client.common.domain.base.net.api.ApiUrls as JsonHelper
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel

object GirthRequestBuilder {
    // girth_goals 参数: 目标列表的 JSON
    fun toRequestBody(goals: List<OnUploadGirthGoalModel>): String = JsonHelper.toJson(goals)
}
