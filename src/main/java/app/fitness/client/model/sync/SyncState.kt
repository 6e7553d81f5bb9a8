package app.fitness.client.model.sync

/**
 * 三星健康同步的状态; 按需新建 (SyncStateProvider)
 */
class SyncState
