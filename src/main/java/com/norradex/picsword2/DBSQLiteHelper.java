/*
 * Builds and fills the app's SQLite database. On first open, onCreate creates five tables and then
 * runs the bundled raw resource line by line as SQL inside one transaction. onUpgrade drops only
 * the logo and info tables and calls onCreate again, so those two are rebuilt and refilled while
 * the rest are kept. The stored Context is what lets onCreate reach that resource.
 */
package com.norradex.picsword2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DBSQLiteHelper extends SQLiteOpenHelper {
	// Database Informations
    Context context;
    private static final String DATABASE_NAME = "lg.db";
	/**
	 * Passed to the superclass; raising it makes SQLiteOpenHelper call onUpgrade on devices that
	 * already hold the database.
	 */
	private static final int DATABASE_VERSION = 1;
 
	// Tables
	public static final String TABLE_LOGO = "lg_logo";
    public static final String TABLE_LOAD = "lg_load";
    public static final String TABLE_PROFILE = "lg_profile";
    public static final String TABLE_APP = "lg_app";
    public static final String TABLE_IN = "tb_info";
    public static final String IN_ID = "in_id";
    public static final String IN_VERSION = "in_version";
    public static final String APP_ID = "app_id";
    public static final String APP_FLAG = "app_flag";
    public static final String P_ID = "p_id";
    public static final String P_NAME = "p_name";
    public static final String P_PROVINCE = "p_province";
    public static final String P_MAX = "p_max";
    public static final String LO_ID = "lo_id";
    public static final String LO_L_ID = "lo_l_id";
	// Columns
	public static final String L_ID = "l_id";
    public static final String L_LEVEL = "l_level";
    public static final String L_WORD_NUM = "l_word_num";
    public static final String L_CH1 = "l_ch1";
    public static final String L_CH2 = "l_ch2";
    public static final String L_CH3 = "l_ch3";
    public static final String L_CH4 = "l_ch4";
    public static final String L_CH5 = "l_ch5";
    public static final String L_CH6 = "l_ch6";
    public static final String L_CH7 = "l_ch7";
    public static final String L_CH8 = "l_ch8";
    public static final String L_CH9 = "l_ch9";
    public static final String L_CH10 = "l_ch10";
    public static final String L_CH11 = "l_ch11";
    public static final String L_CH12 = "l_ch12";
    public static final String L_CH13 = "l_ch13";
    public static final String L_CH14 = "l_ch14";
    public static final String L_CH15 = "l_ch15";
    public static final String L_CH16 = "l_ch16";
    public static final String L_CH17 = "l_ch17";
    public static final String L_CH18 = "l_ch18";
    public static final String L_HINT1 = "l_hint1";
    public static final String L_HINT2 = "l_hint2";
    public static final String L_SHOW = "l_show";
    public static final String L_ANSWER_URL = "l_answer_url";
    public static final String L_S1 = "l_s1";
    public static final String L_S2 = "l_s2";
    public static final String L_S3 = "l_s3";
    public static final String L_S4 = "l_s4";
    public static final String L_PAYANG = "l_payang";

	// Creation SQL statement
	private static final String CREATE_TABLE_LOGO = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_LOGO + " ("+ L_ID +" INTEGER PRIMARY KEY,"+ L_LEVEL + " INTEGER,"+ L_WORD_NUM + " INTEGER,"+ L_CH1 + " TEXT,"+ L_CH2 + " TEXT,"+ L_CH3 + " TEXT,"+ L_CH4 + " TEXT,"+ L_CH5 + " TEXT,"+ L_CH6 + " TEXT,"+ L_CH7 + " TEXT,"+ L_CH8 + " TEXT,"+ L_CH9 + " TEXT,"+ L_CH10 + " TEXT,"+ L_CH11 + " TEXT,"+ L_CH12 + " TEXT,"+ L_CH13 + " TEXT,"+ L_CH14 + " TEXT,"+ L_CH15 + " TEXT,"+ L_CH16 + " TEXT,"+ L_CH17 + " TEXT,"+ L_CH18 + " TEXT,"+ L_HINT1 + " TEXT,"+ L_HINT2 + " TEXT,"+ L_SHOW + " TEXT DEFAULT \"Y\","+ L_ANSWER_URL + " TEXT,"+ L_S1 + " INTEGER DEFAULT 0,"+ L_S2 + " INTEGER DEFAULT 0,"+ L_S3 + " INTEGER DEFAULT 0,"+ L_S4 + " INTEGER DEFAULT 0,"+ L_PAYANG + " INTEGER DEFAULT 0)";

    /**
     * Two-column table pairing its own key with an integer value named after the logo id column.
     */
    private static final String CREATE_TABLE_LOAD= "CREATE TABLE IF NOT EXISTS "
            + TABLE_LOAD + " ("+ LO_ID +" INTEGER PRIMARY KEY,"+ LO_L_ID + " INTEGER);";

    /**
     * Profiles are keyed by a text id; the two integer columns start at 0 when an insert leaves
     * them out.
     */
    private static final String CREATE_TABLE_PROFILE= "CREATE TABLE IF NOT EXISTS "
            + TABLE_PROFILE + " ("+ P_ID +" TEXT PRIMARY KEY,"+ P_NAME + " TEXT,"+ P_PROVINCE + " INTEGER DEFAULT 0,"+ P_MAX + " INTEGER DEFAULT 0);";

    /**
     * A row inserted with only an id gets the flag "N".
     */
    private static final String CREATE_TABLE_APP= "CREATE TABLE IF NOT EXISTS "
            + TABLE_APP + " ("+ APP_ID +" TEXT PRIMARY KEY,"+ APP_FLAG + " TEXT DEFAULT \"N\");";

    /**
     * AUTOINCREMENT keeps row ids from being reused after deletes.
     */
    private static final String CREATE_TABLE_IN= "CREATE TABLE IF NOT EXISTS "
            + TABLE_IN + " ("+ IN_ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"+ IN_VERSION + " TEXT);";

	public DBSQLiteHelper(Context context) {
		// A null cursor factory makes queries use the default cursor.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables are created before the resource script runs, so statements in it can refer to
		// them.
		db.execSQL(CREATE_TABLE_PROFILE);
        db.execSQL(CREATE_TABLE_LOGO);
        db.execSQL(CREATE_TABLE_LOAD);
        db.execSQL(CREATE_TABLE_APP);
        db.execSQL(CREATE_TABLE_IN);
        // The reader uses the platform default charset, so the resource's text must match it.
        InputStream inputStream=context.getResources().openRawResource(R.raw.s_picsword);
        InputStreamReader inputStreamReader=new InputStreamReader(inputStream);
        BufferedReader buffReader=new BufferedReader(inputStreamReader);
        String line="";
        try {
            // One transaction makes the whole script a single commit; if reading fails,
            // setTransactionSuccessful is skipped and endTransaction rolls back every line already
            // run.
            db.beginTransaction();
            // Each line is passed whole to execSQL, so the resource must hold exactly one complete
            // statement per line.
            while((line= buffReader.readLine())!=null){
                db.execSQL(line);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.toString();
        }finally {
            // Runs in finally so the transaction is closed even when execSQL throws; an
            // SQLException is not caught here and reaches the caller after the rollback.
            db.endTransaction();
            try {
                buffReader.close();
            } catch (IOException e) {
                e.toString();
            }
        }
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these two tables are dropped; profile, load and app rows survive the upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IN);
		// Rebuilds the dropped tables and replays the script; the CREATE statements for existing
		// tables do nothing because of IF NOT EXISTS.
		onCreate(db);
	}
}
