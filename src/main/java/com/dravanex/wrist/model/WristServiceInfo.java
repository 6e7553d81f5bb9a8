package com.dravanex.wrist.model;

/**
 * 连接后发现的手环服务信息，由 ServiceInfoHolder 持有
 */
public class WristServiceInfo {
}
