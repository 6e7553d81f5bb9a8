/*
 * Stores the wifi-scan flag in bit 0 of an int and reads it back.
 */
package app.module.home.view.measure

fun productCategoryOf(isSupportWifiScan: Boolean): Int {
    return 1.and(if (isSupportWifiScan) 1 else 0)
}

fun isSupportWifiScan(productCategory: Int): Boolean {
    return productCategory.and(1) == 1
}
