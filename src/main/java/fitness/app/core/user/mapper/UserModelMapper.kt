/*
 * Converts the server's user JSON into a UserModel, and builds request fields from a UserModel for
 * a user or for a baby profile. JSON is read through small private helpers that treat an absent
 * key and JSON null alike: strings come back as null and numbers as zero. The same yyyy-MM-dd
 * pattern both parses and formats birthdays, so a date read from the server goes back out in the
 * same form.
 */
package fitness.app.core.user.mapper

import app.core.data.net.http.client.RequestParams
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torravel.foreign.user.model.UserModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Server user JSON (user_id, account, email, nickname, avatar, gender, birthday yyyy-MM-dd,
 * height, weight) to UserModel and back to request fields.
 */
class UserModelMapper {

    /**
     * A getter, so every access builds a new formatter and no SimpleDateFormat instance is shared
     * between calls; the fixed locale keeps the text independent of device settings.
     */
    private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Returns the same object unchanged, null included.
     */
    fun transform(user: UserModel?): UserModel? = user

    fun transform(json: JsonObject): UserModel {
        val user = UserModel()
        user.userId = json.long("user_id")
        user.account = json.string("account")
        user.email = json.string("email")
        user.nickName = json.string("nickname")
        user.avatar = json.string("avatar")
        user.gender = json.long("gender").toInt()
        // A missing or empty birthday stays null. "1990-05-17" becomes midnight of that day in the
        // default time zone. A non-empty value in another form makes parse throw ParseException.
        user.birthday = json.string("birthday")?.takeIf { it.isNotEmpty() }?.let { dateFormat.parse(it) }
        user.height = json.float("height")
        user.weight = json.float("weight")
        return user
    }

    /**
     * Every field is handed to RequestParams, null values included; user_id is not among them.
     */
    fun toUserParams(user: UserModel): RequestParams {
        val params = RequestParams()
        params.put("account", user.account)
        params.put("email", user.email)
        params.put("nickname", user.nickName)
        params.put("avatar", user.avatar)
        params.put("gender", user.gender)
        params.put("birthday", user.birthday?.let { dateFormat.format(it) })
        params.put("height", user.height)
        params.put("weight", user.weight)
        return params
    }

    /** A baby has no account of its own: its profile fields only. */
    fun toBabyParams(user: UserModel): RequestParams {
        val params = RequestParams()
        params.put("nickname", user.nickName)
        params.put("avatar", user.avatar)
        params.put("gender", user.gender)
        params.put("birthday", user.birthday?.let { dateFormat.format(it) })
        params.put("height", user.height)
        params.put("weight", user.weight)
        return params
    }

    /**
     * An absent key and an explicit JSON null both give null here.
     */
    private fun JsonObject.value(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

    private fun JsonObject.string(key: String): String? = value(key)?.asString

    /**
     * A missing or null value gives 0; a string primitive such as "172" is parsed by Gson as a
     * number.
     */
    private fun JsonObject.long(key: String): Long = value(key)?.asLong ?: 0L

    private fun JsonObject.float(key: String): Float = value(key)?.asFloat ?: 0f
}
