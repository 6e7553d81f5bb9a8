/*
 * Returns a new one-element set on each call, holding only write access to Samsung Health weight
 * data for HealthPermissionManager.
 */
package app.fitness.client.health.samsung

import com.samsung.android.sdk.healthdata.HealthPermissionManager

/**
 * 获取体重相关权限
 */
internal object WeightPermissionsProvider : () -> Set<HealthPermissionManager.PermissionKey> {
    /**
     * No read permission for weight is included in this set.
     */
    override fun invoke() = setOf(
        HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE)
    )
}
