/*
 * Converts values to and from byte buffers in a tagged format. encodeMessage collects writeValue's
 * bytes into a direct buffer, and decodeMessage reads one value back with readValue. Each value
 * starts with a one-byte type tag, and lists and maps recurse for each element. Lengths use
 * writeSize's variable-width form. Numbers are written least-significant byte first, so reading
 * must use little-endian order.
 */
package codec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ble.AvailabilityState;

import messaging.Codec;

/**
 * Flutter's standard message encoding (little-endian; null 0, true 1, false 2, int 3, long 4,
 * double 6, string 7, bytes 8, list 12, map 13), plus AvailabilityState as type 129 and its raw value.
 */
public final class MessageCodec implements Codec {
    private static final int AVAILABILITY_STATE = 129;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message gives no buffer at all, while a null inside a list is written as the
        // single byte 0.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, message);
        // The buffer holds exactly the written bytes, and flip sets position 0 and the limit to
        // that size.
        ByteBuffer buffer = ByteBuffer.allocateDirect(out.size());
        buffer.put(out.toByteArray());
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // duplicate leaves the caller's buffer position alone; a fresh duplicate is big-endian, so
        // the order must be set to match writeInt.
        ByteBuffer in = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(in);
        if (in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    private void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(3);
            writeInt(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeInt(out, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            out.write(6);
            // Pads to an 8-byte boundary: a top-level double has its tag at offset 0, so 7 zero
            // bytes follow and the value starts at offset 8.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeInt(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String) {
            out.write(7);
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(8);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List<?>) value).size());
            for (Object element : (List<?>) value) {
                writeValue(out, element);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else if (value instanceof AvailabilityState) {
            out.write(AVAILABILITY_STATE);
            writeValue(out, ((AvailabilityState) value).raw);
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    /**
     * Writes the low bytes of value, lowest first; 258 with bytes 2 gives 0x02 then 0x01.
     */
    private static void writeInt(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /**
     * Sizes under 254 take one byte; 254 marks a 2-byte size and 255 a 4-byte size, so 300 becomes
     * 254, 0x2C, 0x01.
     */
    private static void writeSize(ByteArrayOutputStream out, int size) {
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xFFFF) {
            out.write(254);
            writeInt(out, size, 2);
        } else {
            out.write(255);
            writeInt(out, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeSize(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * Reads one tagged value at the current position and moves past it; any tag not listed throws.
     */
    private Object readValue(ByteBuffer in) {
        int type = in.get() & 0xFF;
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Rounds the position up to a multiple of 8, so 1 becomes 8 and 9 becomes 16,
                // skipping the encoder's padding.
                in.position((in.position() + 7) & ~7);
                return in.getDouble();
            case 7:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case 8:
                return readBytes(in);
            case 12: {
                int size = readSize(in);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                // LinkedHashMap keeps the encoded entry order; a repeated key keeps its last
                // value.
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted, type " + type);
        }
    }

    private static int readSize(ByteBuffer in) {
        int size = in.get() & 0xFF;
        if (size == 254) {
            // The mask reads the 2-byte size as unsigned, so 0xFFFF is 65535 rather than -1.
            return in.getShort() & 0xFFFF;
        }
        return size == 255 ? in.getInt() : size;
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[readSize(in)];
        in.get(bytes);
        return bytes;
    }
}
