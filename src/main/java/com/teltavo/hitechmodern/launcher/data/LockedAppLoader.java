package com.teltavo.hitechmodern.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltavo.hitechmodern.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The launcher's own store: the six home tiles and the hidden ("locked") apps, each hidden app
 * kept as its "activityClass##package" key.
 */
public class LockedAppLoader extends SQLiteOpenHelper {
    private static final String[][] DEFAULT_TILES = {
            {"Phone", "phone"}, {"Messages", "messaging"}, {"Camera", "camera"},
            {"Gallery", "gallery"}, {"Browser", "browser"}, {"Settings", "settings"}};

    private SQLiteDatabase database;

    public LockedAppLoader(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tiles (position INTEGER PRIMARY KEY, title TEXT, icon TEXT, data TEXT)");
        db.execSQL("CREATE TABLE locked_apps (app TEXT PRIMARY KEY)");
        for (int position = 0; position < DEFAULT_TILES.length; position++) {
            // every key of the category, so that the first installed one is started
            TreeSet<String> keys = new TreeSet<>();
            for (Map.Entry<String, String> entry : Launcher.packageCategories.entrySet()) {
                if (entry.getValue().equals(DEFAULT_TILES[position][1])) keys.add(entry.getKey());
            }
            String data = String.join("|", keys);
            db.insert("tiles", null, tileValues(position, DEFAULT_TILES[position][0], data, data));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues tileValues(int position, String title, String icon, String data) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("title", title);
        values.put("icon", icon);
        values.put("data", data);
        return values;
    }

    public void open() {
        database = getWritableDatabase();
    }

    @Override
    public void close() {
        super.close();
        database = null;
    }

    /** The home tiles in their order on the home page. */
    public List<SongEntry> getAll() {
        List<SongEntry> tiles = new ArrayList<>();
        Cursor cursor = database.query("tiles", new String[]{"title", "icon", "data"}, null, null, null, null, "position");
        while (cursor.moveToNext()) {
            tiles.add(new SongEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return tiles;
    }

    /** Binds another app to the tile at this position. */
    public void updateTile(int position, String title, String icon, String data) {
        database.replace("tiles", null, tileValues(position, title, icon, data));
    }

    public void addLockedApp(String app) {
        ContentValues values = new ContentValues();
        values.put("app", app);
        database.insertWithOnConflict("locked_apps", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeLockedApp(String app) {
        database.delete("locked_apps", "app = ?", new String[]{app});
    }

    /** The hidden apps' "activityClass##package" keys. */
    public ArrayList<String> getLockedApps() {
        ArrayList<String> apps = new ArrayList<>();
        Cursor cursor = database.query("locked_apps", new String[]{"app"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            apps.add(cursor.getString(0));
        }
        cursor.close();
        return apps;
    }
}
