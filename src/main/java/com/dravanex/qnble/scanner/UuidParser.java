/*
 * Expands an advertised service UUID of 2, 4 or 16 little-endian bytes into a full UUID. It throws
 * IllegalArgumentException for null or any other length.
 */
package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * 把广播包里的 16/32/128 位服务 UUID（低位在前）转成完整的 UUID
 */
public final class UuidParser {

    /** 蓝牙基础 UUID 0000xxxx-0000-1000-8000-00805F9B34FB */
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private UuidParser() {
    }

    public static ParcelUuid parseUuidFrom(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int length = uuidBytes.length;
        if (length != 2 && length != 4 && length != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
        if (length == 16) {
            // Little-endian reads reverse each 8-byte half: bytes 0 to 7 become the least
            // significant half, and bytes 8 to 15 the most significant.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long lsb = buf.getLong(0);
            long msb = buf.getLong(8);
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid = (uuidBytes[0] & 0xFF) | ((uuidBytes[1] & 0xFF) << 8);
        if (length == 4) {
            // Each byte is cast to long before shifting, since an int shift by 24 would
            // sign-extend a top byte of 0x80 or more.
            shortUuid |= ((long) (uuidBytes[2] & 0xFF) << 16) | ((long) (uuidBytes[3] & 0xFF) << 24);
        }
        // Example: bytes {34, 12} give 0x1234, and adding 0x1234 << 32 gives
        // 00001234-0000-1000-8000-00805F9B34FB. The base's top 32 bits are zero, so the sum never
        // carries.
        long msb = BASE_UUID.getMostSignificantBits() + (shortUuid << 32);
        return new ParcelUuid(new UUID(msb, BASE_UUID.getLeastSignificantBits()));
    }
}
