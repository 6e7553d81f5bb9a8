/*
 * Converts scan filters both ways between this package's ScanFilter and the platform
 * android.bluetooth.le.ScanFilter. Each direction copies address, name, service data, service UUID
 * with mask, and manufacturer data with mask through the target type's Builder.
 * MarshmallowScanManager uses toPlatform to build the filter list it hands to the platform
 * scanner.
 */
package com.dravanex.qnble.scanner;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

@RequiresApi(api = VERSION_CODES.LOLLIPOP)
public class ScanFilterConverter {

      /**
       * The private constructor means no instance can be made outside the class, so callers use
       * the static methods.
       */
      private ScanFilterConverter() {
      }

      public static ScanFilter fromPlatform(android.bluetooth.le.ScanFilter filter) {

            // Fields are copied one to one. The masked manufacturer setter is called after the
            // unmasked one, so the mask read from the platform filter is what the result carries.
            return new ScanFilter.Builder()
                    .setDeviceAddress(filter.getDeviceAddress())
                    .setDeviceName(filter.getDeviceName())
                    .setServiceData(filter.getServiceDataUuid(), filter.getServiceData())
                    .setServiceUuid(filter.getServiceUuid(), filter.getServiceUuidMask())
                    .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData())
                    .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData(), filter.getManufacturerDataMask())
                    .build();
      }


      public static android.bluetooth.le.ScanFilter toPlatform(ScanFilter filter) {

            // The platform Builder rejects a null service data UUID, so that setter is skipped
            // without one. The three-argument setManufacturerData runs last, so its id, data and
            // mask are the ones kept.
            android.bluetooth.le.ScanFilter.Builder builder = new android.bluetooth.le.ScanFilter.Builder()
                    .setDeviceAddress(filter.getDeviceAddress())
                    .setDeviceName(filter.getDeviceName());
            if (filter.getServiceDataUuid() != null) {
                  builder.setServiceData(filter.getServiceDataUuid(), filter.getServiceData());
            }
            return builder
                    .setServiceUuid(filter.getServiceUuid(), filter.getServiceUuidMask())
                    .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData())
                    .setManufacturerData(filter.getManufacturerId(), filter.getManufacturerData(), filter.getManufacturerDataMask())
                    .build();
      }
}
