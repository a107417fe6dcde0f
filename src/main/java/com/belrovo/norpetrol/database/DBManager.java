/*
 * Prepares the database and builds gasolinera objects together with their servicios and
 * combustibles. On first construction it asks the helper to create and open the database, then
 * obtains the three DAO singletons. Every read fills in each gasolinera's servicios and
 * combustibles with two further queries. An update writes only the gasolinera row.
 */
package com.belrovo.norpetrol.database;

import android.content.Context;
import android.database.SQLException;

import com.belrovo.norpetrol.model.Gasolinera;

import java.io.IOException;
import java.util.List;

public class DBManager {

    private static DBManager instance;
    private GasolineraDao gasolineraDao;
    private ServicioDao servicioDao;
    private CombustibleDao combustibleDao;

    /**
     * Each DAO constructor fetches a writable database at once, so the DAOs are obtained only
     * after createDataBase and openDataBase have returned.
     */
    private DBManager(Context context) {
        DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            // The IOException becomes an unchecked Error. getInstance then fails and instance
            // stays null, so the next call tries again.
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
        } catch (SQLException e) {
            throw e;
        }
        gasolineraDao = GasolineraDao.getInstance(context);
        servicioDao = ServicioDao.getInstance(context);
        combustibleDao = CombustibleDao.getInstance(context);
    }

    public static DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    public List<Gasolinera> getAllGasolineras() {
        List<Gasolinera> gasolineras = gasolineraDao.getAllGasolineras();
        for (Gasolinera gasolinera : gasolineras) {
            setServicesCombustibles(gasolinera);
        }
        return gasolineras;
    }

    public List<Gasolinera> getGasolinerasFavoritas() {
        List<Gasolinera> gasolineras = gasolineraDao.getGasolinerasFavoritas();
        for (Gasolinera gasolinera : gasolineras) {
            setServicesCombustibles(gasolinera);
        }
        return gasolineras;
    }

    /**
     * Only the gasolinera row is written. Servicio and combustible links are left as they are.
     */
    public void updateGasolinera(Gasolinera gasolinera) {
        gasolineraDao.updateGasolinera(gasolinera);
    }

    /**
     * Costs two queries per gasolinera. A list read of N rows costs 1 + 2N queries, so 10
     * gasolineras need 21.
     */
    private void setServicesCombustibles(Gasolinera gasolinera) {
        gasolinera.setServicios(servicioDao.getServiciosGasolinera(gasolinera.getId()));
        gasolinera.setCombustibles(combustibleDao.getCombustiblesGasolinera(
                gasolinera.getId()));
    }

    /**
     * The id must exist. For an unknown id the DAO returns null, and that value goes straight to
     * setServicesCombustibles.
     */
    public Gasolinera getGasolinera(int id) {
        Gasolinera gasolinera = gasolineraDao.getGasolinera(id);
        setServicesCombustibles(gasolinera);
        return gasolinera;
    }

}
