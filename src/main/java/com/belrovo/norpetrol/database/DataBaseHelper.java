/*
 * Supplies the app's SQLite database by copying a prebuilt file from the app's assets into the
 * app's database folder, then opening it read-write; the SQLiteOpenHelper base class carries the
 * version number and applies data changes when the stored version is older. One shared instance
 * comes from getInstance. The working order is createDataBase, which copies only when
 * checkDataBase cannot open an existing file, then openDataBase; getDataBase returns null until
 * openDataBase has run. DB_PATH, set in the constructor, joined with DB_NAME gives the one file
 * path that the existence check, the copy and the open all use. onUpgrade edits rows in the
 * gasolinera table and its two link tables, gasolinera_combustible and gasolinera_servicio, in
 * cumulative version steps.
 */
package com.belrovo.norpetrol.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper to handle the connection with the database
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper. A stored database with a lower version triggers
     * onUpgrade with that lower number as oldVersion, so each new data change needs this raised
     * together with a matching oldVersion<N block whose N equals the new value.
     */
    private static final int DATABASE_VERSION = 20;
    /**
     * Lazily created shared instance returned by getInstance; null until the first call.
     */
    private static DataBaseHelper dataBaseHelper = null;
    /**
     * Used only to reach the asset file in copyDataBase.
     */
    private final Context myContext;
    //The folder of your application database, set from the context in the constructor.
    private static String DB_PATH = "/data/data/com.belrovo.norpetrol/databases/";
    /**
     * The same name serves as the asset file name read in copyDataBase and as the database file
     * name under DB_PATH, so the asset must be stored under exactly this name.
     */
    private static String DB_NAME="norpetrol.sqlite";
    /**
     * Read-write connection opened by openDataBase. It is separate from any connection the base
     * helper opens, and it stays null until openDataBase runs.
     */
    private SQLiteDatabase myDataBase; 

    /**
     * Constructor.
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    private DataBaseHelper(Context context) {    	
    	// The base helper manages a file called DB_NAME in the app's default database folder at
    	// version DATABASE_VERSION; the null factory selects the default cursor factory.
    	super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // The same folder SQLiteOpenHelper uses, so the copy and the DAOs share one file.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }
    
    /**
     * Left empty because the tables and rows come from the copied asset file. When createDataBase
     * calls getReadableDatabase on a missing file, the helper creates an empty database with no
     * tables, and the copy then overwrites it.
     */
    @Override
	public void onCreate(SQLiteDatabase db) {
		// Nothing
		
	}
    
	/**
	 * SQLiteOpenHelper runs this inside a transaction, so if any statement throws, every change
	 * made in this call is rolled back and the stored version stays at oldVersion. The blocks are
	 * cumulative: each block runs when the stored version predates it, in ascending order. For
	 * example, oldVersion 16 skips everything up to the <14 block and then runs the <17, <18, <19
	 * and <20 blocks in turn.
	 */
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// SQLiteOpenHelper calls onUpgrade only when the stored version is lower than the new one,
    	// so this guard always holds when the method is reached.
    	if(newVersion>oldVersion) {
    		if(oldVersion<7) {
    			// Each new station row is inserted before its link rows, and every link row
    			// carries the same id (37 here) in id_gasolinera.
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(37,'ES Norpetrol ORY',42.351653,-3.647779,'Calle Alcalde Martín Cobos 12, esquina C/ la Bureba'," +
    					"'Burgos','Burgos, Spain','+34 900 00 00 01') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(37,2)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(37,3)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(37,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(37,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(37,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(37,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(37,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(37,10)");
    		}
    		if(oldVersion<8) {
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(38,'ES Norpetrol El Casar',39.963302,-4.919393,'Camino Pilón, 2, N-502 km 108, Salida 123 E-5 E-90'," +
    					"'El Casar de Talavera','Toledo, Spain','+34 900 00 00 02') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(38,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(38,2)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,10)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(38,11)");
    		}
    		if(oldVersion<9) {
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(39,'ES Norpetrol Petrem',42.230536,2.957146,'Corral Roig, s/n'," +
    					"'Santa Llogaia d''Àlguema','Girona, Spain','+34 900 00 00 03') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(39,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(39,2)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(39,5)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(39,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(39,9)");
    		}
    		if(oldVersion<10) {
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(40,'ES Norpetrol BQP Ecija',37.5198889,-5.15888888888889,'A-4 Salida 461  PG. INDUSTRIAL SEDESA'," +
    					"'Ecija','Sevilla, Spain','+34 900 00 00 04') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(40,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(40,2)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(40,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(40,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(40,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(40,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(40,10)");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(41,'ES Norpetrol Valdepeñas',38.6875278,-3.43783333333333,'Autovía A4- E5, Salida 210'," +
    					"'Valdepeñas','Ciudad Real, Spain','+34 900 00 00 05') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(41,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(41,2)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(41,10)");
    		}
    		// INSERT OR IGNORE skips a row that would break a uniqueness constraint instead of
    		// raising an error. The plain INSERT statements in the other blocks would throw on
    		// such a conflict and roll back the whole upgrade.
    		if (oldVersion<12){
    			db.execSQL("INSERT OR IGNORE INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(42,'ES Norpetrol Vilamalla Global',42.230836,2.97962,'Avenida Europa Nº 1, Pol. Ind. Empordà Internacional'," +
    					"'Vilamalla','Girona, Spain','+34 900 00 00 06') ");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(42,1)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(42,2)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(42,5)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(42,6)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(42,7)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(42,8)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(42,9)");
    	
    			db.execSQL("INSERT OR IGNORE INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(43,'ES Norpetrol Oiartzun Truck',43.319774,-1.85374,'Pol Ind Lanbarren Calle Arañaburu 7'," +
    					"'Oiartzun','Guipúzcua, Spain','+34 900 00 00 07') ");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(43,1)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(43,2)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(43,9)");
    			
    			db.execSQL("INSERT OR IGNORE INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(44,'ES Norpetrol Salvatiera',42.84963,-2.402483,'Autovia AP 1, Salida 375 Pol Ind Agurain "
    					+ "Calle Arikruz, 6','Salvatierra Agurain','Álava, Spain','+34 900 00 00 08') ");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(44,1)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(44,2)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(44,3)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(44,4)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(44,5)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(44,6)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(44,7)");
    			db.execSQL("INSERT OR IGNORE INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(44,9)");
    		}
    		// The guard is the same as in the block above, so both blocks run together on any
    		// database older than 12. This block runs second: stations 42 to 44 are added first,
    		// then station 31 is removed and 45 and 46 are added.
    		if(oldVersion<12 ) {
    			// Link rows for a station are deleted before the station row itself in every
    			// removal below, so no gasolinera_combustible or gasolinera_servicio row is left
    			// pointing at an id that no longer exists.
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera = 31");
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera = 31");
    			db.execSQL("DELETE FROM gasolinera WHERE id = 31");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(45,'ES Norpetrol Torremocha',40.9729476,-2.6169051,'Área de Servicio A2, km 117'," +
    					"'Torremocha del Campo','Guadalajara, Spain','+34 900 00 00 09') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(45,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(45,2)");
    			
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,10)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(45,11)");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(46,'ES Norpetrol Sevilla TJOIL',37.4553088,-6.0567966,'Pol. Los Llanos Calle Castilla La Mancha, 181'," +
    					"'Salteras','Sevilla, Spain','+34 900 00 00 10') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(46,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(46,2)");
    			
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,10)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(46,11)");
    		}
    		// This step only removes station 11 and its links from both link tables; nothing is
    		// added.
    		if(oldVersion<13) {
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=11");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=11");
    			db.execSQL("DELETE FROM gasolinera WHERE id=11");
    		}
    		if(oldVersion<14) {
    			// These three inserts leave out the telefono column, so that column takes the
    			// table's default for stations 47, 48 and 49. Station 47 gets a value later, in
    			// the <17 block.
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia) VALUES " +
    					"(47,'FR Norpetrol Chevanceaux KM488',45.293961,-0.239076,'Nacional 10, km 488'," +
    					"'Chevanceaux','France') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(47,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(47,2)");
    	
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(47,9)");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia) VALUES " +
    					"(48,'ES Norpetrol Ribarroja',39.47493,-0.546303,'C. Pedrapiquers, Parcela 50 - Pol. Ind. El Oliveral'," +
    					"'Ribaroja del Turia','Valencia, Spain') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(48,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(48,2)");
    	
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(48,9)");
    		
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia) VALUES " +
    					"(49,'ES Norpetrol Saelices',39.916674,-2.798217,'Avda. Madrid Valencia S/N'," +
    					"'Saelices','Cuenca, Spain') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(49,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(49,2)");
    	
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(49,9)");
    		}
    		// Starting from 13, for example, station 47 is inserted by the <14 block and then
    		// changed here in the same upgrade. Its service links are dropped while its fuel links
    		// remain, and its phone value is filled in.
    		if(oldVersion<17) {
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=2");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=2");
    			db.execSQL("DELETE FROM gasolinera WHERE id=2");
    			
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=47");
    			// The station row stays in place and only the telefono column is changed.
    			db.execSQL("UPDATE gasolinera SET telefono='+33 500 00 00 11' WHERE id=47");
    		}
    		if(oldVersion<18) {
    			// An in-place edit of station 32's coordinates and address; the other columns keep
    			// their stored values.
    			db.execSQL("UPDATE gasolinera SET lat=43.052621, lon=-7.564274," +
    					"direccion='Autovía A-6 Salida 500 Pol Ind Ceao Avenida Benigno Rivera s/n' " +
    					" WHERE id=32");
    		}
    		// Removes stations 26, 29, 28 and 27, each with its links, and then adds stations 50,
    		// 51 and 52. All deletions come before the inserts.
    		if(oldVersion<19) {
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=26");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=26");
    			db.execSQL("DELETE FROM gasolinera WHERE id=26");
    			// Remove other gasolineras
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=29");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=29");
    			db.execSQL("DELETE FROM gasolinera WHERE id=29");
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=28");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=28");
    			db.execSQL("DELETE FROM gasolinera WHERE id=28");
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=27");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=27");
    			db.execSQL("DELETE FROM gasolinera WHERE id=27");
    			//INSERT NEW
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(50,'ES Norpetrol Tabaza Avia',43.548714,-5.833799,'A8 Salida 397 - Pol. de Tabaza II'," +
    					"'Tabaza','Asturias, Spain','+34 900 00 00 12') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(50,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(50,2)");
    	
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(50,1)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(50,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(50,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(50,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(50,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(50,8)");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(51,'ES Norpetrol Ribadesella Avia',43.435627,-5.014486,'A8 Salida 316 - Pol. Ind. Guadamia'," +
    					"'Ribadesella','Asturias, Spain','+34 900 00 00 13') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(51,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(51,2)");
    			
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(51,1)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(51,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(51,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(51,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(51,8)");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(52,'ES Norpetrol Aranda Prado Marina',41.65402,-3.700308,'PI. Prado Marina - Cl. Vendimia 2'," +
    					"'Aranda de Duero','Burgos, Spain','+34 900 00 00 14') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(52,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(52,2)");
    			
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,1)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,3)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(52,8)");
    		}
    		// Station 44 was added by the first <12 block. A database upgrading from 11 therefore
    		// inserts 44 with its links earlier in this call and deletes them all here. It ends
    		// without station 44, just like a database that already held it and came from 19.
    		if(oldVersion<20) {
    			db.execSQL("DELETE FROM gasolinera_servicio WHERE id_gasolinera=44");
    			db.execSQL("DELETE FROM gasolinera_combustible WHERE id_gasolinera=44");
    			db.execSQL("DELETE FROM gasolinera WHERE id=44");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(53,'ES Norpetrol Jundiz',42.846121,-2.753009,'Masparra Kalea 26'," +
    					"'Jundiz','Vitoria, Spain','+34 900 00 00 01') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(53,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(53,2)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(53,4)");
    			
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,1)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(53,10)");
    			
    			db.execSQL("INSERT INTO gasolinera(id,nombre,lat,lon,direccion,poblacion,provincia,telefono) VALUES " +
    					"(54,'ES Norpetrol Calsina Carré',42.3168308229322,2.93585176630208,'Camí del Roure, 5'," +
    					"'Pont de Molins','Girona, Spain','+34 900 00 00 01') ");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(54,1)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(54,2)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(54,3)");
    			db.execSQL("INSERT INTO gasolinera_combustible(id_gasolinera,id_combustible) VALUES(54,4)");
    			
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,1)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,4)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,5)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,6)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,7)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,8)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,9)");
    			db.execSQL("INSERT INTO gasolinera_servicio(id_gasolinera,id_servicio) VALUES(54,10)");
    		}
    	}
    }
    
    /**
     * Get instance of the current Database.
     * @return
     */
	public static DataBaseHelper getInstance(Context context) {
		// Only the context from the first call is used. Later calls return the same instance
		// whatever context they pass.
		if(dataBaseHelper == null) {
			dataBaseHelper = new DataBaseHelper(context);
		}
		return dataBaseHelper;
	}
	 
	 
	 /**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException{
	 	// If any database file already opens at the target path, nothing is copied. This means an
	 	// existing file is never overwritten by the asset, even when the asset's contents differ.
	 	boolean dbExist = checkDataBase();
	 	if(!dbExist){
	 		// Opening through the helper makes it create the database folder and an empty file at
	 		// its path. FileOutputStream in copyDataBase can then write into a folder that exists.
	 		// The returned connection is not kept here.
	 		getReadableDatabase();
	 		try { 
	 			copyDataBase(); 
	 		} catch (IOException e) {
	     		// A failed copy surfaces as an Error carrying only this message, not as the
	     		// IOException the method declares, and the original exception is not attached.
	     		throw new Error("Error copying database");
	     	}
	 	}
	}
	 
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase(){
	 	// Opening read-only without a create flag fails when the file is missing. Any exception is
	 	// treated as "no database", so a file that exists but cannot be opened as SQLite also
	 	// leads to a copy.
	 	SQLiteDatabase checkDB = null;
	 	try{
	    	String myPath = DB_PATH + DB_NAME;
	    	checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	    }catch(Exception e){
	    	//database does't exist yet.
	    }
	    // The handle served only to test existence and is closed right away. The method reports
	    // true exactly when the open succeeded.
	    if(checkDB != null){ checkDB.close(); }

	    return checkDB != null;
	}
	 
	/**
	 * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
	 * This is done by transferring byte stream.
	 * */
	private void copyDataBase() throws IOException{
		//Open your local db from assets as the input stream
    	InputStream myInput = myContext.getAssets().open(DB_NAME);

    	//Open the empty db as the output stream
    	String outFileName = DB_PATH + DB_NAME;
    	// The target path is built from DB_PATH, the helper's own database folder.
    	// It must be the same file the helper opens through DB_NAME, or the copy and the helper
    	// would use different files.
    	OutputStream myOutput = new FileOutputStream(outFileName);

    	//transfer bytes from the input-file to the output-file
    	byte[] buffer = new byte[1024];
    	// read returns the number of bytes placed in buffer, or -1 at the end of the asset. A
    	// 2500-byte asset, for example, is written as chunks of 1024, 1024 and 452 bytes, after
    	// which read returns -1 and the loop stops. FileOutputStream truncates any existing file
    	// first, so the result holds only the asset's bytes.
    	int length;
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
    	// Streams are flushed and closed only after the whole loop completes. An IOException
    	// thrown inside the loop leaves this method before these lines run.
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
	}
	 
	/**
	 * Open the database to be able to handle it.
	 * @throws SQLException if a database access error occurs
	 */
	public void openDataBase() throws SQLException{
    	//Open the database
    	String myPath = DB_PATH + DB_NAME;
        // Opens a connection of its own on the same file, without going through the base helper,
        // so onOpen does not run for it.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // Foreign key enforcement in SQLite is a per-connection setting. It is switched on for
        // this connection only, not for connections the base helper opens, such as the one passed
        // to onUpgrade.
        myDataBase.execSQL("PRAGMA foreign_keys=ON;");
        // Set the encoding.
        myDataBase.execSQL("PRAGMA encoding=\"UTF-8\"");
	}
	
	/**
	 * Runs on each connection the base helper itself opens, such as the one from
	 * getReadableDatabase. Turning off write-ahead logging makes those connections use the
	 * rollback journal instead of separate log files beside the database.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
	    super.onOpen(db);
	    db.disableWriteAheadLogging();
	}
	
	/**
	 * Get the database of the app.
	 * @return SQLiteDatabase
	 */
	public SQLiteDatabase getDataBase() {
		// Returns the connection opened by openDataBase, or null if openDataBase has not yet run
		// on this instance.
		return myDataBase;
	}
	
	/**
	 * Closes the connection from openDataBase first and then any connection held by the base
	 * helper. Synchronization matches the base class method it overrides.
	 */
	@Override
	public synchronized void close() {if(myDataBase != null) myDataBase.close(); super.close();}

}
