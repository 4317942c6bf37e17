/*
 * Serves files through content Uris whose path is the file's absolute path, so openFile maps a Uri
 * straight back to a File. Only reading is supported: query, insert, delete and update do nothing,
 * and getType reports every Uri as an APK.
 */
package com.welretia.sdk.moregame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the installer read a downloaded APK through a content:// Uri (authority
 * "<package>.welretia.fileprovider", read permission granted by the Intent).
 */
public class TDFileProvider extends ContentProvider
{
  public static Uri getUriForFile(Context context, String authority, File file)
  {
    return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
  {
    // The mode argument is ignored; the file is always opened read-only.
    return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public boolean onCreate()
  {
    return true;
  }

  @Override
  public String getType(Uri uri)
  {
    return "application/vnd.android.package-archive";
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
