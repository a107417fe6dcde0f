/*
 * Reads combustible rows (id and nombre) from the SQLite database: one by id, all of them, or
 * those linked to one gasolinera through the gasolinera_combustible table. The single instance
 * takes a writable handle from DataBaseHelper when it is built, and every query reuses that
 * handle. Each query walks its cursor from the first row to past-the-end, maps rows with
 * cursorToCombustible and closes the cursor. Empty results give an empty list, not null.
 */
package com.belrovo.norpetrol.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belrovo.norpetrol.model.Combustible;

import java.util.ArrayList;
import java.util.List;

public class CombustibleDao {

    private static CombustibleDao instance;
    private SQLiteDatabase database;
    private DataBaseHelper dbHelper;

    private CombustibleDao(Context context) {
        dbHelper = DataBaseHelper.getInstance(context);
        open();
    }

    /**
     * Creates the instance on the first call. The Context passed on later calls is ignored.
     */
    public static CombustibleDao getInstance(Context context) {
        if (instance == null) {
            instance = new CombustibleDao(context);
        }
        return instance;
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns null when no row has this id. Otherwise only the first matching row is read.
     */
    public Combustible getCombustible(int id){
        Cursor cursor = database.rawQuery(
                "SELECT * FROM combustible WHERE id=?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        Combustible combustible = null;
        if (!cursor.isAfterLast()) {
            combustible = cursorToCombustible(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return combustible;
    }

    public List<Combustible> getAllCombustibles() {
        List<Combustible> combustibles = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM combustible", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Combustible combustible = cursorToCombustible(cursor);
            combustibles.add(combustible);
            cursor.moveToNext();
        }
        cursor.close();
        return combustibles;
    }

    public List<Combustible> getCombustiblesGasolinera(int id){
        List<Combustible> combustibles = new ArrayList<>();
        // Selecting just id and nombre keeps them at columns 0 and 1, where cursorToCombustible
        // expects them. For example, id 3 returns every combustible whose id appears with
        // id_gasolinera 3.
        Cursor cursor = database.rawQuery(
                "SELECT id,nombre FROM combustible,gasolinera_combustible WHERE id_gasolinera=?" +
                        " AND id_combustible=id", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Combustible combustible = cursorToCombustible(cursor);
            combustibles.add(combustible);
            cursor.moveToNext();
        }
        cursor.close();
        return combustibles;
    }

    /**
     * Reads by column position, not by name. SELECT * queries therefore depend on the table
     * declaring id first and nombre second.
     */
    private Combustible cursorToCombustible(Cursor cursor) {
        Combustible c = new Combustible();
        c.setId(cursor.getInt(0));
        c.setNombre(cursor.getString(1));
        return c;
    }

}
