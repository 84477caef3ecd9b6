/*
 * Reads a whole character stream line by line, either into a String or logged and repacked as an
 * in-memory byte stream. Both methods log an IOException and return null.
 */
package com.melnofen.android.core.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import com.melnofen.logging.Logger;

public class StreamUtils
{
    /**
     * Converts an <code>InputStream</code> into a String.
     * 
     * @param is The input stream to convert.
     * @return The input stream as a String.
     */
    public static String readStream(InputStream is)
    {
        try {
            // Decodes with the platform default charset. Each line gets "\n" appended, so "a\r\nb"
            // becomes "a\nb\n".
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }

            return sb.toString();

        } catch (IOException e) {
            Logger.error("Unable to slurp inputstream", e);
        }

        return null;
    }

    /**
     * Consumes the given stream completely. Callers must read from the returned stream, whose
     * bytes come from String.getBytes on each line in the default charset.
     */
    public static InputStream logAndWrapStream(String prefix, InputStream is)
    {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            List<Byte> byteList = CollectionUtils.newArrayList();

            String line = null;

            while ((line = bufferedReader.readLine()) != null) {
                Logger.warn(prefix + line + "\n");

                byte[] output = line.getBytes();
                for (byte b : output) {
                    byteList.add(Byte.valueOf(b));
                }
            }

            // Copies the boxed byte list into a plain array for ByteArrayInputStream.
            byte[] byteArray = new byte[byteList.size()];
            int i = 0;
            for (byte b : byteList) {
                byteArray[i++] = b;
            }

            return new ByteArrayInputStream(byteArray);

        } catch (IOException e) {
            Logger.error("Unable to log inputstream", e);
        }

        return null;
    }
}
