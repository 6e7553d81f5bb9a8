/*
 * Runs the scale's Wi-Fi setup exchange over BLE on top of DoubleDecoder's decoding.
 * startWifiConfig checks the network name and secret, splits each into chunks and posts sendTask,
 * which sends start command 96 and resends it every 400 ms until a 97 reply cancels it. After
 * that, decode drives the exchange: each reply (97, 99, 101, 103) triggers the next write, so name
 * chunks go out as 98, command 100 opens the secret phase, and secret chunks go out as 102.
 * chunkIndex, retryCount and the chunk lists are shared by the posted task and decode. Replies 104
 * and 108 set result states, and 18 reports whether the scale supports Wi-Fi.
 */
package sdk.core.scale.decoder.dual;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.constant.BleUuids;
import scale.ble.device.measure.CommandBuilder;
import sdk.core.scale.util.ByteUtils;
import sdk.core.scale.wifi.WifiDecoder;

public class DoubleDecoderImpl extends DoubleDecoder implements WifiDecoder {

    private static final String TAG = "DoubleDecoderImpl";

    private static final long RETRY_DELAY_MS = 400L;

    /**
     * Start attempts left. It is reset to 3 when setup starts or a 97 ack arrives.
     */
    private int retryCount;

    /**
     * Set by startWifiConfig; null until its first accepted call, and replaced on each later one.
     */
    private ArrayList<byte[]> nameChunks;
    private ArrayList<byte[]> secretChunks;

    /**
     * Chunks already written in the current phase; sendNextChunk pre-increments it, so it also
     * equals the 1-based number of the last chunk sent. It is reset to 0 when the start command or
     * command 100 goes out.
     */
    private int chunkIndex;

    /**
     * Passed unchanged into command 100, which opens the secret phase.
     */
    private int authMode;
    private int encryptType;

    private Runnable sendTask;

    public DoubleDecoderImpl(BleScale mScale, BleUser mUser, DoubleDecoderCallback mCallback) {
        super(mScale, mUser, mCallback);
        retryCount = 3;
        sendTask = new Runnable() {
            @Override
            public void run() {
                // With retryCount 3 the start command goes out at about 0, 400 and 800 ms; the run
                // at 1200 ms finds 0 and sets state 21 without posting again.
                if (retryCount <= 0) {
                    LogUtils.log("已经发送了三次启动wifi配网的命令了");
                    setState(21);
                    return;
                }
                chunkIndex = 0;
                byte[] command = CommandBuilder.buildCommand(
                        96,
                        nameChunks.size()
                );
                // The start command carries the number of name chunks.
                decoderCallback.writeCommand(null, command);

                retryCount--;

                // Posts itself again; the loop ends when a 97 reply removes it or the attempts run
                // out.
                handler.postDelayed(sendTask, RETRY_DELAY_MS);
            }
        };
    }

    /**
     * Writes the chunk at chunkIndex from the name list (type 98) or the secret list (type 102),
     * numbered from 1, and advances chunkIndex. An empty list or an index past the end is logged
     * and nothing is sent, so no further reply arrives to move the exchange on.
     */
    private void sendNextChunk(UUID uuid, boolean isName) {
        int messageType;
        ArrayList<byte[]> values;
        if (isName) {
            values = nameChunks;
            messageType = 98;
        } else {
            values = secretChunks;
            messageType = 102;
        }

        if (values == null || values.isEmpty()) {
            LogUtils.error(TAG, "构建WIFI配网命令数据异常");
            return;
        }

        if (chunkIndex > values.size() - 1) {
            LogUtils.error(TAG, "构建WIFI配网命令条数异常");
            return;
        }

        byte[] chunkData = values.get(chunkIndex);
        int[] array = ByteUtils.toIntArray(chunkData);
        byte[] command = CommandBuilder.buildCommand(messageType, ++chunkIndex, array);
        decoderCallback.writeCommand(uuid, command);
    }

