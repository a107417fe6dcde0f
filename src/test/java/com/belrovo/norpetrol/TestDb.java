package com.belrovo.norpetrol;

import com.belrovo.norpetrol.database.CombustibleDao;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.database.DataBaseHelper;
import com.belrovo.norpetrol.database.GasolineraDao;
import com.belrovo.norpetrol.database.ServicioDao;

import java.lang.reflect.Field;

/** Forgets the database singletons, which keep the first test's Context, before each test. */
public final class TestDb {

    private TestDb() {
    }

    public static void reset() throws Exception {
        clear(DataBaseHelper.class, "dataBaseHelper");
        clear(DBManager.class, "instance");
        clear(GasolineraDao.class, "instance");
        clear(ServicioDao.class, "instance");
        clear(CombustibleDao.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
