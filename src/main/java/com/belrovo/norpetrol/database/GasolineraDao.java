/*
 * Reads and updates rows of the gasolinera table through one writable SQLite handle, opened when
 * the single instance is built. The three read methods map each row with cursorToGasolinera by
 * column position. updateGasolinera writes back every column except id by name. The positional
 * reads and the named update must therefore agree on the table's column layout.
 */
package com.belrovo.norpetrol.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belrovo.norpetrol.model.Gasolinera;

import java.util.ArrayList;
import java.util.List;

public class GasolineraDao {

    private static GasolineraDao instance;
    private SQLiteDatabase database;
    private DataBaseHelper dbHelper;

    private GasolineraDao(Context context) {
        dbHelper = DataBaseHelper.getInstance(context);
        open();
    }

    /**
     * Creates the instance on the first call. The Context passed on later calls is ignored.
     */
    public static GasolineraDao getInstance(Context context) {
        if (instance == null) {
            instance = new GasolineraDao(context);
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
    public Gasolinera getGasolinera(int id) {
        Cursor cursor = database.rawQuery("SELECT * FROM gasolinera WHERE id=?",
                new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        Gasolinera gasolinera = null;
        if (!cursor.isAfterLast()) {
            gasolinera = cursorToGasolinera(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return gasolinera;
    }

    public List<Gasolinera> getAllGasolineras() {
        List<Gasolinera> gasolineras = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM gasolinera", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Gasolinera gasolinera = cursorToGasolinera(cursor);
            gasolineras.add(gasolinera);
            cursor.moveToNext();
        }
        cursor.close();
        return gasolineras;
    }

    /**
     * Only rows whose favorita equals 1 are returned. Rows holding 0, any other value or NULL are
     * left out.
     */
    public List<Gasolinera> getGasolinerasFavoritas() {
        List<Gasolinera> gasolineras = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM gasolinera WHERE favorita=1", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Gasolinera gasolinera = cursorToGasolinera(cursor);
            gasolineras.add(gasolinera);
            cursor.moveToNext();
        }
        cursor.close();
        return gasolineras;
    }

    public void updateGasolinera(Gasolinera g){
        // Overwrites every column but id with the object's values. A Gasolinera should therefore
        // be fully loaded before it is saved, or its unset fields replace the stored ones.
        String sql = "UPDATE gasolinera SET nombre=?, lat=?, lon=?, direccion=?, poblacion=?, " +
                "provincia=?, telefono=?, fax=?, favorita=? WHERE id=? ";
        // Arguments follow the placeholder order. lat and lon go as decimal text, and favorita
        // goes as "1" or "0". For example, a favourite with id 7 ends with "1", "7".
        String[] sqlArgs = new String[] { g.getNombre(), String.valueOf(g.getLat()),
                String.valueOf(g.getLon()), g.getDireccion(), g.getPoblacion(), g.getProvincia(),
                g.getTelefono(), g.getFax(), g.isFavorita()? "1" : "0" , String.valueOf(g.getId())};
        database.execSQL(sql, sqlArgs);
    }

    /**
     * Column positions 0 to 9 are id, nombre, lat, lon, direccion, poblacion, provincia, telefono,
     * fax and favorita. SELECT * must return them in that order.
     */
    private Gasolinera cursorToGasolinera(Cursor cursor) {
        Gasolinera g = new Gasolinera();
        g.setId(cursor.getInt(0));
        g.setNombre(cursor.getString(1));
        g.setLat(cursor.getDouble(2));
        g.setLon(cursor.getDouble(3));
        g.setDireccion(cursor.getString(4));
        g.setPoblacion(cursor.getString(5));
        g.setProvincia(cursor.getString(6));
        g.setTelefono(cursor.getString(7));
        g.setFax(cursor.getString(8));
        // Only the value 1 reads as true. Both 0 and a NULL column, which getInt returns as 0,
        // give false.
        g.setFavorita(cursor.getInt(9) == 1);
        return g;
    }

}
