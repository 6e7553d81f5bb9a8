/*
 * Float conversions between centimetres and inches.
 */
package app.health.core.common.util.length

// 1 inch = 2.54 cm
fun cmToInch(cm: Float): Float = cm / 2.54f

/**
 * Example: 10 inch gives 25.4 cm.
 */
fun inchToCm(inch: Float): Float = inch * 2.54f
