/*
 * Scores a value linearly from a base toward a limit.
 */
package app.core.feature.report.items;

/**
 * 指标评分: 等于基准值为 100 分, 到极限值线性降到 50 分
 */
public class ScoreUtils {

    public static float calcScore(float base, float value, float limit) {
        if (limit == base) {
            return 100;
        }
        // Base 20, limit 30, value 25 scores 75; results are not clamped.
        return 100 - 50 * (value - base) / (limit - base);
    }
}
