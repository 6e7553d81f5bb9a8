/*
 * A BaseSubscriber for Gson JsonObject results that adds nothing of its own.
 */
package com.torravel.foreign.measure.view.view

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

class PairNetScaleActivityJsonCallback : BaseSubscriber<JsonObject>()
