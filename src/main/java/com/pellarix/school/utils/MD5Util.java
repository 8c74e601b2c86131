/*
 * Hashes a stream by reading it in 1024-byte chunks, then turns the 16 digest bytes into 32
 * lowercase hex characters. Each overload formats these the same way, one with String.format and
 * one with a manual loop, so both give the same text for the same input. The path overloads open a
 * FileInputStream and pass it to the matching stream overload, which owns it from then on and
 * closes it. A failure while hashing prints a stack trace and returns an empty string instead of
 * throwing.
 */
package com.pellarix.school.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5 of files or streams as lowercase hex. The stream overloads close the stream, whether or not
 * it could be read through.
 */
public class MD5Util {

    /**
     * A missing or unreadable path throws FileNotFoundException here, before any hashing starts.
     */
    public static String md5HashCode(String filePath) throws FileNotFoundException {
        InputStream fis = new FileInputStream(filePath);
        return md5HashCode(fis);

    }

    public static String md5HashCode32(String filePath) throws FileNotFoundException {
        InputStream fis = new FileInputStream(filePath);
        return md5HashCode32(fis);

    }

    public static String md5HashCode(InputStream fis) {

        try {

            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] buffer = new byte[1024];
            int length = -1;
            // The last read can return fewer than 1024 bytes, so update takes only the first
            // length bytes of the buffer.
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, length);
            }

            byte[] bytes = md.digest();

            // Signum 1 keeps the value non-negative; %032x pads the leading zeros back, so a
            // digest whose first byte is 0x0a yields 32 characters that start with "0a".
            BigInteger bigInt = new BigInteger(1, bytes);

            return String.format("%032x", bigInt);
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            close(fis);
        }

        // This line is reached only after a caught exception. A real digest is always 32
        // characters, so callers can treat "" as a failure.
        return "";
    }

    public static String md5HashCode32(InputStream fis) {

        try {

            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, length);
            }

            byte[] bytes = md.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // The & 0xff turns a signed byte into a value from 0 to 255, for example -1 into
                // 255, which becomes "ff". Values below 16 get a leading "0", so 10 becomes "0a"
                // and the total stays 32 characters.
                int a = bytes[i] & 0xff;
                if (a < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(a));
            }
            return hexString.toString();
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            close(fis);
        }

        return "";
    }

    /**
     * An IOException on close is printed and swallowed, so it never replaces the hash or the ""
     * result.
     */
    private static void close(InputStream fis) {
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
