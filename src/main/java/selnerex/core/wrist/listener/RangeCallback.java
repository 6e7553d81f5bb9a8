/*
 * Declares two callbacks that report a data type with its start time, and a count.
 */
package selnerex.core.wrist.listener;

public interface RangeCallback {

    public void onRangeChanged(int dataType, int mstartTime);

    public void onCountChanged(int count);

}
