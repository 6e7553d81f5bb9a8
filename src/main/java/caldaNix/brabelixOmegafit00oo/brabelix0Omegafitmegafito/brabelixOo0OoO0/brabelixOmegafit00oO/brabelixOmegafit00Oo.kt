package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelixOmegafit00oO

import java.util.HashMap

import kotlin.o00O0OOO.o00o0OO
import kotlin.o00O0OOO.omegafitO
import kotlin.o00O0OOO.omegafitoo0O

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelix0Omegafitmegafito

object brabelixOmegafit00Oo {

    private val keyArray = arrayOf(
        "key_sp_last_syn_time_",
        "key_sp_previous_time_",
        "key_measure_fragment_vs_id_")


    /**
     * Returns the array itself, not a copy, so changing an element changes which prefixes are
     * matched.
     */
    fun brabelix0Omegafitmegafito() : Array<String> {
        return keyArray
    }

    /**
     * Hands the entries of the config preferences (type 0) and the persistent
     * preferences (type 1) to the store, then finishes with the store.
     */
    fun caldaNix() {
        val allSingle = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit0O0o.brabelix0Omegafitmegafito
            .brabelixOmegafit00o().brabelixO00O00oO().all
        val allGroup = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit0O0o.brabelix0Omegafitmegafito
            .brabelixOmegafit00o().brabelixO0O0ooO().all
        brabelixOmegafit00o(allSingle, 0)
        brabelixOmegafit00o(allGroup, 1)
        // Runs only after both maps have been passed on.
        brabelix0Omegafitmegafito.brabelixOmegafitoO0()
    }


    /**
     * Passes every non-null value on; a key with a known prefix is passed as the
     * prefix together with its numeric suffix, any other key with id 0.
     */
    private fun brabelixOmegafit00o(sp: Map<String, *>, type: Int) {

        sp.entries.forEach {

            val value = it.value

         
            val brabelixOmegafit00OoResult = brabelixOmegafit00Oo(
                it.key
            )
            if (brabelixOmegafit00OoResult.size > 0) {
                // One call per matching prefix: inside this loop it.key is the prefix and it.value
                // its number.
                brabelixOmegafit00OoResult.forEach {
                    value?.let { it1 -> brabelix0Omegafitmegafito.brabelixOmegafitoOoO(it.key, it1, it.value, type) }
                }
            } else {
                value?.let { it1 -> brabelix0Omegafitmegafito.brabelixOmegafitoOoO(it.key, it1, 0, type) }
            }
        }
    }


    /**
     * Maps each known prefix that the key starts with (ignoring case) to the
     * number that follows it in the key.
     */
    private fun brabelixOmegafit00Oo(key: String) : MutableMap<String, Long> {

        // Empty when no prefix matches; the caller then passes the whole key with id 0.
        val containMap: MutableMap<String, Long> = HashMap()

        keyArray.forEach {
            if(key.omegafitoo0O(it, true)){
                val vsId = key.omegafitO(it, "")
                // toLong() throws NumberFormatException on non-numeric text; nothing here catches
                // it, so the remaining entries and the final store call are skipped.
                containMap[it]  = vsId.o00o0OO().toString().toLong()
            }
        }

        return containMap

    }
}
