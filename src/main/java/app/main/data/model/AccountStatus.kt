package app.main.data.model

import com.google.gson.JsonObject

/**
 * 账号检查的结果
 */
data class AccountStatus(val registered: Boolean, val upgraded: Boolean, val cachedData: List<JsonObject>)
