/*
 * Receives each scan result and any scan failure; a failure carries an int code, one of
 * ERROR_CODE_1 to ERROR_CODE_7 declared here.
 */
package com.dravanex.qnble.scanner;

public interface ScanListener {

    public static final int ERROR_CODE_1 = 1;

    public static final int ERROR_CODE_2 = 2;

    public static final int ERROR_CODE_3 = 3;

    public static final int ERROR_CODE_4 = 4;

    public static final int ERROR_CODE_5 = 5;

    public static final int ERROR_CODE_6 = 6;

    public static final int ERROR_CODE_7 = 7;

    public void onScanResult(ScanResult scanResult);
    public void onScanFailed(int errorcode);
}
