/*
 * Uploads a firmware image to the scale over BLE. The constructor cuts the image into 4096-byte
 * sectors. postCommandStart sends a start command carrying the file size, and a successful start
 * ack on the command characteristic launches a background upload. Each sector goes out as
 * MTU-sized chunks, and each chunk waits for its write callback. After a sector's chunks, the
 * uploader blocks for that sector's ack, which is queued from the data characteristic. A failed or
 * mismatched ack stops the upload; otherwise an end command follows the last sector. onMtuChanged
 * must run before the start ack, since the chunk size comes from it.
 */
package sdk.ble.scale.decoder.wsp.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import sdk.ble.common.utils.LogUtils;
import sdk.ble.scale.checksum.Crc16;
import sdk.ble.scale.constant.OtaUuids;
import sdk.ble.scale.decoder.BaseOtaTask;
import sdk.core.scale.util.ByteUtils;

public class OTADecoderImpl extends BaseOtaTask implements OtaDecoder {

    private static final String TAG = "OTADecoderImpl";

    /**
     * Status value meaning success, in both command acks and sector acks.
     */
    private static final int STATUS_OK = 0;

    /**
     * Command ids sit in bytes 0-1 of a command packet, low byte first; CMD_ACK is the only id
     * acted on when received.
     */
    private static final int CMD_START = 0x1;
    private static final int CMD_END = 0x2;
    private static final int CMD_ACK = 0x3;

    /**
     * Ack ids sit in bytes 2-3 of an ack packet and name which command is being acknowledged.
     */
    private static final int ACK_ID_START = 0x1;
    private static final int ACK_ID_END = 0x2;

    private byte[] fileData;

    private OtaCallback callback;

    /**
     * Chunk payload is mtuSize - 3 bytes; the value stays 0 until onMtuChanged is called.
     */
    private int mtuSize;

    private static final int FIRST_INDEX = 0;
    private static final int SEQUENCE_START = 1;
    private static final int SEQUENCE_END = 3;

    /**
     * Sector acks from the data characteristic, added by dispatchData and taken one per sector by
     * takeSectorAck on the upload thread.
     */
    private LinkedBlockingQueue<byte[]> sectorQueue = new LinkedBlockingQueue<>();
    /**
     * Pairs the wait in writeSector with signalAck from onCharacteristicWrite, so each chunk's
     * write completes before the next chunk is sent.
     */
    private ReentrantLock lock = new ReentrantLock();
    private Condition ackCondition = lock.newCondition();

    public OTADecoderImpl(BleScale mScale, byte[] fileData, OtaCallback mCallback) {
        super(mScale, null, mCallback);
        this.fileData = fileData;
        this.callback = mCallback;
        // Sectors are computed once here, so fileData is fixed for the life of this object.
        splitFileIntoSectors();
    }

    private void onCommandEndAck(final int status) {
        LogUtils.i(TAG, "receiveCommandEndAck: " + status);
    }

