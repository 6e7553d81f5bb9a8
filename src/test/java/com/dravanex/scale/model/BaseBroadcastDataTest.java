/*
 * Feeds hand-built, otherwise zero-filled frames to BaseBroadcastData.parse for types 120, 121 and
 * 125 and checks the decoded weight, unit, steadiness, resistance, measure code and partner tail.
 * It also covers the null results for short, null or unknown input. A last test checks BleUser's
 * age clamping.
 */
package com.dravanex.scale.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BaseBroadcastDataTest {

    @Test
    public void type121FrameGivesWeightUnitResistanceAndMeasureCode() {
        // 31 bytes is the shortest type-121 frame that parses; 30 gives null below.
        byte[] frame = new byte[31];
        frame[20] = 0x05;              // steady, unit bits 2
        frame[21] = (byte) 0x8F;       // weight 0x198F = 6543 -> 65.43
        frame[22] = 0x19;
        frame[23] = (byte) 0xF4;       // resistance 0x01F4 = 500
        frame[24] = 0x01;
        frame[29] = 0x12;              // measure code 0x1234
        frame[30] = 0x34;
        // Weight and resistance are read low byte first and the measure code high byte first; 6543
        // / 100 = 65.43.
        BaseBroadcastData data = BaseBroadcastData.parse(frame, 121);
        assertEquals(65.43, data.getWeight(), 1e-9);
        assertEquals(2, data.getUnitType());
        assertTrue(data.isSteady());
        assertEquals(500, data.getResistanceValue());
        assertEquals(0x1234, data.getMeasureCode());
    }

    @Test
    public void unsteadyFrameKeepsNoResistanceAndUnitZeroFallsBackToOne() {
        byte[] frame = new byte[31];
        // The resistance low byte is set, but the frame is not steady, so resistance stays 0; unit
        // bits of 0 are reported as unit 1.
        frame[23] = (byte) 0xF4;
        BaseBroadcastData data = BaseBroadcastData.parse(frame, 120);
        assertFalse(data.isSteady());
        assertEquals(1, data.getUnitType());
        assertEquals(0, data.getResistanceValue());
    }

    @Test
    public void type125KitchenFrameKeepsRawWeightAndMacTail() {
        // Type 125 keeps its weight unscaled, read high byte first: 0x012C = 300.
        byte[] frame = new byte[27];
        frame[16] = 0x33;
        frame[17] = 0x22;
        frame[18] = 0x11;
        frame[19] = 0x01;              // raw weight 0x012C = 300
        frame[20] = 0x2C;
        frame[24] = (byte) 0x90;       // steady (bit 7), peel (bit 4)
        BaseBroadcastData data = BaseBroadcastData.parse(frame, 125);
        assertEquals(300.0, data.getWeight(), 1e-9);
        // Bytes 16 to 18 are read in reverse to give "112233".
        assertEquals("112233", data.getAppMac());
        assertTrue(data.isPeel());
        assertTrue(data.isSteady());
    }

    @Test
    public void shortFramesAndUnknownTypesGiveNull() {
        // 30 bytes are too short for type 121 and 16 too short for 123, type 99 is unknown, and
        // null input also gives null.
        assertNull(BaseBroadcastData.parse(new byte[30], 121));
        assertNull(BaseBroadcastData.parse(new byte[16], 123));
        assertNull(BaseBroadcastData.parse(new byte[31], 99));
        assertNull(BaseBroadcastData.parse(null, 121));
    }

    @Test
    public void userAgeIsClampedToThreeAndEighty() {
        BleUser user = new BleUser();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        user.setBirthday(calendar.getTime());
        assertEquals(3, user.getAge());
        // The calendar is already one year back, so this makes the birthday 100 years ago, which
        // is clamped down to 80.
        calendar.add(Calendar.YEAR, -99);
        user.setBirthday(calendar.getTime());
        assertEquals(80, user.getAge());
        // A fresh calendar; the two extra days put this year's birthday in the past, so the age is
        // a full 30.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -30);
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        user.setBirthday(calendar.getTime());
        assertEquals(30, user.getAge());
    }
}
