/*
 * Builds the selectable weight and height unit lists and saves the user's choice. initData and
 * loadHeightUnits label each brabelixO0O0ooO item with a localized string, mark the current
 * choice, and pass the list to view.showUnits. The save methods map a chosen label back to a code,
 * store it in SpStore and send it through SystemApi. Because these labels link the lists to the
 * save methods, both sides must use the same resource strings.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo

import android.content.Intent

import com.google.gson.JsonObject

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.BasePresenter as BasePresenter
import com.dravanex.brabelix.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.base.unit.UnitUtils as UnitConfig
import app.module.feature.common.util.storage.SpHelper as SpStore
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelix0Omegafitmegafito.brabelixOmegafit00o as SystemApi

class UnitPresenter(view: UnitView): BasePresenter<UnitView>(view){

    // Weight unit codes: 1 = kg, 2 = lb, 4 = st, 3 = st + lb
    override fun initData() {
        var list = ArrayList<brabelixO0O0ooO>()
        var s = view.ctx.getResources().getString(R.string.system_weight_kg);
        list.add(createItem(s, UnitConfig.currentUnit == 1))
        var s1 = view.ctx.getResources().getString(R.string.system_weight_lb);
        list.add(createItem(s1, UnitConfig.currentUnit == 2))
        var s2 = view.ctx.getResources().getString(R.string.system_weight_st);
        list.add(createItem(s2, UnitConfig.currentUnit == 4))
        // The combined label joins the st and lb strings with " + ". No single branch in
        // saveWeightUnit matches it, so it reaches the final else and becomes code 3.
        list.add(createItem(view.ctx.getResources().getString(R.string.system_weight_st)+" + "+view.ctx.getResources().getString(R.string.system_weight_lb), UnitConfig.currentUnit == 3))
        view.showUnits(list)
    }

    fun loadHeightUnits(){
        // The height choice is stored as its display label, not as a code. An empty value means
        // nothing has been saved yet, and the inch label is then used as the default.
        var saveUnit = SpStore.getString("unit_height", "", 0L)

        if (saveUnit == "") {
            saveUnit = view.ctx.getResources()
                .getString(R.string.system_unit_switch_height_names_inch);
        }
        var list = ArrayList<brabelixO0O0ooO>()
        var h1 = view.ctx.getResources()
            .getString(R.string.system_unit_switch_height_names_inch);
        // An item is marked selected only when its label equals the saved one. A stored label that
        // matches neither resource string leaves both items unselected.
        list.add(createItem(h1, h1 == saveUnit))
        var h2 = view.ctx.getResources()
            .getString(R.string.system_unit_switch_height_names_cm);
        list.add(createItem(h2, h2 == saveUnit))
        view.showUnits(list)
    }

    fun createItem(name:String, choose:Boolean):brabelixO0O0ooO{
        return brabelixO0O0ooO(name, choose)
    }

    // Height unit codes: 1 = inch, 0 = cm
    fun saveHeightUnit(name:String){
        // The name is stored as it is under "unit_height". A name that matches neither height
        // label keeps unit 0.
        SpStore.put("unit_height", name, 0L, 1)
        var unit = 0
        if (name == view.ctx.getResources().getString(R.string.system_unit_switch_height_names_inch)) {
            unit = 1
        } else if (name == view.ctx.getResources().getString(R.string.system_unit_switch_height_names_cm)) {
            unit = 0
        }
        SystemApi().setHeightUnit(unit).subscribe(HeightCallback(false))
    }

    fun saveWeightUnit(position:Int, name:String){
        var type = 0
        if (name == view.ctx.getResources().getString(R.string.system_weight_kg)) {
            type = 1;
        } else if (name == view.ctx.getResources().getString(R.string.system_weight_lb)) {
            type = 2;
        } else if (name == view.ctx.getResources().getString(R.string.system_weight_st)) {
            type = 4;
        } else {
            type = 3;
        }
        // This is stored before the broadcast, so a receiver that reads "unit_weight" on receipt
        // sees the new code. For example, choosing the lb label stores 2.
        SpStore.put("unit_weight", type, 0L, 1)

        var intent = Intent("action_weight_unit")
        LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(intent);
        SystemApi().setWeightUnit(type).subscribe(WeightCallback(false))
    }

    /**
     * The results of the server calls are not checked here. These subclasses add nothing, so
     * BaseSubscriber's own handling applies to both.
     */
    class HeightCallback(flag:Boolean): BaseSubscriber<JsonObject>(flag)
    class WeightCallback(flag:Boolean): BaseSubscriber<JsonObject>(flag)
}
