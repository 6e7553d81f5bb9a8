/*
 * Holds the shared keys, numeric codes and resource id lists for the health questionnaire and
 * registration flow. The string keys name values that are stored or passed between steps. The int
 * codes tag body shapes, ability questions and step positions. The lists supply option strings and
 * drawables in display order, and lists in one group are parallel, so the same index across them
 * describes one option.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0

import com.dravanex.brabelix.R

object HealthQuestionConstants {
    // 注册当前类型 第三方or手机
    const val USER_REGISTER_TYPE = "user_register_type";
    // 第三方注册
    const val REGISTER_ThirdParty = "register_third_party";
    // 通过手机注册
    const val REGISTER_USER = "register_user";
    // 身高单位
    const val USER_REGISTER_HEIGHT_UNIT = "user_register_height_unit";
    // 是否是注册
    const val REGISTER_FROM_USER_REGISTER = "register_from_user_register";
    // 密码
    const val REGISTER_PASSWORD = "register_password";
    // GDPR
    const val REGISTER_GDPR = "register_gdpr";
    // FacebookOpenid
    const val REGISTER_FacebookOpenid = "register_facebook_openid"

    /**
     * 身型
     */
    const val QUESTION_BODY_STANDARD = 2;  // 正常
    /**
     * Codes run 1 to 4 in the order slim, standard, muscle, chubby, the same order as the
     * four-entry image lists below, so list index 0 pairs with code 1 and index 3 with code 4.
     */
    const val QUESTION_BODY_SLIM = 1;  // 偏瘦
    const val QUESTION_BODY_MUSCLE = 3;  // 壮实
    const val QUESTION_BODY_CHUBBY = 4;  // 偏胖


    const val HEALTH_QUESTION_FINISH = "health_question_finish";

    const val QUESTION_ABILITY_ONE = 6; // 运动偏好
    const val QUESTION_ABILITY_TWO = 4; // 运动能力
    const val QUESTION_ABILITY_THREE = 5; // 运动水平

    /**
     * These are mutable ArrayList instances held by a singleton, so a caller that adds or removes
     * items changes them for every other user; each body list must keep four entries in the same
     * order.
     */
    val BODY_SHAPE_LIST: ArrayList<Int> = arrayListOf(R.string.question_boby_one, R.string.question_boby_two, R.string.question_boby_three, R.string.question_boby_four);
    val BODY_SHAPE_DESC_LIST: ArrayList<Int> = arrayListOf(R.string.question_boby_one_desc, R.string.question_boby_two_desc, R.string.question_boby_three_desc, R.string.question_boby_four_desc);
    val BODY_SHAPE_IMG_LIST_MAN: ArrayList<Int> = arrayListOf(R.drawable.img_man_slim_body, R.drawable.img_man_standard_body, R.drawable.img_man_muscle_body, R.drawable.img_man_chubby_body);
    val BODY_SHAPE_IMG_LIST_WOMAN: ArrayList<Int> = arrayListOf(R.drawable.img_woman_slim_body, R.drawable.img_woman_standard_body, R.drawable.img_woman_muscle_body, R.drawable.img_woman_chubby_body);

    /**
     * The three goal lists are parallel: index 1 gives the second goal's title, description and
     * image together.
     */
    val PERSON_GOAL_LIST: ArrayList<Int> = arrayListOf(R.string.question_goal_one, R.string.question_goal_two, R.string.question_goal_three);
    val PERSON_GOAL_DESC_LIST: ArrayList<Int> = arrayListOf(R.string.question_goal_one_desc, R.string.question_goal_two_desc, R.string.question_goal_three_desc);
    val PERSON_GOAL_IMG_LIST: ArrayList<Int> = arrayListOf(R.drawable.img_reduced_fat, R.drawable.img_add_muscle, R.drawable.img_keep_health);

    /**
     * Three ability description strings; unlike the body and goal groups, this one has no matching
     * image list.
     */
    val PERSON_ABILITY_DESC_LIST: ArrayList<Int> = arrayListOf(R.string.question_sport_one, R.string.question_sport_two, R.string.question_sport_three);

    val HEALTH_QUESTION_TYPE_LIST: ArrayList<Int> = arrayListOf(R.string.choose_your_body, R.string.choose_your_fitness_goals, R.string.your_athletic_ability);

    const val QUESTION_TYPE_FIRST = 0;  // 第一步
    const val QUESTION_TYPE_SECOND = 1;  // 第二步
}
