/*
 * A multipart body built from a stream that rewinds the stream whenever it is fetched, so the same
 * bytes can be written again. If the rewind fails, it is logged and the stream is returned as it
 * is.
 */
package com.melnofen.android.core.util;

import java.io.IOException;
import java.io.InputStream;

import com.melnofen.logging.Logger;

import org.apache.http.entity.mime.content.InputStreamBody;

/**
 * An InputStreamBody that resets its stream each time the stream is requested
 */
public class ResettableInputStreamBody extends InputStreamBody
{
    public ResettableInputStreamBody(InputStream stream, String fileName)
    {
        super(stream, fileName);
    }

    @Override
    public InputStream getInputStream()
    {
        InputStream stream = super.getInputStream();
        try
        {
            // Returns to the last mark; without mark support or a mark this throws.
            stream.reset();
        }
        catch (IOException e)
        {
            Logger.error("Unable to reset InputStream", e);
        }

        return stream;
    }
}
