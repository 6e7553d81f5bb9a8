package sdk.ble.common.base.service;

import androidx.core.app.JobIntentService;

/**
 * 秤连接服务的基类：连接、断开等命令作为 work 排队，在 onHandleWork 中依次处理
 */
public abstract class BaseBleService extends JobIntentService {
}
