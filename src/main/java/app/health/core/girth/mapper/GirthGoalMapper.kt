/*
 * Builds a local GirthGoal from an uploaded goal model and an id given separately, copying each
 * field one to one; the finish time and status keep their default of 0.
 */
package app.health.core.girth.mapper

import app.main.data.common.entity.GirthGoal
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel

object GirthGoalMapper {
    // id: 服务器返回的目标 id, 未登录时为本地生成的 id
    fun toGirthGoal(model: OnUploadGirthGoalModel, id: Long): GirthGoal = GirthGoal().apply {
        setId(id)
        userId = model.user_id
        girthType = model.girth_type
        initialValue = model.initial_value
        initialUnit = model.initial_unit
        goalValue = model.goal_value
        goalUnit = model.goal_unit
        setupGoalAt = model.setup_goal_at
    }
}
