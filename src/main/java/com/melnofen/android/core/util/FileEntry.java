package com.melnofen.android.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

/**
 * A RemoteEntry representing a local file.
 */
public class FileEntry extends RemoteEntry {
    private File file;

    private FileEntry() {
    }

    /**
     * Constructs a FileEntry based on the local file pointed to by the file.
     *
     * @param file the file associated with this RemoteEntry
     */
    public FileEntry(File file) {
        this();
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public long getSize() {
        // File.length returns 0 for a missing file, so a missing file and an empty one look the
        // same.
        return file.length();
    }

    @Override
    public Date getModified() {
        // A missing file gives 0 here, which becomes the epoch date.
        long millisSinceEpoch = file.lastModified();
        return new Date(millisSinceEpoch);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getDisplayName() {
        return FileTypeUtils.getExtension(getName());
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public InputStream openStream() throws FileNotFoundException {
        // Throws FileNotFoundException when the file is missing, unreadable or a directory.
        return new FileInputStream(file);
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }
}
