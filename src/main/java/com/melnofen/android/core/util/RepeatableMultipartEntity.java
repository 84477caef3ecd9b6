package com.melnofen.android.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.melnofen.logging.Logger;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Provides a multipart entity that always reports itself as "repeatable", logging
 * failures while writing or reading its content.
 */
public class RepeatableMultipartEntity extends MultipartEntity
{
    /**
     * Create the repeatable multipart entity
     * @param mode the mode to use for multipart creation
     */
    public RepeatableMultipartEntity(HttpMultipartMode mode)
    {
        super(mode);
    }

    /**
     * Always reports the entity as repeatable.
     */
    @Override
    public boolean isRepeatable()
    {
        // This is reported whatever the parts are. A client may then write the entity again, which
        // only works if every part can replay its content, as ResettableInputStreamBody does.
        return true;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException
    {
        try
        {
            super.writeTo(outstream);
        }
        catch (IOException e)
        {
            // The failure is logged and rethrown unchanged, so the caller still sees it.
            Logger.warn("Unable to writeTo from super", e);
            throw e;
        }
    }

    @Override
    public InputStream getContent() throws IOException
    {
        try
        {
            return super.getContent();
        }
        catch (RuntimeException e)
        {
            // Only unchecked exceptions are caught here. An IOException passes through without
            // being logged.
            Logger.warn("Unable to get content from super", e);
            throw e;
        }
    }
}
