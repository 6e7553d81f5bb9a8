package app.fitness.client.model.sync

/**
 * 三星健康同步的记录; 按需新建 (SyncRecordsProvider)
 */
class SyncRecords
