/*
 * Rebuilds 20-byte tape frames that arrive whole or split over two packets and decodes each one
 * into a TapeMeasureResult. Each result is stamped with the bound TapeUser's details and sent to
 * TapeDecoderCallback. receiveBuffer keeps a started frame between calls. lastMeasureTimes
 * remembers the last stable reading so repeats are dropped.
 */
package sdk.device.tape.measure;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.device.tape.util.TapeDataUtils;

public class TapeDecoderImpl implements TapeDataReceiver {
    private final String TAG = "TapeDecoderImpl";
    private TapeMeasureResult measureResult;
    private TapeDecoderCallback callback;
    private List<Byte> receiveBuffer = new ArrayList<>();
    private TapeUser tapeUser;
    /**
     * Holds at most one entry, because it is cleared before each put: the reading id mapped to the
     * epoch milliseconds when it was last reported.
     */
    private Map<String, String> lastMeasureTimes = new HashMap<>();

    public TapeDecoderImpl(TapeUser tapeUser, TapeDecoderCallback callback) {
        this.tapeUser = tapeUser;
        this.callback = callback;
        receiveBuffer.clear();
    }


    /**
     * Clearing first keeps only the latest id, so stable readings A, B, A report A again even
     * within 900 ms.
     */
    private void notifyResult(Map<String, String> map,
                              String measureId,
                              TapeMeasureResult tapeMeasureResult,
                              Date date) {
        map.clear();
        map.put(measureId, String.valueOf(date.getTime()));
        callback.onResultReceived(tapeMeasureResult);
    }

    private boolean isCompleteFrame(List<Byte> recieveDatas) {
        return recieveDatas.size() == 20 && recieveDatas.get(0) == 0x2A && recieveDatas.get(19) == 0x0A;
    }

    private int indexOfByte(byte[] datas, byte key) {
        if (datas.length > 0) {
            for (int i = 0; i < datas.length; i++) {
                if (datas[i] == key) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 一帧为 20 字节，以 '*' 开头、以 '\n' 结尾
    private boolean isValidFrame(byte[] values) {
        return values.length == 20 && values[0] == 0x2A && values[19] == 0x0A;
    }

    @Override
    public void onDataReceived(UUID charUUID, byte[] data) {
        if (data == null) {
            return;
        }
        // An empty array means no frame is ready; only a 20-byte array gets past the check near
        // the end.
        byte[] values = new byte[]{};

        // A whole frame in one packet throws away any half-built frame left in the buffer.
        if (isValidFrame(data)) {
            values = new byte[20];
            System.arraycopy(data, 0, values, 0, 20);
            receiveBuffer.clear();
        } else {
            // A packet that starts a frame but is not complete begins a new buffer and waits for
            // the rest.
            if (data[0] == 0x2A) {
                receiveBuffer.clear();
                for (int i = 0; i < data.length; i++) {
                    receiveBuffer.add(data[i]);
                }
                return;
            }
            // Bytes are added only when a frame has been started and this packet holds 0x0A; a
            // packet without it leaves the buffer as it is. Example: 12 buffered bytes plus an
            // 8-byte packet ending in 0x0A make 20.
            int endIndex = indexOfByte(data, (byte) 0x0A);
            if (!receiveBuffer.isEmpty() && endIndex >= 0) {
                for (int i = 0; i <= endIndex; i++) {
                    receiveBuffer.add(data[i]);
                }
                // If the joined bytes are not exactly 20 with the right start and end bytes, they
                // are dropped and decoding waits for a new start byte.
                if (isCompleteFrame(receiveBuffer)) {
                    values = new byte[20];
                    for (int i = 0; i < receiveBuffer.size(); i++) {
                        values[i] = receiveBuffer.get(i);
                    }
                    receiveBuffer.clear();
                } else {
                    receiveBuffer.clear();
                    return;
                }
                // Bytes after the end marker are kept as the next frame only if they begin with
                // 0x2A.
                if (data.length > endIndex + 1) {
                    if (data[endIndex + 1] == 0x2A) {
                        for (int i = endIndex + 1; i < data.length; i++) {
                            receiveBuffer.add(data[i]);
                        }
                    } else {
                        receiveBuffer.clear();
                    }
                }
            }
        }
        if (values.length == 20) {
            LogUtils.log("解析的数据：" + LogUtils.bytesToHex(values));
            if (values[0] != 0x2A) {
                LogUtils.log(TAG, "协议错误，智能卷尺测量失败");
                return;
            }
            // The value 0x31 at offset 15 reports a start only; no result is built for that frame.
            switch (values[15]) {
                case 0x31:
                    callback.onMeasureStarted();
                    return;
                default:
                    break;
            }

            int measureUnit = 0;
            // 0x4D gives unit 0 and 0x49 gives unit 1; any other byte is logged and the unit stays
            // 0.
            switch (values[18]) {
                case 0x4D:
                    measureUnit = 0;
                    break;
                case 0x49:
                    measureUnit = 1;
                    break;
                default:
                    LogUtils.log(TAG, "未识别的测量单位");
                    break;
            }
            // Only frames with 0x53 at offset 17 count as stable. Stable readings are flagged to
            // save and go through the repeat filter.
            boolean isStable = (0x53 == (values[17] & 0xFF));
            // %02X on each byte gives two hex digits, so bytes 00 12 34 56 78 become "0012345678"
            // for parseLength.
            String type = String.format("%02X%02X%02X%02X%02X", values[1], values[2], values[3], values[4], values[5]);
            Date measureTime = Calendar.getInstance().getTime();

            measureResult = new TapeMeasureResult();
            measureResult.setMac(tapeUser.getMac());
            measureResult.setUserId(tapeUser.getUserId());
            measureResult.setBluetoothName(tapeUser.getBluetoothName());
            measureResult.setInternalModel(tapeUser.getInternalModel());
            measureResult.setMeasureDate(measureTime);
            measureResult.setUnit(measureUnit);
            measureResult.setValue(TapeDataUtils.parseLength(type, measureUnit));
            measureResult.setSave(isStable);

            if (isStable) {
                String measureId;
                // For unit 1 the id is the parsed length passed through toCentimeter; for other
                // units it is the parsed length itself.
                if (measureUnit == 1) {
                    measureId = String.valueOf(TapeDataUtils.toCentimeter(TapeDataUtils.parseLength(type, measureUnit)));
                } else {
                    measureId = String.valueOf(TapeDataUtils.parseLength(type, measureUnit));
                }

                // Example: the same id stable at t and again at t+500 ms is dropped; at t+900 ms
                // it is reported. An empty map or a new id always reports.
                if (lastMeasureTimes.isEmpty()) {
                    notifyResult(lastMeasureTimes, measureId, measureResult, measureTime);
                } else if (lastMeasureTimes.get(measureId) == null) {
                    notifyResult(lastMeasureTimes, measureId, measureResult, measureTime);
                } else if (measureTime.getTime() - Long.parseLong(lastMeasureTimes.get(measureId)) >= 900) {
                    notifyResult(lastMeasureTimes, measureId, measureResult, measureTime);
                } else {
                    LogUtils.log(TAG, "测量数据为重复数据，丢弃数据");
                }
            } else {
                // Unstable readings are reported every time, without filtering, and leave
                // lastMeasureTimes unchanged.
                callback.onResultReceived(measureResult);
            }
        }
    }
}
