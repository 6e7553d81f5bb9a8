package com.dravanex.wrist.model.response;

/**
 * 手环的绑定状态，以回复码表示
 */
public class WristBindStatusData extends BaseResponseData {
}
