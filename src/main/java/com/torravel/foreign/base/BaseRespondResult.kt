/*
 * Holds a Gson-mapped response with a status code (default 0), a status message, an errors text
 * and a payload of type T.
 */
package com.torravel.foreign.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseRespondResult<T> : Serializable {

	@SerializedName(value = "status_code")
	var statusCode: Int = 0
	@SerializedName(value = "status_message")
	var statusMessage: String? = null
	/**
	 * With no SerializedName here, Gson matches this field to the JSON key by its field name,
	 * errors.
	 */
	var errors: String? = null
	@SerializedName(value = "data")
	var data: T? = null

	override fun toString(): String {
		return "BaseRespondResult{" +
				"status_code=" + statusCode +
				", status_message='" + statusMessage + '\''.toString() +
				", alarmClockData=" + data +
				", errors='" + errors + '\''.toString() +
				'}'.toString()
	}
}
