/*
 * Keeps one shared list of scan filters, which MarshmallowScanManager reads when a scan starts,
 * and tests a result against a list of filters.
 */
package com.dravanex.qnble.scanner;

import java.util.List;

/**
 * 扫描过滤管理
 */
public class ScanFilterManager {

	private List<ScanFilter> filters;

	/**
	 * 单例
	 */
	public static ScanFilterManager getInstance() {
		return SingletonHolder.instance;
	}

	public List<ScanFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<ScanFilter> filters) {
		this.filters = filters;
	}

	/**
	 * Returns true at the first filter that matches. An empty list gives false, and a null list
	 * throws NullPointerException.
	 */
	public boolean matches(List<ScanFilter> scanFilters, ScanResult scanResult) {
		boolean isHit = false;

		for (ScanFilter filter : scanFilters) {
			isHit = filter.matches(scanResult);
			if (isHit) {
				break;
			}
		}
		return isHit;
	}

	private ScanFilterManager() {
	}

	private static class SingletonHolder {
		private static ScanFilterManager instance = new ScanFilterManager();
	}
}
