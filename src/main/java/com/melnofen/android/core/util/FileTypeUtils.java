/*
 * Classifies files by extension against fixed lists for video, audio, image, Word-style, PDF and
 * PowerPoint files. It picks a content icon from that class and opens a file with an ACTION_VIEW
 * intent typed by the extension's MIME type. Each is* check goes through isOneOf, which accepts a
 * bare extension or a whole file name and compares case-insensitively. getExtension supplies the
 * part after the last dot.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.melnofen.android.core.DrawableResources;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File types told by their extensions.
 */
public class FileTypeUtils {
  /**
   * Matched against lowercased input, so entries here and in the lists below must stay lowercase.
   */
  private static final List VIDEO_EXTENSIONS = Arrays.asList("mp4", "m4v", "3gp", "3g2", "mov", "avi", "wmv", "mkv", "webm", "flv", "mpg", "mpeg");

  /**
   * The part after the last '.', or "" when there is none.
   */
  public static String getExtension(String name) {
    // A null name gives -1, so it yields "" just like a name without a dot; "clip.final.mp4" gives
    // "mp4", and "notes." gives "".
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  /**
   * Takes a bare extension or a file name.
   */
  public static boolean isVideoExtension(String extension) {
    return isOneOf(VIDEO_EXTENSIONS, extension);
  }

  private static final List AUDIO_EXTENSIONS = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "wma", "amr", "mid", "midi");
  private static final List IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
  private static final List WORD_EXTENSIONS = Arrays.asList("doc", "docx", "rtf", "txt");
  private static final List PDF_EXTENSIONS = Arrays.asList("pdf");
  private static final List POWERPOINT_EXTENSIONS = Arrays.asList("ppt", "pptx", "pps", "ppsx");

  /** Takes a bare extension or a file name, like isVideoExtension. */
  private static boolean isOneOf(List extensions, String extension) {
    if (extension == null) {
      return false;
    }
    // Text without a dot is taken as the extension itself, otherwise the part after the last dot
    // is used, so "Movie.MOV" and ".mov" both reduce to "mov" after lowercasing with Locale.US.
    String ext = extension.indexOf('.') < 0 ? extension : getExtension(extension);
    return extensions.contains(ext.toLowerCase(Locale.US));
  }

  public static boolean isAudioExtension(String extension) {
    return isOneOf(AUDIO_EXTENSIONS, extension);
  }

  public static boolean isImageExtension(String extension) {
    return isOneOf(IMAGE_EXTENSIONS, extension);
  }

  public static boolean isWordExtension(String extension) {
    return isOneOf(WORD_EXTENSIONS, extension);
  }

  public static boolean isPdfExtension(String extension) {
    return isOneOf(PDF_EXTENSIONS, extension);
  }

  public static boolean isPowerPointExtension(String extension) {
    return isOneOf(POWERPOINT_EXTENSIONS, extension);
  }

  /** Whether the name has an extension after a '.'. */
  public static boolean hasExtension(String name) {
    return getExtension(name).length() > 0;
  }

  public static String getFileExtension(File file) {
    return getExtension(file.getName());
  }

  /** The content icon for a file of this name or extension. */
  public static int getContentIconRes(String name) {
    // The checks run in this order and the first match wins; a name in none of these five lists
    // gets the generic attachment icon.
    if (isVideoExtension(name)) {
      return DrawableResources.content_video;
    } else if (isAudioExtension(name)) {
      return DrawableResources.content_audio;
    } else if (isImageExtension(name)) {
      return DrawableResources.content_image;
    } else if (isPdfExtension(name)) {
      return DrawableResources.content_pdf;
    } else if (isWordExtension(name)) {
      return DrawableResources.content_word;
    }
    return DrawableResources.content_generic_attachment;
  }

  /** Opens the file in the app that handles its type. */
  public static void openFile(Activity activity, File file) {
    // The lowercased extension is looked up in MimeTypeMap; an extension with no entry gives null,
    // leaving the intent with the file uri and no type.
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file).toLowerCase(Locale.US));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), mimeType);
    activity.startActivity(intent);
  }
}
