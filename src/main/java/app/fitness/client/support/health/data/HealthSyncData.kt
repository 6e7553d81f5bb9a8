package app.fitness.client.support.health.data

/**
 * 三星健康同步的数据; 按需新建 (SyncDataProvider)
 */
class HealthSyncData
