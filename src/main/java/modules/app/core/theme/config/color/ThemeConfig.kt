package modules.app.core.theme.config.color

/**
 * 主题色配置
 */
object ThemeConfig {
    /** 未选主题时的主题色(同 theme_color_default) */
    const val DEFAULT_THEME_COLOR: Int = 0xFF1BB5A8.toInt()
}
