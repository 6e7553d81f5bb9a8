package app.core.data.report.item;

/**
 * Report item type ids of the mass items (shown in the weight unit).
 */
public class ReportItem {

    public static int weightIndex() { return 1; }
    public static int leanBodyMassIndex() { return 2; }
    public static int muscleMassIndex() { return 9; }
    public static int boneMassIndex() { return 10; }
}
