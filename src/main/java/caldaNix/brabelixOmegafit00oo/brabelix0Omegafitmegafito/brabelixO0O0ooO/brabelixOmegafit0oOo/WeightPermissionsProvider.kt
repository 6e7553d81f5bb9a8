/*
 * Builds the Samsung Health permission set needed to write weight data, for a request through
 * HealthPermissionManager.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import com.samsung.android.sdk.healthdata.HealthPermissionManager

class WeightPermissionsProvider private constructor(): Function0<Set<HealthPermissionManager.PermissionKey>> {

    //单例
    companion object {
        val instance = WeightPermissionsProvider()
    }

    override fun invoke(): Set<HealthPermissionManager.PermissionKey> {
        // A new set is built on each call, holding only write access for the weight data type.
        return setOf(HealthPermissionManager.PermissionKey(
            "com.samsung.health.weight",
            HealthPermissionManager.PermissionType.WRITE)
        )
    }
}
