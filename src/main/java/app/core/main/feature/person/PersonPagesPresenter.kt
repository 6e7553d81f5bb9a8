/*
 * Builds the three page items shown on a person screen, choosing ability content or goal content
 * by the constructor flag. getPages picks a builder from isAbility. Each builder reads index 0 to
 * 2 of parallel constant lists, so every list it uses needs at least three entries.
 */
package app.core.main.feature.person

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.PersonItem
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.HealthQuestionConstants as HealthQuestionConst

class PersonPagesPresenter(view: PersonPagesView,private val isAbility:Boolean):BasePresenter<PersonPagesView>(view){

    fun getPages():ArrayList<PersonItem>{
        return if(isAbility){
            getAbilityPages()
        }else{
            getGoalPages()
        }
    }

    private fun getAbilityPages():ArrayList<PersonItem>{
        var result=ArrayList<PersonItem>()
        for(i in 0..2){
            // Ability items carry only a description, passing -1 for the next two arguments,
            // false, and 1 as the last.
            result.add(PersonItem(HealthQuestionConst.PERSON_ABILITY_DESC_LIST[i], -1, -1, false, 1))
        }
        return result
    }

    private fun getGoalPages():ArrayList<PersonItem>{
        var result=ArrayList<PersonItem>()
        for(i in 0..2){
            // The name, description and image come from the same index of three parallel lists,
            // and the last argument is 0.
            result.add(PersonItem(HealthQuestionConst.PERSON_GOAL_LIST[i],
                HealthQuestionConst.PERSON_GOAL_DESC_LIST[i],
                HealthQuestionConst.PERSON_GOAL_IMG_LIST[i],
                false, 0))
        }
        return result
    }
}
