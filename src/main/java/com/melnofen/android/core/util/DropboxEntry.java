package com.melnofen.android.core.util;

import android.content.Context;

import com.melnofen.logging.Logger;

import java.io.InputStream;
import java.util.Date;

/**
 * A RemoteEntry representing a Dropbox entity.
 */
public class DropboxEntry extends RemoteEntry {
    /**
     * Both fields are set only by the public constructor; the private constructor leaves them
     * null.
     */
    private com.dropbox.client2.g metadata;
    private com.dropbox.client2.a_2 dropboxApi;

    private DropboxEntry() {
    }

    /**
     * Constructs a DropboxEntry from Dropbox entry metadata.
     *
     * @param metadata the Dropbox entry metadata
     * @param api      the Dropbox API object, required if any operations will require further calls to Dropbox,
     *                 such as opening a stream
     */
    public DropboxEntry(com.dropbox.client2.g metadata, com.dropbox.client2.a_2 api) {
        this();
        this.metadata = metadata;
        this.dropboxApi = api;
    }

    /**
     * Returns a cache directory for storing temporary data associated with Dropbox.
     *
     * @param context the context used to access directories
     * @return the cache directory for Dropbox data
     */
    public static String getDropboxCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and then this
        // line throws NullPointerException.
        return context.getExternalCacheDir().getAbsolutePath() + "/Dropbox";
    }

    /**
     * Returns the Dropbox API object associated with this entry.  It is used for further operations on the
     * Dropbox entry, such as loading its thumbnail.
     *
     * @return the Dropbox API object
     */
    public com.dropbox.client2.a_2 getApi() {
        return dropboxApi;
    }

    /**
     * Gets the raw metadata associated with this Dropbox entry.
     *
     * @return the metadata associated with this entry
     */
    public com.dropbox.client2.g getMetadata() {
        return metadata;
    }

    @Override
    public long getSize() {
        return metadata.a;
    }

    @Override
    public Date getModified() {
        return com.dropbox.client2.m.a(metadata.e);
    }

    @Override
    public String getName() {
        return metadata.a();
    }

    @Override
    public String getDisplayName() {
        // The display name is whatever FileTypeUtils.getExtension returns for the entry name.
        return FileTypeUtils.getExtension(getName());
    }

    @Override
    public boolean isDirectory() {
        return metadata.d;
    }

    @Override
    public String getPath() {
        return metadata.g;
    }

    @Override
    public InputStream openStream() {
        // Returns null unless the metadata flag is set and the thumbnail call succeeds, so callers
        // must handle a null stream. The api must be non-null for the call.
        InputStream is = null;
        if (metadata.l) {
            // try to load a thumbnail
            try {
                is = dropboxApi.a(metadata.g, com.dropbox.client2.k.ICON_256x256, com.dropbox.client2.j.PNG);
            } catch (com.dropbox.client2.a.a_2 e) {
                Logger.error("Problem getting DropBox thumbnail", e);
            }
        }
        return is;
    }
}
