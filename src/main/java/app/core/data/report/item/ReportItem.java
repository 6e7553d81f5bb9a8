package app.core.data.report.item;

/**
 * Report item type ids (the getTypeId of the report items).
 */
public class ReportItem {

    public static int weightIndex() { return 1; }
    public static int leanBodyMassIndex() { return 2; }
    public static int muscleMassIndex() { return 9; }
    public static int boneMassIndex() { return 10; }
    public static int bmrIndex() { return 12; }
    public static int fatMassIndex() { return 19; }
}
