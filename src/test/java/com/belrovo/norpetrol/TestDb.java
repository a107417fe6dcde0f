/*
 * Lets each test start with fresh database objects by clearing, through reflection, the static
 * fields in which DataBaseHelper, DBManager and the three DAOs keep their single instance.
 */
package com.belrovo.norpetrol;

import com.belrovo.norpetrol.database.CombustibleDao;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.database.DataBaseHelper;
import com.belrovo.norpetrol.database.GasolineraDao;
import com.belrovo.norpetrol.database.ServicioDao;

import java.lang.reflect.Field;

/** Closes and forgets the database singletons, which keep the first test's Context. */
public final class TestDb {

    private TestDb() {
    }

    public static void reset() throws Exception {
        Field helper = DataBaseHelper.class.getDeclaredField("dataBaseHelper");
        helper.setAccessible(true);
        // The helper is closed before its field is cleared so its open database is released; the
        // null check covers a first run with no helper yet.
        if (helper.get(null) != null) ((DataBaseHelper) helper.get(null)).close();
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
