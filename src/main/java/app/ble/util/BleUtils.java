/*
 * Gathers independent static helpers: blank and null-safe string checks, Triple DES encryption,
 * hex dumps, ByteBuffer concatenation and 8-byte length-and-name framing, ceiling division and
 * logarithm, SHA-1 hex, gzip-plus-Base64 packing, duration formatting, BLE scan filter building
 * and registration of aspect-ratio strategy message channels. The class has no fields of its own,
 * and getAdapterHelper alone fills static singletons held by FontConfig and MethodCall. Failures
 * are handled per method: several swallow them and return null or an empty string,
 * buildScanFilters rethrows them as plugin errors, and runWithResult stores them on the returned
 * future.
 */
package app.ble.util;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.os.Environment;
import android.os.ParcelUuid;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ble.ManufacturerDataFilter;
import ble.PluginErrors;
import ble.ResultCode;
import ble.ScanFilterConfig;
import call.MethodCall;
import collections.CollectionUtils;
import crypto.IvFactory;
import future.CompleterFuture;
import future.FutureCompleter;
import future.FutureResolver;
import future.PendingFuture;
import app.holder.ObjectHolder;
import messaging.Codec;
import messaging.Messenger;
import pigeon.AspectRatioStrategyApi;
import pigeon.AspectRatioStrategyHandler;
import pigeon.FontConfig;
import app.plugin.bridge.PluginHandler;
import unnamed.DefaultCodec;

public abstract class BleUtils implements FutureResolver {
    /**
     * Clears the JVM system property named channelName, then removes .SystemConfig/<channelName>
     * under the external storage root. Returns "" when that file existed and delete was called,
     * whatever delete reported, and null in every other case; errors from both steps are
     * swallowed, so callers see only the return value.
     */
    public static String deleteConfigFile(String channelName) {
        try {
            System.clearProperty(channelName);
        } catch (Throwable e) {

        }
        String configPath = "";
        // isBlank("") is true, so this block always runs and configPath ends as null unless the
        // early return fires.
        if (isBlank("")) {
            String configFilePathName = ".SystemConfig" + File.separator + channelName;
            try {
                if (StorageAccess.isAvailable()) {
                    String globFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File configFile = new File(globFilePath, configFilePathName);
                    if (configFile.exists()) {
                        configFile.delete();
                        return "";
                    }
                }
            } catch (Exception exception) {

            }
            configPath = null;
        }
        return configPath;
    }

    /**
     * A null map, a missing key and a null value all yield "", so callers never get null; a
     * non-String value makes the cast throw ClassCastException.
     */
    public static String getOrEmpty(String key, Map map) {
        if (map != null) {
            String value = (String) map.get(key);
            if (value != null)
                return value;
        }
        return "";
    }

    /**
     * Null, empty and whitespace-only strings count as blank; the loop returns false at the first
     * non-whitespace char, so "  a" stops at index 2.
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            int i = 0;

            for (int length = str.length(); i < length; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Two nulls are equal, and a null never equals a non-null string.
     */
    public static boolean equalsNullable(String newId, String SizeF) {
        return newId == null ? SizeF == null : newId.equals(SizeF);
    }

