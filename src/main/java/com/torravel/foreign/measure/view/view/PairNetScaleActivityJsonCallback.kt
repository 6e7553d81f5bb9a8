package com.torravel.foreign.measure.view.view

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseCallback

/**
 * Adds nothing to BaseCallback; it only fixes the type argument to JsonObject.
 */
class PairNetScaleActivityJsonCallback : BaseCallback<JsonObject>()
