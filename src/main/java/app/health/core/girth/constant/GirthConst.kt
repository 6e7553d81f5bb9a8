package app.health.core.girth.constant

/**
 * 围度类型 0..11: 颈, 肩, 胸, 腰, 腹, 臀, 左/右臂, 左/右大腿, 左/右小腿
 */
object GirthConst {
    // 服务器的 girth_type
    val typeStrValues = arrayOf("neck", "shoulder", "chest", "waist", "abdomen", "hip",
            "left_arm", "right_arm", "left_thigh", "right_thigh", "left_calf", "right_calf")

    // 没有设定目标时的默认目标(cm)
    val defaultValues = floatArrayOf(35f, 110f, 90f, 75f, 80f, 95f, 28f, 28f, 52f, 52f, 36f, 36f)
}
