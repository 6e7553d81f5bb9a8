/*
 * Holds one process-wide ScanConfig behind a holder-class singleton that is created on the first
 * getInstance call.
 */
package com.dravanex.qnble.scanner;

/**
 * 扫描配置的管理者
 */
public class ScanConfigManager {

      private ScanConfig scanConfig;

      private ScanConfigManager() {
      }

      /**
       * 获取实例
       */
      public static ScanConfigManager getInstance() {
            return SingletonHolder.instance;
      }

      public ScanConfig getScanConfig() {
            // A missing config, including one cleared by setScanConfig(null), is replaced by a
            // Builder default and kept for later calls.
            if (scanConfig == null) {
                  scanConfig = new ScanConfig.Builder().build();
            }
            return scanConfig;
      }

      public void setScanConfig(ScanConfig scanConfig) {
            this.scanConfig = scanConfig;
      }

      private static class SingletonHolder {
            private static ScanConfigManager instance = new ScanConfigManager();
      }
}
