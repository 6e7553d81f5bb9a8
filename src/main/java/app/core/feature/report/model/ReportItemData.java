/*
 * Mutable holder for one report line. createItem implementations and ReportItemBase.applyRanges
 * fill the value, range and level fields, and ReportData sets name, type and order. isStandard and
 * getSymbol are derived from the level fields.
 */
package app.core.feature.report.model;

/**
 * 报告中的一条指标数据
 */
public class ReportItemData {

    private int type;
    private String name;
    private float value;
    /**
     * Starts empty, not null.
     */
    private String unit = "";
    private int valueType;
    private int viewType;
    private float minValue;
    private float maxValue;
    /**
     * Ascending cut points as applyRanges stores them; n boundaries split values into n + 1
     * levels.
     */
    private float[] boundaries;
    /**
     * applyRanges puts the standard level's index here.
     */
    private int styleType;
    /**
     * Number of boundaries the value reached, from 0 to boundaries.length.
     */
    private int levelIndex;
    private String[] labels;
    private String content;
    private int color;
    /**
     * Distance from the nearest edge of the standard range; 0 when the value is standard.
     */
    private float difference;
    /**
     * Null until setStandard runs.
     */
    private Boolean standard;
    private int imageRes;
    private int order;
    private boolean hidden;
    /**
     * Starts true; only setValid changes it.
     */
    private boolean valid = true;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getValue() { return value; }
    public void setValue(float value) { this.value = value; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public int getValueType() { return valueType; }
    public void setValueType(int valueType) { this.valueType = valueType; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public float getMinValue() { return minValue; }
    public void setMinValue(float minValue) { this.minValue = minValue; }
    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float maxValue) { this.maxValue = maxValue; }
    /**
     * Returns the stored array itself, so changes to it show here.
     */
    public float[] getBoundaries() { return boundaries; }
    public void setBoundaries(float[] boundaries) { this.boundaries = boundaries; }
    public int getStyleType() { return styleType; }
    public void setStyleType(int styleType) { this.styleType = styleType; }
    public int getLevelIndex() { return levelIndex; }
    public void setLevelIndex(int levelIndex) { this.levelIndex = levelIndex; }
    public String[] getLabels() { return labels; }
    public void setLabels(String[] labels) { this.labels = labels; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getDifference() { return difference; }
    public void setDifference(float difference) { this.difference = difference; }
    public int getImageRes() { return imageRes; }
    public void setImageRes(int imageRes) { this.imageRes = imageRes; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }

    // 未明确设置时, 级别等于样式类型所指的标准级即为标准
    public boolean isStandard() { return standard != null ? standard : levelIndex == styleType; }
    /**
     * Once called, isStandard returns this value even if levelIndex or styleType change later.
     */
    public void setStandard(boolean standard) { this.standard = standard; }

    // 当前级别的标签, 无标签时为空串
    public String getSymbol() {
        // Labels of length 3 with levelIndex 3 give an empty string, as does a null entry.
        return labels != null && levelIndex >= 0 && levelIndex < labels.length && labels[levelIndex] != null ? labels[levelIndex] : "";
    }
}