    /**
     * Runs the base decoding first, then dispatches on the first byte; in the replies handled here
     * byte 2 is the result, and any value other than 1 sets state 21, or 25 for command 108.
     */
    @RequiresApi(api = 18)
    @Override
    public void decode(UUID uuid, byte[] value) {
        super.decode(uuid, value);
        if (value == null) {
            return;
        }
        // One-byte packets on the ACK characteristic carry no command and are skipped.
        if (uuid.equals(BleUuids.ACK_UUID) && value.length == 1) {
            return;
        }
        byte command = value[0];
        switch (command) {
            case 108:
                byte result5 = value[2];
                if (1 != result5) {
                    setState(25);
                } else {
                    setState(24);
                }
                break;
            case 97:
                retryCount = 3;
                // Stops the resend loop of the start command.
                handler.removeCallbacks(sendTask);
                // 启动WIFI配网指令数据片段
                byte result3 = value[2];
                if (1 != result3) {
                    setState(21);
                    break;
                }
                sendNextChunk(uuid, true);
                break;
            case 99:
                // WIFI名字数据项
                byte result6 = value[2];
                if (1 != result6) {
                    setState(21);
                    break;
                }

                // No name chunk has been sent in this round, so the reply is ignored.
                if (nameChunks == null || chunkIndex == 0) {
                    break;
                }
                // Example: with 2 name chunks, the reply to chunk 2 finds chunkIndex 2 and opens
                // the secret phase instead of sending more.
                if (chunkIndex == nameChunks.size()) {
                    // 发送所有WIFI名字数据项完毕
                    LogUtils.debug(TAG, "发送所有设置wifi名字的命令");

                    if (secretChunks != null && !secretChunks.isEmpty()) {
                        // Reset so secret chunks are numbered from 1 again once the 101 reply
                        // arrives.
                        chunkIndex = 0;
                        byte[] command1 = CommandBuilder.buildCommand(
                                100,
                                secretChunks.size(),
                                authMode,
                                encryptType);
                        decoderCallback.writeCommand(uuid, command1);
                    } else {
                        setState(21);
                    }
                    break;
                }

                sendNextChunk(uuid, true);
                break;
            case 101:
                // 开始发送WIFI密码数据项
                byte result7 = value[2];
                if (1 != result7) {
                    setState(21);
                    break;
                }
                sendNextChunk(uuid, false);
                break;

            case 103:
                // WIFI密码项
                byte result1 = value[2];
                if (1 != result1) {
                    setState(21);
                    break;
                }

                if (secretChunks == null || chunkIndex == 0) {
                    break;
                }
                // The last secret chunk was acknowledged; nothing more is written, and the 104
                // reply below sets the result.
                if (chunkIndex == secretChunks.size()) {
                    // 发送所有WIFI密码项完毕
                    LogUtils.debug(TAG, "发送所有设置wifi秘钥的命令");
                    break;
                }

                sendNextChunk(uuid, false);
                break;

            case 18:
                // Shorter packets lack the byte 10 flag.
                if (value.length < 15) {
                    break;
                }
                // Tests bit 7 of byte 10; sign extension keeps this right, e.g. 0x80 is -128, -128
                // >> 7 is -1, and -1 & 1 is 1.
                boolean supportedWifi = ((value[10] >> 7) & 1) == 1;
                if (!supportedWifi) {
                    setState(23);
                }
                break;
            case 104:
                byte result8 = value[2];
                if (1 != result8) {
                    setState(21);
                } else {
                    setState(22);
                }
                // 回复确认
                byte[] command2 = CommandBuilder.buildCommand(105, value[2]);
                decoderCallback.writeCommand(uuid, command2);
                break;
        }
    }

    /**
     * Returns false with state 201 or 202 on bad input; otherwise sets state 20, resets the
     * attempts, queues sendTask and returns true before any reply arrives.
     */
    @Override
    public boolean startWifiConfig(@NonNull String name, @NonNull String secret, int authMode, int type) {
        // Checked despite @NonNull, because the annotation is not enforced at runtime.
        if (null == name) {
            setState(201);
            return false;
        }
        // A null or empty secret is replaced by a built-in eight-byte default, which passes the
        // length check below.
        if (TextUtils.isEmpty(secret)) {
            secret = "12345678";
        }
        // getBytes uses the platform default charset, so the limits below count encoded bytes, not
        // characters.
        byte[] ssidValue = name.getBytes();
        byte[] passwordValue = secret.getBytes();
        // Wi-Fi网络的名称最大长度为32字节
        if (ssidValue.length > 32) {
            setState(201);
            return false;
        }
        // Wi-Fi密码的长度为8-64字节
        if (passwordValue.length < 8 || passwordValue.length > 64) {
            setState(202);
            return false;
        }


        ArrayList<byte[]> newNameChunks = ByteUtils.splitBytes(ssidValue, 16, 16);
        ArrayList<byte[]> newSecretChunks = ByteUtils.splitBytes(passwordValue, 16, 16);
        // The lists are replaced only after both splits, discarding any earlier setup's chunks.
        nameChunks = newNameChunks;
        secretChunks = newSecretChunks;

        this.authMode = authMode;
        this.encryptType = type;

        setState(20);

        retryCount = 3;
        handler.post(sendTask);
        return true;
    }
}
