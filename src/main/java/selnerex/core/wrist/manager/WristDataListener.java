/*
 * A callback interface that supplies the stored health data list and receives raw bytes for
 * real-time steps, heart rate and blood pressure.
 */
package selnerex.core.wrist.manager;

import com.dravanex.wrist.model.response.WristHealthData;

import java.util.ArrayList;

/**
 * 用于接收手环回调
 */

public interface WristDataListener {
    ArrayList<WristHealthData> getHealthDataList();

    void onRealTimeStep(byte[] data);

    void onRealTimeHeartRate(byte[] data);

    void onRealTimeBloodPressure(byte[] data);

}