    /**
     * Only a start ack with STATUS_OK begins the upload; any other status is logged and nothing
     * further happens.
     */
    private void onCommandStartAck(final int status) {
        LogUtils.i(TAG, "receiveCommandStartAck: " + status);
        if (status != STATUS_OK) {
            return;
        }
        // The upload runs on its own thread because writeSector and takeSectorAck block until
        // onCharacteristicWrite and dispatchData deliver later events; blocking the thread that
        // delivers them could stall the upload.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    postOTAFileData();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.i(TAG, "receiveCommandStartAck IOException: "+e.toString());
                }
            }
        });
        // shutdown only refuses new tasks; the queued upload still runs, and the thread ends after
        // it.
        executor.shutdown();
    }

    /**
     * Wakes the upload thread waiting in writeSector once a data write has completed.
     */
    private void signalAck() {
        lock.lock();
        ackCondition.signal();
        lock.unlock();
    }

    /**
     * Blocks until the next sector ack, which must carry the expected sector index and status 0,
     * each as a 16-bit little-endian value. For expectedIndex 2, the bytes 02 00 00 00 give true,
     * while 03 00 00 00 or 02 00 01 00 give false. An interrupt also gives false.
     */
    private boolean takeSectorAck(int expectedIndex) {
        try {
            byte[] data = sectorQueue.take();
            LogUtils.d(TAG, "takeSectorAck: Got index: " + expectedIndex);
            LogUtils.d(TAG, "takeSectorAck: Got data: " + ByteUtils.toHexString(data));
            int index = (data[0] & 0xFF) | (((data[1] << 8) & 0xFF00));
            if (index != expectedIndex) {
                LogUtils.d(TAG, "takeSectorAck: Receive error index: " + index + " expect: " + expectedIndex);
                return false;
            }

            int status = (data[2] & 0xFF) | (((data[3] << 8) & 0xFF00));
            LogUtils.d(TAG, "takeSectorAck: " + "index= " + index + ", status= " + status);
            return status == STATUS_OK;
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtils.i(TAG, "takeSectorAck InterruptedException: "+e.toString());
        }

        return false;
    }

    /**
     * A sequence of -1 marks the last chunk of a sector, which also carries the sector's CRC.
     */
    private boolean writeSector(final byte[] data, int dataLength, final int index, final int sequence, int crc) {
        LogUtils.i(TAG, "writeOTAFile: dataLength= " + dataLength);
        LogUtils.i(TAG, "writeOTAFile: index= " + index);
        LogUtils.i(TAG, "writeOTAFile: sequence= " + sequence);
        LogUtils.i(TAG, "writeOTAFile: crc= " + crc);
        boolean result = false;
        // The lock is taken before sending, so the signal from the write callback cannot fire
        // before await; a signal with no waiter is lost, and await would then never return.
        lock.lock();
        int otaDataLength;
        // The header is a 2-byte little-endian index plus 1 sequence byte, and the last chunk adds
        // 2 CRC bytes; for example, 16 data bytes with sequence -1 give 21 bytes.
        if (sequence != -1) {
            otaDataLength = dataLength + 3;
        } else {
            otaDataLength = dataLength + 5;
        }
        byte[] otaData = new byte[otaDataLength];
        otaData[0] = (byte) (index & 0xFF);
        otaData[1] = (byte) ((index >> 8) & 0xFF);
        // The cast keeps the low 8 bits, so -1 is sent as 0xFF.
        otaData[2] = (byte) sequence;
        System.arraycopy(data, 0, otaData, 3, dataLength);
        if (sequence == -1) {
            otaData[otaDataLength - 2] = (byte) (crc & 0xFF);
            otaData[otaDataLength - 1] = (byte) ((crc >> 8) & 0xFF);
        }

        LogUtils.i(TAG, "writeOTAFile: otaData= " + ByteUtils.toHexString(otaData));

        callback.sendData(OtaUuids.OTA_DATA_UUID, otaData);

        try {
            // Returns once onCharacteristicWrite reports the data write; result stays false only
            // on interrupt.
            ackCondition.await();
            result = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "writeBin: InterruptedException");
        }
        lock.unlock();
        return result;
    }

    /**
     * Builds a fixed 20-byte packet: the id goes little-endian in bytes 0-1, data goes from byte
     * 2, and the rest is zero padded. Crc16.crc16 is called with 0 and 18, and its result is
     * stored low byte first in bytes 18-19. data must be at most 16 bytes, or arraycopy throws.
     */
    private byte[] buildPacket(int id, byte[] data) {
        byte[] packet = new byte[20];
        packet[0] = (byte) (id & 0xFF);
        packet[1] = (byte) ((id >> 8) & 0xFF);

        System.arraycopy(data, 0, packet, 2, data.length);

        int crc = Crc16.crc16(packet, 0, packet.length - 2);
        packet[packet.length - 2] = (byte) (crc & 0xFF);
        packet[packet.length - 1] = (byte) ((crc >> 8) & 0xFF);

        return packet;
    }

    /**
     * Only ack packets (id 3) are acted on; other ids and unknown ack ids pass silently. For
     * example, 03 00 01 00 00 00 is a start ack with status 0 and starts the upload. An ack needs
     * at least 6 bytes.
     */
    private void parseCommandPacket(byte[] data) {
        int id = (data[0] & 0xFF) | ((data[1] << 8) & 0xFF00);
        LogUtils.i(TAG, "parseCommandPacket id："+id);
        switch (id) {
            case CMD_ACK:
                int ackId = (data[2] & 0xFF) | ((data[3] << 8) & 0xFF00);
                int status = (data[4] & 0xFF) | ((data[5] << 8) & 0xFF00);
                LogUtils.i(TAG, "parseCommandPacket ackId："+ackId);
                LogUtils.i(TAG, "parseCommandPacket ackStatus："+status);
                switch (ackId) {
                    case ACK_ID_START:
                        onCommandStartAck(status);
                        break;
                    case ACK_ID_END:
                        onCommandEndAck(status);
                        break;
                }
                break;
        }
    }


    /**
     * Progress is reported as 100 and onEndCommandSent fires before the end packet reaches
     * sendData; the end ack is only logged.
     */
    private void postCommandEnd() {
        LogUtils.d(TAG, "postCommandEnd");
        byte[] packet = buildPacket(CMD_END, new byte[0]);
        LogUtils.i(TAG, "postCommandEnd: " + ByteUtils.toHexString(packet));
        callback.onProgress(100);
        callback.onEndCommandSent();
        callback.sendData(OtaUuids.OTA_COMMAND_UUID, packet);
    }

    /**
     * Runs on the upload thread. For each sector it sends chunks of up to mtuSize - 3 bytes
     * numbered 0, 1, 2 and so on. The chunk that empties the sector is marked -1 and carries the
     * sector's CRC, and then the sector's ack is awaited. With an MTU of 23, a 4096-byte sector
     * goes out as 204 chunks of 20 bytes and a last chunk of 16.
     */
    private void postOTAFileData() throws IOException {
        int sectorSize = sectors.size();
        LogUtils.i(TAG, "postOTAFileData: sector size = " + sectorSize);
        int len = 0;
        //split into chunks in a sector
        byte[] bytes = new byte[mtuSize - 3];
        for (int i = 0; i < sectorSize; i++) {
            byte[] sector = sectors.get(i);
            ByteArrayInputStream bais = new ByteArrayInputStream(sector);
            int k = 0;
            while (true) {
                len = bais.read(bytes);
                LogUtils.d(TAG, "postOTAFileData: read的值：" + len);
                if (len == -1) {
                    break;
                }
                int data_crc = 0;
                int sequence = k;
                // available() is 0 right after the read that takes the sector's last byte, so the
                // final chunk is found even when the sector size is an exact multiple of the chunk
                // size.
                if (bais.available() == 0) {
                    data_crc = Crc16.crc16(sector);
                    sequence = -1;
                }

                // bytes is reused across reads; writeSector copies len bytes out of it before the
                // next read overwrites it.
                boolean wrote = writeSector(bytes, len, i, sequence, data_crc);
                LogUtils.d(TAG, "postOTAFileData: wrote= " + wrote);
                callback.onSectorSent();
                k++;
            }
            // One ack is awaited per sector, after all of its chunks; a false result ends the
            // upload without sending the end command.
            boolean postSectorSuc = takeSectorAck(i);
            LogUtils.d(TAG, "postOTAFileData: postSectorSuc= " + postSectorSuc);
            if (postSectorSuc) {
                // Progress counts the sectors acked before this one, so 3 sectors report 0, 33 and
                // 66, and postCommandEnd then reports 100.
                callback.onProgress(100 * i / sectorSize);
            } else {
                return;
            }
        }
        postCommandEnd();
    }

    /**
     * Initialised with the other fields before the constructor body calls splitFileIntoSectors,
     * even though it is declared below its users.
     */
    private ArrayList<byte[]> sectors = new ArrayList<>();

    /**
     * Cuts fileData into 4096-byte sectors, with a shorter last one; for example, 10000 bytes give
     * 4096, 4096 and 1808. An empty file gives no sectors, so the upload goes straight to the end
     * command.
     */
    private void splitFileIntoSectors() {
        sectors.clear();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(fileData);
            int len = 0;
            byte[] buffer = new byte[1024 * 4];
            while ((len = bais.read(buffer)) != -1) {
                // copyOf trims each sector to len and gives it its own array, since buffer is
                // reused.
                byte[] bytes = Arrays.copyOf(buffer, len);
                sectors.add(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.i(TAG, "IOException: " + e.toString());
        }
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        dispatchData(uuid, data);
    }

    /**
     * Sector acks arrive on the data characteristic and are queued;
     * start and end command acks arrive on the command characteristic.
     */
    @Override
    public void dispatchData(UUID uuid, byte[] datas) {
        // Data from the notify and status characteristics, or from any other UUID, is ignored.
        if (OtaUuids.OTA_DATA_UUID.equals(uuid)) {
            // put to queue
            sectorQueue.add(datas);
        } else if (OtaUuids.OTA_NOTIFY_UUID.equals(uuid)) {
            //do nothing
        } else if (OtaUuids.OTA_COMMAND_UUID.equals(uuid)) {
            parseCommandPacket(datas);
        } else if (OtaUuids.OTA_STATUS_UUID.equals(uuid)) {
            //do nothing
        }
    }

    @Override
    public void onBodyCompositionReceived(UUID uuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel) {

    }

    @Override
    public void onMtuChanged(int mtu) {
        // Read once when the upload starts to size its chunks; a later change does not alter the
        // chunk size already in use.
        this.mtuSize = mtu;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Only writes to the data characteristic release writeSector; command writes have no
        // waiter.
        UUID uuid = characteristic.getUuid();
        if (OtaUuids.OTA_DATA_UUID.equals(uuid)) {
            signalAck();
        }
    }

    @Override
    public void postCommandStart() {
        // The file size goes out as 4 bytes, low byte first: 10000 (0x2710) becomes 10 27 00 00,
        // and any bits above 32 are dropped.
        long fileSize = fileData.length;
        byte[] data = new byte[]{(byte) (fileSize & 0xFF), (byte) ((fileSize >> 8) & 0xFF),
                (byte) ((fileSize >> 16) & 0xFF), (byte) ((fileSize >> 24) & 0xFF)
        };
        byte[] packet = buildPacket(CMD_START, data);
        LogUtils.i(TAG, "postCommandStart: " + ByteUtils.toHexString(packet));
        // onStartCommandSent fires before the packet is sent; the device's start ack on the
        // command characteristic then triggers the upload.
        callback.onStartCommandSent();
        callback.sendData(OtaUuids.OTA_COMMAND_UUID, packet);
    }
}
