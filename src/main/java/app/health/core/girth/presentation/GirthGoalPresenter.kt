/*
 * Sets a body-girth goal for the current user. getGoalValue reads the stored goal for a girth
 * type, or a default, and returns it in the requested unit. saveGirthGoal takes the first stored
 * measurement for the type as the initial value, converts both it and the new goal to cm, and
 * reports "unchanged" when they are equal. Otherwise a logged-in user's goal is uploaded and then
 * stored locally under the server id, while other users get a local save keyed by the current
 * time. Results reach the view through showNoUser, showGoalUnchanged or onGoalSaved.
 */
package app.health.core.girth.presentation

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.user.model.UserManager
import java.util.Date
import app.health.core.common.util.length.cmToInch
import app.health.core.common.util.length.inchToCm
import app.health.core.common.util.date.formatDate
import app.health.core.girth.util.unit.defaultValueInUnit
import app.health.core.girth.constant.GirthConst
import app.main.data.repository.girth.GirthRepository
import app.health.core.girth.mapper.GirthGoalMapper
import app.health.core.network.request.GirthRequestBuilder

class GirthGoalPresenter(val mView: GirthView): BasePresenter<GirthView>(mView) {
    // unit 0 is cm, any other unit is converted from inch to cm
    private fun convertGoalValue(unit: Int, value: Float)= when(unit) {
            0 -> value
            else -> inchToCm(value)
        }
    fun getGoalValue(unit: String, type: Int): Float {
        // The string "cm" becomes unit code 0 and every other string becomes 1, the same codes
        // that convertGoalValue and defaultValueInUnit use.
        val unitInt =when(unit) {
            "cm" -> 0
            else -> 1
        }
        // Precondition: a current user exists, otherwise !! throws a NullPointerException.
        val userId = UserManager.currentUser()!!.userId
        val goal = GirthRepository.findGirthGoal(userId, GirthConst.typeStrValues[type])
        // With no stored goal, the per-type default from GirthConst is converted into the
        // requested unit.
        return if (goal == null) {
            val v = GirthConst.defaultValues[type]
            defaultValueInUnit(v, unitInt)
        } else {
            val foundUnit = goal.goalUnit
            val value = goal.goalValue
            when (unit) {
                "cm" -> {
                    // A stored unit of null counts as inch, so a stored 30 with a null unit
                    // requested in "cm" returns inchToCm(30).
                    if (foundUnit != null && foundUnit == 0) {
                        value
                    } else {
                        inchToCm(value)
                    }
                }
                else -> {
                    if (foundUnit == null || foundUnit != 0) {
                        value
                    } else {
                        cmToInch(value)
                    }
                }
            }
        }
    }

    /**
     * Yields at most one entry, keyed by the measurement's unit code; type 4 or any type outside
     * 0-11 yields an empty map.
     */
    fun getGirthValues(type: Int, model: OnGirthModel): Map<Int, Float> {
        val values = HashMap<Int,Float>()
        when(type) {
            0-> values[model.neckUnit] = model.neckValue
            1 -> values[model.shoulderUnit] = model.shoulderValue
            2 -> values[model.chestUnit] = model.chestValue
            3 -> values[model.waistUnit] = model.waistValue
            5 -> values[model.hipUnit] = model.hipValue
            6 -> values[model.leftArmUnit] = model.leftArmValue
            7 -> values[model.rightArmUnit] = model.rightArmValue
            8 -> values[model.leftThighUnit] = model.leftThighValue
            9 -> values[model.rightThighUnit] = model.rightThighValue
            10 -> values[model.leftCalfUnit] = model.leftCalfValue
            11 -> values[model.rightCalfUnit] = model.rightCalfValue
        }
        return values
    }
    fun saveGirthGoal(type: Int, goalValue: Float, goalUnit: Int) {
        val user = UserManager.currentUser() ?:return
        val userId = user.userId
        // Only the first record returned, models[0], supplies the initial value.
        val models = GirthRepository.girthsByType(userId = userId, type = type )
        if(models.isEmpty()) {
            mView.showNoUser()
        } else{
            val goals = ArrayList<OnUploadGirthGoalModel>()
            val goal = OnUploadGirthGoalModel()
            goal.user_id = userId
            goal.girth_type = GirthConst.typeStrValues[type]
            goal.setup_goal_at = formatDate(Date())
            val goalValues =getGirthValues(type, models[0]).toList()
            // If the map is empty, this stays 0 and initial_value and initial_unit are not set
            // here.
            var targetGoalValue:Float= 0.0f
            goalValues.forEach {
                goal.initial_value = it.second
                goal.initial_unit = it.first
                targetGoalValue =convertGoalValue(it.first, it.second)
            }
            // Both sides are in cm, e.g. a goal of 10 in unit 1 becomes inchToCm(10) and a
            // measurement of 25.4 in unit 0 stays 25.4, then they are compared as exact floats.
            val targetGoalValue1 = convertGoalValue(goalUnit, goalValue)
            // The goal is stored in the caller's unit, not in the cm value used for the
            // comparison.
            goal.goal_value = goalValue
            goal.goal_unit = goalUnit
            goals.add(goal)
            if(targetGoalValue1 == targetGoalValue) {
                mView.showGoalUnchanged()
            } else{
                if(UserManager.isLoggedIn()) {
                    GirthRepository.uploadGirthGoals(GirthRequestBuilder.toRequestBody(goals))
                        .subscribe(object : BaseSubscriber<GirthUploadModel>(mView.ctx) {
                            override fun onNext(result: GirthUploadModel) {
                                super.onNext(result)
                                // The local save needs a server id, but the broadcast and
                                // onGoalSaved still run when ids is empty.
                                if(result.ids.isNotEmpty()) {
                                    val entity = GirthGoalMapper.toGirthGoal(goal, result.ids[0])
                                    GirthRepository.saveGirthGoal(entity)
                                }

                                // broadcast that the girth goal data was updated
                                LocalBroadcastManager.getInstance(mView.ctx).sendBroadcast(Intent("broadcast_girth_goal_data_update"))
                                mView.onGoalSaved()
                            }
                        })
                } else{
                    // Without login, the current time in milliseconds stands in as the id and no
                    // broadcast is sent.
                    val entity = GirthGoalMapper.toGirthGoal(goal, System.currentTimeMillis())
                    GirthRepository.saveGirthGoal(entity)
                    mView.onGoalSaved()
                }
            }

        }

    }
}