    /**
     * Triple DES in CBC mode with PKCS5 padding; the key is videoKey's bytes in the platform
     * default charset, so a key length the provider rejects ends like any other failure. Wrong
     * key, bad padding or null input all return null instead of throwing.
     */
    public static byte[] decryptDesede(String videoKey, String iv, byte[] encBytes) {
        try {
            SecretKeySpec key = new SecretKeySpec(videoKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(IvFactory.create(cipher, iv));
            // Mode 2 is Cipher.DECRYPT_MODE; the IV bytes come from IvFactory for this cipher and
            // iv string.
            cipher.init(2, key, ivSpec);
            return cipher.doFinal(encBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null context; otherwise builds the FontConfig singleton once and returns
     * it on later calls. The MethodCall it wires into FontConfig is created under a lock on
     * MethodCall.class, so packageName only matters when MethodCall is first created.
     */
    public static FontConfig getAdapterHelper(Context context, String packageName) {
        if (context == null) {
            return null;
        } else {
            if (FontConfig.instance == null) {
                MethodCall methodCall;
                synchronized (MethodCall.class) {
                    if (MethodCall.instance == null) {
                        MethodCall.instance = new MethodCall(context, packageName);
                    }
                    methodCall = MethodCall.instance;
                }
                FontConfig.methodCall = methodCall;
                FontConfig.instance = new FontConfig(13);
            }
            return FontConfig.instance;
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Mirror of decryptDesede with the same key, IV and padding rules; mode 1 is
     * Cipher.ENCRYPT_MODE, and any failure returns null.
     */
    public static byte[] encryptDesede(String videoKey, String iv, byte[] encBytes) {
        try {
            SecretKeySpec key = new SecretKeySpec(videoKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(IvFactory.create(cipher, iv));
            cipher.init(1, key, ivSpec);
            return cipher.doFinal(encBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Renders the remaining bytes as space-separated uppercase hex pairs, e.g. 0x0A, 0xFF give "0A
     * FF"; a null buffer gives the text "null" and an empty one gives "".
     */
    public static String toHexDump(ByteBuffer buffer) {
        if (buffer == null) {
            return "null";
        }
        int position = buffer.position(); // Save current position
        try {
            int remaining = buffer.remaining();
            byte[] byteArray = new byte[remaining];
            buffer.get(byteArray); // Get remaining bytes from buffer

            StringBuilder hexDump = new StringBuilder();
            for (int i = 0; i < byteArray.length; i++) {
                hexDump.append(String.format("%02X ", byteArray[i]));

            }
            return hexDump.toString().trim();
        } finally {
            // Reset buffer position to the original position
            buffer.position(position);
        }
    }

    /**
     * Concatenates multiple ByteBuffers into one.
     *
     * @param buffers the ByteBuffers to concatenate
     * @return the concatenated ByteBuffer
     */
    public static ByteBuffer concatBuffers(ByteBuffer... buffers) {
        // For sources with 3 and 5 remaining bytes the result has capacity 8, position 0 and limit
        // 8; a null element throws NullPointerException before allocation.
        int totalLength = 0;

        // Calculate the total length of the concatenated buffer
        for (ByteBuffer buffer : buffers) {
            totalLength += buffer.remaining();
        }

        // Allocate a new ByteBuffer to hold the concatenated data
        ByteBuffer mergedBuffer = ByteBuffer.allocate(totalLength);

        // Copy data from each buffer into the merged buffer
        for (ByteBuffer buffer : buffers) {
            // put drains each source, leaving its position at its limit, so a caller that reuses a
            // source must duplicate it first.
            mergedBuffer.put(buffer);
        }

        // Reset the position to start from the beginning
        mergedBuffer.flip();

        return mergedBuffer;
    }

    /**
     * Integer division rounded toward positive infinity; mode is fixed to CEILING, so only that
     * case runs. 7/2 gives div 3, rem 1, signum +1, result 4; -7/2 gives div -3, rem -1, signum
     * -1, result -3. A zero divisor throws, and Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE
     * with rem 0.
     */
    public static int divideCeiling(int p, int q) {
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        } else {
            int div = p / q;
            int rem = p - q * div;
            if (rem != 0) {
                // The arithmetic shift smears the sign bit of p^q, and ORing with 1 turns it into
                // +1 when p and q share a sign and -1 otherwise.
                int signum = 1 | (p ^ q) >> 31;
                RoundingMode mode = RoundingMode.CEILING;
                switch (mode) {
                    case CEILING:
                        if (signum <= 0) {
                            return div;
                        }
                        break;
                    case FLOOR:
                        if (signum >= 0) {
                            return div;
                        }
                        break;
                    case UNNECESSARY:
                        if (rem != 0) {
                            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                        }
                        return div;
                    case DOWN:
                        return div;
                    case UP:
                        break;
                    case HALF_DOWN:
                    case HALF_UP:
                    case HALF_EVEN:
                        int absRem = Math.abs(rem);
                        int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                        if (cmpRemToHalfDivisor == 0) {
                            return div;
                        } else if (cmpRemToHalfDivisor <= 0) {
                            return div;
                        }
                        break;
                    default:
                        throw new AssertionError();
                }

                return div + signum;
            } else {
                return div;
            }
        }
    }

    /**
     * Returns the 40-char lowercase hex SHA-1 of the UTF-8 bytes, or null for null or blank input
     * and any digest failure.
     */
    public static String sha1Hex(String toSha1Hex) {
        String hexString = null;
        try {
            if (!isBlank(toSha1Hex)) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                messageDigest.update(toSha1Hex.getBytes("UTF-8"));
                byte[] bytes = messageDigest.digest();
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    hex.append(String.format("%02x", bytes[i]));
                }
                hexString = hex.toString();
            }
        } catch (Exception exception) {
        }

        return hexString;
    }

    /**
     * Gzips the UTF-8 bytes of text behind a 4-byte little-endian length prefix and Base64-encodes
     * the whole with URL-safe letters; without NO_WRAP, Android's encoder also breaks lines and
     * appends a newline. Null text or any I/O failure returns "".
     */
    public static String compressToBase64(String text) {
        String base64 = "";

        try {
            // Little-endian length of the uncompressed text
            byte[] prefix = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();

            ByteArrayOutputStream bos = new ByteArrayOutputStream(text.length());
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(text.getBytes("UTF-8"));
            // The gzip stream must be closed before bos is read, since close writes the remaining
            // deflate data and trailer; reading earlier would give a truncated archive.
            gzip.close();
            bos.close();

            byte[] compressedWithPrefix = new byte[bos.toByteArray().length + prefix.length];
            System.arraycopy(prefix, 0, compressedWithPrefix, 0, prefix.length);
            System.arraycopy(bos.toByteArray(), 0, compressedWithPrefix, prefix.length, bos.toByteArray().length);

            base64 = Base64.encodeToString(compressedWithPrefix, Base64.URL_SAFE);
        } catch (Exception exception) {
            return "";
        }
        return base64;
    }

    /**
     * Links a FutureCompleter, holding a fresh pending cancellation future, and a CompleterFuture
     * both ways, then hands the completer to resolver.attach. The tag defaults to the resolver's
     * class and is replaced by any non-null value attach returns; an exception from attach is
     * stored on the returned future instead of propagating.
     */
    public static CompleterFuture runWithResult(FutureResolver resolver) {
        FutureCompleter snapshot;
        snapshot = new FutureCompleter();
        snapshot.cancellationFuture = new PendingFuture();

        CompleterFuture task;
        task = new CompleterFuture(snapshot);

        snapshot.future = task;
        snapshot.tag = resolver.getClass();

        try {
            Object tag = resolver.attach(snapshot);
            if (tag != null) {
                snapshot.tag = tag;
            }
        } catch (Exception e) {
            task.setException(e);
        }

        return task;
    }

    /**
     * Base-2 logarithm of a positive int rounded up; mode is fixed to CEILING, so that branch
     * answers with the bit length of x-1: x=5 gives 32 - 29 = 3, x=8 gives 32 - nlz(7) = 3, x=1
     * gives 32 - nlz(0) = 0.
     */
    public static int log2Ceiling(int x) {
        RoundingMode mode = RoundingMode.CEILING;
        if (x > 0) {
            switch (mode) {
                case UNNECESSARY:
                    // x must be a power of two
                    if (!(x > 0 & (x - 1 & x) == 0)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case FLOOR:
                case DOWN:
                    break;
                case CEILING:
                case UP:
                    return 32 - Integer.numberOfLeadingZeros(x - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    return 31 - leadingZeros + (~~((-1257966797 >>> leadingZeros) - x) >>> 31);
                default:
                    throw new AssertionError();
            }
            return 31 - Integer.numberOfLeadingZeros(x);
        }
        // Non-positive x is reported through PluginHandler.throwIllegalArgumentMessage with the
        // offending value in the message.
        PluginHandler.throwIllegalArgumentMessage("x (" + x + ") must be > 0");
        return 0;
    }

    /**
     * Splits milliseconds by subtracting each larger unit, so 3723004 gives "01:02:03.004". Hours
     * are not wrapped at 24 and widen past two digits, negative input yields negative fields, and
     * Locale.US keeps ASCII digits.
     */
    public static String formatDuration(long durationMillis) {
        long hours, minutes, seconds, milliseconds;

        hours = durationMillis / TimeUnit.HOURS.toMillis(1);
        minutes = (durationMillis - TimeUnit.HOURS.toMillis(hours)) / TimeUnit.MINUTES.toMillis(1);
        seconds = (durationMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)) / TimeUnit.SECONDS.toMillis(1);
        milliseconds = (durationMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds));

        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
    }

    /**
     * Binds five aspect-ratio strategy channels on binaryMessenger, each served by an
     * AspectRatioStrategyHandler whose index 0 to 4 selects the API call. A null api clears the
     * handler on every channel, and the codec then falls back to DefaultCodec.
     */
    public static void setUpAspectRatioStrategy(Messenger binaryMessenger, AspectRatioStrategyApi api) {
        Codec codec;
        codec = api != null ? api.pigeonRegistrar.getCodec() : new DefaultCodec(1);
        // <channelPrefix>.<type>.<methodName>

        ObjectHolder defaultConstructorHolder = new ObjectHolder(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_defaultConstructor", codec, null, 8, false);
        if (api != null) {
            defaultConstructorHolder.setChannelHandler(new AspectRatioStrategyHandler(api, 0));
        } else {
            defaultConstructorHolder.setChannelHandler(null);
        }

        ObjectHolder fallbackAuto16x9Holder = new ObjectHolder(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.ratio_16_9FallbackAutoStrategy", codec, null, 8, false);
        if (api != null) {
            fallbackAuto16x9Holder.setChannelHandler(new AspectRatioStrategyHandler(api, 1));
        } else {
            fallbackAuto16x9Holder.setChannelHandler(null);
        }

        ObjectHolder fallbackAuto4x3Holder = new ObjectHolder(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.ratio_4_3FallbackAutoStrategy", codec, null, 8, false);
        if (api != null) {
            fallbackAuto4x3Holder.setChannelHandler(new AspectRatioStrategyHandler(api, 2));
        } else {
            fallbackAuto4x3Holder.setChannelHandler(null);
        }

        ObjectHolder fallbackRuleHolder = new ObjectHolder(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.getFallbackRule", codec, null, 8, false);
        if (api != null) {
            fallbackRuleHolder.setChannelHandler(new AspectRatioStrategyHandler(api, 3));
        } else {
            fallbackRuleHolder.setChannelHandler(null);
        }

        ObjectHolder preferredAspectRatioHolder = new ObjectHolder(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.getPreferredAspectRatio", codec, null, 8, false);
        if (api != null) {
            preferredAspectRatioHolder.setChannelHandler(new AspectRatioStrategyHandler(api, 4));
        } else {
            preferredAspectRatioHolder.setChannelHandler(null);
        }
    }

    /**
     * Builds one filter per service UUID, then one per manufacturer data filter; Android reports a
     * result that matches any filter in the list. Null data becomes an empty array and mask is
     * applied only when present. The first bad entry aborts with a PluginErrors exception,
     * INVALID_SERVICE_UUID for services and FAILED for manufacturer data.
     */
    public static final List<ScanFilter> buildScanFilters(ScanFilterConfig scanRequest, List<UUID> serviceUUID) {
        List<ScanFilter> scanFilters = new ArrayList<>();
        for (UUID service : serviceUUID) {
            try {
                scanFilters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(service)).build());
                Log.e("UniversalBlePlugin", "scanFilters: " + service);

            } catch (Exception e) {
                Log.e("UniversalBlePlugin", e.toString());
                throw PluginErrors.create(ResultCode.INVALID_SERVICE_UUID, "Invalid serviceId: " + service, e.toString());
            }
        }
        // companyId is a long narrowed to int below, so only its low 32 bits reach the filter.
        for (ManufacturerDataFilter manufacturer : (List<ManufacturerDataFilter>) scanRequest.manufacturerDataFilters) {
            try {
                long id = manufacturer.companyId;
                byte[] data = manufacturer.data;
                if (data == null) {
                    data = new byte[0];
                }
                byte[] mask = manufacturer.mask;
                if (mask == null) {
                    scanFilters.add(new ScanFilter.Builder().setManufacturerData((int) id, data).build());
                } else {
                    scanFilters.add(new ScanFilter.Builder().setManufacturerData((int) id, data, mask).build());

                }
            } catch (Exception e) {
                Log.e("UniversalBlePlugin", e.toString());
                throw PluginErrors.create(ResultCode.FAILED, "Invalid manufacturerData: " + manufacturer.companyId + " " + manufacturer.data + " " + manufacturer.mask, e.toString());
            }

        }
        return CollectionUtils.toList(scanFilters);
    }

    /**
     * The length field is big-endian, ByteBuffer's default, and counts the 8 header bytes, so
     * payloads of 10 and 6 bytes give 24. channel must encode to at least 4 UTF-8 bytes or the put
     * throws IndexOutOfBoundsException, and each payload is drained.
     */
    public static ByteBuffer encodeMessage(String channel, List<ByteBuffer> args) {
        // Layout: 4-byte total length, first 4 bytes of the channel name, then every payload
        int totalLength = 8;

        for (int i = 0; i < args.size(); i++) {
            totalLength += args.get(i).remaining();

        }
        ByteBuffer mergedBuffer = ByteBuffer.allocate(totalLength);
        mergedBuffer.putInt(totalLength);

        mergedBuffer.put(channel.getBytes(StandardCharsets.UTF_8), 0, 4);

        for (int i = 0; i < args.size(); i++) {
            mergedBuffer.put(args.get(i));
        }

        mergedBuffer.flip();

        return mergedBuffer;
    }

    /**
     * Frames one buffer with the same header as encodeMessage: big-endian total length, then the
     * first 4 UTF-8 bytes of parent. A 16-byte body gives a length field of 24; parent shorter
     * than 4 bytes throws, and mergedBuffer is left at its limit.
     */
    public static ByteBuffer wrapWithHeader(String parent, ByteBuffer mergedBuffer) {
        byte[] fileNameBytes = parent.getBytes(StandardCharsets.UTF_8);
        ByteBuffer mergedBufferWithHeader = ByteBuffer.allocate(8 + mergedBuffer.remaining());
        int pos = mergedBuffer.remaining() + 8;
        mergedBufferWithHeader.putInt(pos);
        mergedBufferWithHeader.put(fileNameBytes, 0, 4); // Put filename first
        mergedBufferWithHeader.put(mergedBuffer); // Then put the merged buffer
        mergedBufferWithHeader.flip();
        return mergedBufferWithHeader;
    }
}
