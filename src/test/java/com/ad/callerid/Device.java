/*
 * A fake ContentProvider, registered under both the contacts and the call-log authorities. It
 * serves rows that tests store in a static map keyed only by URI path. add appends rows, query
 * turns the matching ones into a MatrixCursor, and the write methods change nothing and return
 * null or 0.
 */
package com.ad.callerid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's contacts and call log: providers that a test fills with rows, by URI path. A
 * selection "column=value" keeps the rows that match.
 */
public class Device extends ContentProvider {
    /**
     * Static and keyed by path, so both registered instances and the tests share the same rows
     * whatever the authority.
     */
    private static final Map<String, List<Map<String, Object>>> rows = new HashMap<>();

    static void register() {
        // Clears rows left by an earlier test before both providers are registered again.
        rows.clear();
        Robolectric.buildContentProvider(Device.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(Device.class).create(CallLog.AUTHORITY);
    }

    /** Adds a row under the URI's path; the values go in column, value pairs. */
    static void add(Uri uri, Object... values) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i += 2) {
            // Values alternate column name and value. The names must be Strings, and an odd count
            // throws at values[i + 1].
            row.put((String) values[i], values[i + 1]);
        }
        if (!rows.containsKey(uri.getPath())) {
            rows.put(uri.getPath(), new ArrayList<Map<String, Object>>());
        }
        rows.get(uri.getPath()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> table = rows.containsKey(uri.getPath()) ? rows.get(uri.getPath()) : new ArrayList<Map<String, Object>>();
        // Without a projection, the columns are the first row's keys in insertion order. An empty
        // table yields a single "_id" column and no rows.
        String[] columns = projection != null ? projection
                : table.isEmpty() ? new String[]{"_id"} : table.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : table) {
            // Only "column=value" is understood, compared as text. For example, "contact_id = 1"
            // keeps rows whose contact_id prints as "1". selectionArgs are not read.
            if (selection != null && !String.valueOf(row.get(selection.split("=")[0].trim())).equals(selection.split("=")[1].trim())) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column missing from this row comes out as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
