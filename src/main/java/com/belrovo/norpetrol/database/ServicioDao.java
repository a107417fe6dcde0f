/*
 * Reads servicio rows (id and nombre) from the SQLite database: one by id, all of them, or those
 * linked to one gasolinera through the gasolinera_servicio table. The single instance takes a
 * writable handle from DataBaseHelper in its constructor, and every query reuses it. Each query
 * walks its cursor to past-the-end, maps rows with cursorToServicio and closes the cursor, so an
 * empty result gives an empty list.
 */
package com.belrovo.norpetrol.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belrovo.norpetrol.model.Servicio;

import java.util.ArrayList;
import java.util.List;

public class ServicioDao {

    private static ServicioDao instance;
    private SQLiteDatabase database;
    private DataBaseHelper dbHelper;

    private ServicioDao(Context context) {
        dbHelper = DataBaseHelper.getInstance(context);
        open();
    }

    /**
     * Creates the instance on the first call. The Context passed on later calls is ignored.
     */
    public static ServicioDao getInstance(Context context) {
        if (instance == null) {
            instance = new ServicioDao(context);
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
    public Servicio getServicio(int id){
        Cursor cursor = database.rawQuery(
                "SELECT * FROM servicio WHERE id=?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        Servicio servicio = null;
        if (!cursor.isAfterLast()) {
            servicio = cursorToServicio(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return servicio;
    }

    public List<Servicio> getAllServicios() {
        List<Servicio> servicios = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM servicio", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Servicio servicio = cursorToServicio(cursor);
            servicios.add(servicio);
            cursor.moveToNext();
        }
        cursor.close();
        return servicios;
    }

    public List<Servicio> getServiciosGasolinera(int id){
        List<Servicio> servicios = new ArrayList<>();
        // Selecting only id and nombre places them at columns 0 and 1, which is the layout
        // cursorToServicio reads.
        Cursor cursor = database.rawQuery(
                "SELECT id,nombre FROM servicio,gasolinera_servicio WHERE id_gasolinera=?" +
                        " AND id_servicio=id", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Servicio servicio = cursorToServicio(cursor);
            servicios.add(servicio);
            cursor.moveToNext();
        }
        cursor.close();
        return servicios;
    }

    /**
     * Reads by position. SELECT * results need id as the first column and nombre as the second.
     */
    private Servicio cursorToServicio(Cursor cursor) {
        Servicio s = new Servicio();
        s.setId(cursor.getInt(0));
        s.setNombre(cursor.getString(1));
        return s;
    }

}
