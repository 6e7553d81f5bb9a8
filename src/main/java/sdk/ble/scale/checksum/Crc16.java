/*
 * Computes a 16-bit CRC over a byte range, one bit at a time, without a lookup table.
 */
package sdk.ble.scale.checksum;

/**
 * CRC-16/CCITT（多项式 0x1021，初值 0）
 */
public final class Crc16 {

    private Crc16() {
    }

    public static int crc16(byte[] data) {
        return crc16(data, 0, data.length);
    }

    public static int crc16(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // For example, {0x01} gives 0x1021: the byte shifts up to bit 15, and the last
                // step shifts it out and XORs in the polynomial.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Bits shifted above bit 15 never move back down, so a single mask at the end gives the
        // 16-bit result.
        return crc & 0xFFFF;
    }
}
