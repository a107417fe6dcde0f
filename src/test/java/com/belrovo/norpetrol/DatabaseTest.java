/*
 * Robolectric tests for the station database reached through DBManager: the contents on first
 * start, one station with its fuels and services, a favourite saved and cleared, and upgrades of
 * installed databases of older versions. Each test starts with TestDb.reset(), and the favourite
 * test calls it again before reading back. installOldDatabase writes an old-schema SQLite file at
 * the app's database path with a lower version, so the next open through DBManager goes through
 * onUpgrade.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.database.DataBaseHelper;
import com.belrovo.norpetrol.model.Combustible;
import com.belrovo.norpetrol.model.Gasolinera;
import com.belrovo.norpetrol.model.Servicio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The database: the asset copied on first start, the DAOs through DBManager, and onUpgrade. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The application context Robolectric provides, shared by DBManager and DataBaseHelper here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    /**
     * Keeps the list's order, so comparing the printed ids also checks the order rows come back
     * in.
     */
    private static List<Integer> ids(List<Gasolinera> gasolineras) {
        List<Integer> ids = new ArrayList<>();
        for (Gasolinera g : gasolineras) ids.add(g.getId());
        return ids;
    }

    @Test
    public void firstStartCopiesTheAssetWithStationsFuelsAndServices() {
        List<Gasolinera> all = DBManager.getInstance(context).getAllGasolineras();
        // Ids 37 to 54 in order, without 44.
        assertEquals("[37, 38, 39, 40, 41, 42, 43, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54]",
                ids(all).toString());
        // By the order above, index 2 is station 39.
        Gasolinera petrem = all.get(2);
        assertEquals("ES Norpetrol Petrem", petrem.getNombreEstacion());
        List<Integer> fuels = new ArrayList<>();
        for (Combustible c : petrem.getCombustibles()) fuels.add(c.getId());
        assertEquals("[1, 2, 5, 6]", fuels.toString());
        Servicio servicio = petrem.getServicios().get(0);
        assertEquals(9, servicio.getId());
        // Exactly one service, id 9.
        assertEquals(1, petrem.getServicios().size());
    }

    @Test
    public void getGasolineraReadsOneStation() {
        Gasolinera g = DBManager.getInstance(context).getGasolinera(47);
        // The town and province come back as one "town, province" string.
        assertEquals("+33 500 00 00 11", g.getTelefono());
        assertEquals("Chevanceaux, France", g.getPoblacionProvincia());
        // A station without services gives an empty list, not null.
        assertTrue(g.getServicios().isEmpty());
        assertEquals(2, g.getCombustibles().size());
    }

    @Test
    public void favouriteIsSavedAndCleared() throws Exception {
        DBManager db = DBManager.getInstance(context);
        // A fresh database has no favourites.
        assertTrue(db.getGasolinerasFavoritas().isEmpty());
        Gasolinera g = db.getGasolinera(40);
        g.setFavorita(true);
        db.updateGasolinera(g);
        // The favourite is read again after the reset, through getInstance once more, so it must
        // have been written through to the database.
        TestDb.reset();
        db = DBManager.getInstance(context);
        assertEquals("[40]", ids(db.getGasolinerasFavoritas()).toString());
        Gasolinera reread = db.getGasolinera(40);
        assertTrue(reread.isFavorita());
        // The address still matching shows the update kept the other columns as stored, double
        // space included.
        assertEquals("A-4 Salida 461  PG. INDUSTRIAL SEDESA", reread.getDireccion());
        reread.setFavorita(false);
        db.updateGasolinera(reread);
        assertFalse(db.getGasolinera(40).isFavorita());
        // Clearing the flag also drops the station from the favourites query.
        assertTrue(db.getGasolinerasFavoritas().isEmpty());
    }

    /** Writes an installed database of an older version, which the helper must upgrade. */
    private void installOldDatabase(int version, String... rows) {
        // Same file name the app opens, in the app's databases directory.
        File file = context.getDatabasePath("norpetrol.sqlite");
        // The databases directory may not exist yet in a fresh test sandbox.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE combustible(id INTEGER PRIMARY KEY, nombre TEXT)");
        db.execSQL("CREATE TABLE servicio(id INTEGER PRIMARY KEY, nombre TEXT)");
        // The old gasolinera schema; favorita defaults to 0.
        db.execSQL("CREATE TABLE gasolinera(id INTEGER PRIMARY KEY, nombre TEXT, lat REAL, lon REAL,"
                + " direccion TEXT, poblacion TEXT, provincia TEXT, telefono TEXT, fax TEXT,"
                + " favorita INTEGER DEFAULT 0)");
        // Each station and fuel pair may appear only once.
        db.execSQL("CREATE TABLE gasolinera_combustible(id_gasolinera INTEGER, id_combustible INTEGER,"
                + " UNIQUE(id_gasolinera, id_combustible))");
        db.execSQL("CREATE TABLE gasolinera_servicio(id_gasolinera INTEGER, id_servicio INTEGER,"
                + " UNIQUE(id_gasolinera, id_servicio))");
        // Services 1 to 11 and fuels 1 to 6, named "s1", "c1" and so on.
        for (int i = 1; i <= 11; i++) {
            db.execSQL("INSERT INTO servicio VALUES (?, ?)", new Object[]{i, "s" + i});
            if (i <= 6) db.execSQL("INSERT INTO combustible VALUES (?, ?)", new Object[]{i, "c" + i});
        }
        // Extra rows go in after the reference tables are filled.
        for (String row : rows) db.execSQL(row);
        // setVersion writes SQLite's user_version; an open helper with a higher version runs
        // onUpgrade starting from this number.
        db.setVersion(version);
        db.close();
    }

    @Test
    public void upgradeFromVersion6GivesTheAssetsStations() {
        // Version 6 with no stations at all: after the upgrade the list equals the first-start
        // one.
        installOldDatabase(6);
        List<Gasolinera> all = DBManager.getInstance(context).getAllGasolineras();
        assertEquals("[37, 38, 39, 40, 41, 42, 43, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54]",
                ids(all).toString());
        // Index 9 is station 47, which has no services.
        assertTrue(all.get(9).getServicios().isEmpty());
    }

    @Test
    public void upgradeFromVersion12RunsOnlyTheLaterBlocks() {
        installOldDatabase(12,
                "INSERT INTO gasolinera(id, nombre) VALUES (11, 'old'), (44, 'ES Norpetrol Salvatiera')",
                "INSERT INTO gasolinera_combustible VALUES (44, 1), (11, 2)");
        DBManager db = DBManager.getInstance(context);
        // Only 47 to 54 remain: 11 and 44 are deleted, and the stations up to 46 that the
        // version-6 upgrade gives are not added.
        assertEquals("[47, 48, 49, 50, 51, 52, 53, 54]", ids(db.getAllGasolineras()).toString());
        // The links of the deleted stations 11 and 44 are gone too.
        assertEquals(0, DataBaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT * FROM gasolinera_combustible WHERE id_gasolinera IN (11, 44)", null)
                .getCount());
    }
}
