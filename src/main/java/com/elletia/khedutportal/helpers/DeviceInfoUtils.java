/*
 * Static helpers that gather device and network details and turn raw data into text: hex encoding,
 * the first non-loopback IPv4 address, an interface's hardware address, UTF-8 bytes, random UUIDs,
 * the secure Android ID and whole-file reads. The methods are independent and share no state apart
 * from the BUFFER_SIZE constant used by loadFileAsString. Failed lookups come back as an empty
 * string or null rather than as exceptions. File read errors are the exception and are thrown to
 * the caller.
 */
package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceInfoUtils {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // FF rather than a sign-extended value. Values below 16 get a leading zero, so 10
            // gives 0A.
            int c = b & 0xFF;
            if (c < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(c).toUpperCase());
        }
        return sb.toString();
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Scans every interface in enumeration order and returns the first address that is
            // both non-loopback and IPv4; the flag argument does not change this. No match, or a
            // SocketException, yields an empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {

                        if (addr instanceof Inet4Address) {
                            return addr.getHostAddress();
                        }

                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getMACAddressByInterface(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // A null name matches the first enumerated interface. Otherwise names are compared
                // case-insensitively, and the loop stops at the first match.
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // A matched interface without a readable hardware address ends the search with an
                // empty string; later interfaces are not tried.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                // Each byte prints as two uppercase hex digits and a colon, and the trailing colon
                // is then removed. A six-byte address gives the form 0A:1B:2C:3D:4E:5F.
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static byte[] getUTF8Bytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getUUID()
    {
        UUID uuid=null;
        synchronized (DeviceInfoUtils.class) {
            uuid=UUID.randomUUID();
        }
        return uuid.toString();
    }

    public static String getUniqueDeviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // BUFFER SIZE (for both input stream and string buffer)
    private static final int BUFFER_SIZE = 1024;

    /**
     * Converts a file to a string
     */
    public static String loadFileAsString(String filename) throws java.io.IOException {
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(new FileInputStream(filename), BUFFER_SIZE);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(BUFFER_SIZE);

            byte[] buffer = new byte[BUFFER_SIZE];
            int read = -1;
            int progress = 0;
            boolean containsBom = false;
            // Only the first chunk is checked for the three-byte UTF-8 byte-order mark. When it is
            // found, those three bytes are skipped and the rest of the chunk is copied. progress
            // counts the bytes read so far, so later chunks are always copied whole.
            while ((read = inputStream.read(buffer)) != -1) {
                if ((progress == 0) &&
                        (buffer[0] == (byte) 0xEF) &&
                        (buffer[1] == (byte) 0xBB) &&
                        (buffer[2] == (byte) 0xBF)) {
                    containsBom = true;
                    byteArrayOutputStream.write(buffer, 3, (read - 3));
                } else {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                progress += read;
            }
            // Bytes that had the mark decode as UTF-8; all others decode with the platform default
            // charset.
            if (containsBom) {
                return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            } else {
                return new String(byteArrayOutputStream.toByteArray());
            }
        } finally {
            // Any exception from close is swallowed, so it cannot replace the returned string or
            // an exception thrown while reading.
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
