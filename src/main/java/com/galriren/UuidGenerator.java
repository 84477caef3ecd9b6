/*
 * Builds a 16-byte identifier when constructed. It packs in the current time, a counter shared by
 * all instances, the process ID and a per-device value kept in shared preferences. toString
 * renders it as uppercase hex split into groups of 12, 4, 4 and 12 characters.
 */
package com.galriren;

import android.content.SharedPreferences;
import android.os.Process;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.UUID;

// Generates a UUID.
final class UuidGenerator {
    private byte[] uuidBytes;
    /**
     * Static, so the count runs across every instance in the process; it is updated only under the
     * class lock.
     */
    private static int sequence = 0;

    // Creates a UUID.
    public UuidGenerator() {
        uuidBytes = new byte[16];

        // [0:3] Seconds of the timestamp
        // [4:5] Milliseconds of the timestamp
        writeTimestamp(uuidBytes);

        // [6:7] Sequence number
        writeSequence(uuidBytes);

        // [8:9] Process ID
        byte[] bytes = toShortBytes((new Integer(Process.myPid()).shortValue()));
        // The process ID is cut to its low 16 bits.
        uuidBytes[8] = bytes[0]; uuidBytes[9] = bytes[1];

        // [10:15] Device ID, created once and stored in the preferences
        byte[] uuidBytes = this.uuidBytes;
        SharedPreferences preferences = CrashUtils.getPreferences();
        String string = preferences.getString("com.crashlytics.clsuuid_device_id", null);
        // The first call on a device stores a random UUID as 32 hex digits with dashes removed, so
        // later calls reuse the same device value.
        if (string == null) {
            string = UUID.randomUUID().toString().replaceAll("-", "");
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("com.crashlytics.clsuuid_device_id", string);
            edit.commit();
        }

        // longValue keeps the low 64 bits, and toIntBytes then keeps the low 32; bytes 14-15 take
        // the low 16 bits, the same bits that fill bytes 12-13.
        BigInteger uuidInteger = new BigInteger(string, 16);
        byte[] uuidIntBytes = toIntBytes(uuidInteger.longValue());
        uuidBytes[10] = uuidIntBytes[0];
        uuidBytes[11] = uuidIntBytes[1];
        uuidBytes[12] = uuidIntBytes[2];
        uuidBytes[13] = uuidIntBytes[3];

        uuidBytes[14] = toShortBytes(uuidInteger.shortValue())[0];
        uuidBytes[15] = toShortBytes(uuidInteger.shortValue())[1];
    }

    // Writes the timestamp into the UUID.
    private synchronized void writeTimestamp(byte[] bytes) {
        Date date = new Date();
        long millis = date.getTime();
        // For example, 1234 ms gives secs 1 and ms 234, so ms always fits in two bytes.
        long secs = millis / 1000;
        long ms = millis % 1000;

        byte[] bytes1 = toIntBytes(secs);
        bytes[0] = bytes1[0];
        bytes[1] = bytes1[1];
        bytes[2] = bytes1[2];
        bytes[3] = bytes1[3];

        byte[] bytes2 = toShortBytes(ms);
        bytes[4] = bytes2[0];
        bytes[5] = bytes2[1];
    }

    // Writes the sequence, incrementing per UUID.
    private synchronized void writeSequence(byte[] bytes) {
        int value;
        synchronized (UuidGenerator.class) {
            // Pre-increment makes the first identifier use 1; casting to short wraps the count
            // after 32767.
            value = ++sequence;
        }
        byte[] bytes1 = toShortBytes(new Long(value).shortValue());
        bytes[6] = bytes1[0];
        bytes[7] = bytes1[1];
    }

    // Big-endian.
    private static byte[] toIntBytes(long l) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt((int) l);
        // A new ByteBuffer is already big-endian, so 0x01020304 comes out as 01 02 03 04.
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(0);
        return buffer.array();
    }

    private static byte[] toShortBytes(long l) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) l);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < uuidBytes.length; i++) {
            byte b = uuidBytes[i];
            // The high nibble is written first, so byte 0xA5 becomes "A5".
            buffer.append("0123456789ABCDEF".charAt((b & 0xF0) >> 4));
            buffer.append("0123456789ABCDEF".charAt(b & 0x0F));
            if (i == 5 || i == 7 || i == 9) {
                buffer.append("-");
            }
        }

        return buffer.toString();
    }
}
