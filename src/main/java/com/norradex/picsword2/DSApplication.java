/*
 * Wraps one SQLite database, opened through DBSQLiteHelper, with queries for a player profile
 * (lg_profile), a logo catalogue (lg_logo), a play queue (lg_load), per-app flags (lg_app) and an
 * info counter (tb_info). open must run before any query method, because each one uses the db
 * field that open sets. The queue is rebuilt by clearing lg_load with isDeletedLoadLogo and then
 * refilling it with loadLogo. getLogo then reads a logo by its queue position, going from
 * lg_load.lo_l_id back to lg_logo. getCountryName only looks up a string and reads no table.
 */
package com.norradex.picsword2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DSApplication {

	private DBSQLiteHelper dbHelper;
	/**
	 * Null until open is called; every query method dereferences it.
	 */
	private SQLiteDatabase db;
	
	/**
	 * The order matters: getProfile reads these columns by index 0 to 3.
	 */
	private String[] sProfile_Records = {"p_id","p_name","p_province","p_max"};
	
	/**
	 * loadLogo uses only index 0 (l_id); l_level is fetched but not read.
	 */
	private String[] allRandomLId = {"l_id","l_level"};
	
	public DSApplication(Context context){
		dbHelper = new DBSQLiteHelper(context);
	}
	
	public void open() throws SQLException{
		db = dbHelper.getWritableDatabase();
	}
	public void close(){
		dbHelper.close();
	}
	
	/**
	 * Any row in lg_profile makes this true; getProfile depends on such a row existing.
	 */
	public boolean isHasProfileRecord(){
		Cursor cursor = db.rawQuery("SELECT DISTINCT p_id FROM lg_profile;", null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	/**
	 * Only three columns are written, so p_max keeps whatever the table gives it until setMaxStage
	 * runs.
	 */
	public void addNewUserProfile(String imei, String name, int province){
		String sql = "INSERT INTO lg_profile (p_id, p_name, p_province) VALUES (?, ?, ?)";
		db.execSQL(sql, new Object[]{String.valueOf(imei), String.valueOf(name), province});
	}
	
	/**
	 * There is no WHERE clause, so every lg_profile row receives the new p_max.
	 */
	public void setMaxStage(int max){
		String sql = "UPDATE lg_profile SET p_max="+max;
		db.execSQL(sql);
	}
	
	/**
	 * Only the first row is read. On an empty table moveToFirst returns false and the getString
	 * calls throw, so callers check isHasProfileRecord first.
	 */
	public PJProfile getProfile(){
		PJProfile profile = new PJProfile();
		Cursor cursor = db.query("lg_profile", sProfile_Records, null, null, null, null, null);
		cursor.moveToFirst();
		profile.setPf_id(cursor.getString(0));
		profile.setPf_name(cursor.getString(1));
		profile.setPf_province(cursor.getLong(2));
		profile.setPf_max(cursor.getLong(3));
		
		cursor.close();
		return profile;
	}
	
	/**
	 * Returns false only if rows are still in lg_load after the DELETE, as counted by a fresh
	 * SELECT.
	 */
	public boolean isDeletedLoadLogo(){
		db.execSQL("DELETE FROM lg_load;");
		Cursor cursor = db.rawQuery("SELECT * FROM lg_load;", null);
		if (cursor.getCount() == 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
	
	/**
	 * Fills lg_load with the shown logos, ordered by level and shuffled within a level.
	 * @param maxId only logos with a greater l_id are loaded and lo_id numbering continues after it; 0 loads all
	 */
	public void loadLogo(int maxId){
		// The prefix ends in AND so it joins the l_show condition into one clause. When maxId is 0
		// or less, the prefix is empty.
		String where = "";
		if (maxId > 0) {
			where = " l_id>"+maxId+" AND ";
		} else {
			// A negative maxId is reset here, so queue numbering starts at 1.
			maxId = 0;
		}
		
		// Rows are sorted by level, and RANDOM() shuffles logos of the same level. For maxId 5,
		// only logos with l_id 6 or higher that are shown are returned.
		Cursor cursor = db.query("lg_logo", allRandomLId, where+"l_show=\"Y\"", null, null, null, " l_level ASC, RANDOM()");
		cursor.moveToFirst();
		// All inserts in the loop are committed together when setTransactionSuccessful and
		// endTransaction run.
		db.beginTransaction();
		while (cursor.isAfterLast() == false) {
			int id = (int)cursor.getLong(0);
			
			// The pre-increment gives consecutive lo_id values after maxId. With maxId 5 and two
			// logos, l_id 9 and 7, the rows (6,9) and (7,7) are added.
			String sql = "INSERT INTO lg_load (lo_id, lo_l_id) VALUES ("+(++maxId)+","+id+");";
			db.execSQL(sql);
			cursor.moveToNext();
		}
		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * If lo_id has no queue entry, or its logo is not shown, the query returns no row and an
	 * unfilled PJLogo is returned.
	 */
	public PJLogo getLogo(int lo_id){
		PJLogo logo = new PJLogo();
		// Each setter below reads the column at its position in this list, 0 to 28, so adding or
		// reordering columns shifts every index.
		String sql = "SELECT l_id, l_level, l_word_num, l_ch1, l_ch2, l_ch3, l_ch4, l_ch5, l_ch6, l_ch7, l_ch8, l_ch9, l_ch10, l_ch11, l_ch12, l_ch13, l_ch14, l_ch15, l_ch16, l_ch17, l_ch18, l_hint1,l_hint2,l_answer_url,l_s1,l_s2,l_s3,l_s4,l_payang FROM lg_logo WHERE l_id = (SELECT lo_l_id FROM lg_load WHERE lo_id="+lo_id+") AND l_show=\"Y\"";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			logo.setL_id(cursor.getLong(0));
			logo.setL_level(cursor.getLong(1));
			logo.setL_word_num(cursor.getLong(2));
			logo.setL_ch1(cursor.getString(3));
			logo.setL_ch2(cursor.getString(4));
			logo.setL_ch3(cursor.getString(5));
			logo.setL_ch4(cursor.getString(6));
			logo.setL_ch5(cursor.getString(7));
			logo.setL_ch6(cursor.getString(8));
			logo.setL_ch7(cursor.getString(9));
			logo.setL_ch8(cursor.getString(10));
			logo.setL_ch9(cursor.getString(11));
			logo.setL_ch10(cursor.getString(12));
			logo.setL_ch11(cursor.getString(13));
			logo.setL_ch12(cursor.getString(14));
			logo.setL_ch13(cursor.getString(15));
			logo.setL_ch14(cursor.getString(16));
			logo.setL_ch15(cursor.getString(17));
			logo.setL_ch16(cursor.getString(18));
			logo.setL_ch17(cursor.getString(19));
			logo.setL_ch18(cursor.getString(20));
			logo.setL_hint1(cursor.getString(21));
			logo.setL_hint2(cursor.getString(22));
			logo.setL_answer_url(cursor.getString(23));
			logo.setL_s1(cursor.getLong(24));
			logo.setL_s2(cursor.getLong(25));
			logo.setL_s3(cursor.getLong(26));
			logo.setL_s4(cursor.getLong(27));
			logo.setL_payang(cursor.getLong(28));
		}
		cursor.close();
		return logo;
	}
	
	/**
	 * Counts every logo, including hidden ones, while loadLogo only queues rows with l_show "Y".
	 */
	public int getCountLogo(){
		int count = 0;
		String sql = "SELECT COUNT(*) FROM lg_logo";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			count = (int)cursor.getLong(0);
		}
		cursor.close();
		return count;
	}
	
	/**
	 * Gives the current queue length, which is the highest lo_id when loadLogo was started from 0.
	 */
	public int getCountLoad(){
		int count = 0;
		String sql = "SELECT COUNT(*) FROM lg_load";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			count = (int)cursor.getLong(0);
		}
		cursor.close();
		return count;
	}
	
	/**
	 * Returns "N" when no lg_app row matches id.
	 */
	public String getAppFlag(String id){
		String flag = "N";
		String sql = "SELECT app_flag FROM lg_app WHERE app_id=?;";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			flag = cursor.getString(0);
		}
		cursor.close();
		return flag;
	}
	
	/**
	 * Updates an existing row only; if no row has this app_id, nothing is inserted.
	 */
	public void setAppFlag(String id, String s){
		String sql = "UPDATE lg_app SET app_flag=? WHERE app_id=?;";
		db.execSQL(sql, new Object[]{String.valueOf(s), String.valueOf(id)});
	}
	
	/**
	 * getCount gives the row count whether or not moveToFirst succeeds; only rows with a positive
	 * in_id are counted.
	 */
	public int getInfoCount(){
		int num;
		Cursor cursor = db.rawQuery("select * from tb_info where in_id>0", null);
		cursor.moveToFirst();
		num = cursor.getCount();
		cursor.close();
		
		return num;
	}
	
	/**
	 * Each call adds one row with in_version 1; in_id is left to the table to fill.
	 */
	public void setInfoCount(){
		db.execSQL("INSERT INTO tb_info (in_version) VALUES (1);");
	}
	
	/**
	 * Ids 1 to 77 each map to a fixed string. Any other id, including 0 or a negative one, keeps
	 * the default set below, which is the same as the string for id 1.
	 */
	public String getCountryName(int id){
		String name = "กรุงเทพฯ";
		if(id == 1){name= "กรุงเทพฯ";}
		else if(id == 2){name= "กระบี่";}
		else if(id == 3){name= "กาญจนบุรี";}
		else if(id == 4){name= "กาฬสินธุ์";}
		else if(id == 5){name= "กำแพงเพชร";}
		else if(id == 6){name= "ขอนแก่น";}
		else if(id == 7){name= "จันทบุรี";}
		else if(id == 8){name= "ฉะเชิงเทรา";}
		else if(id == 9){name= "ชลบุรี";}
		else if(id == 10){name= "ชัยนาท";}
		else if(id == 11){name= "ชัยภูมิ";}
		else if(id == 12){name= "ชุมพร";}
		else if(id == 13){name= "เชียงราย";}
		else if(id == 14){name= "เชียงใหม่";}
		else if(id == 15){name= "ตรัง";}
		else if(id == 16){name= "ตราด";}
		else if(id == 17){name= "ตาก";}
		else if(id == 18){name= "นครนายก";}
		else if(id == 19){name= "นครปฐม";}
		else if(id == 20){name= "นครพนม";}
		else if(id == 21){name= "นครราชสีมา";}
		else if(id == 22){name= "นครศรีธรรมราช";}
		else if(id == 23){name= "นครสวรรค์";}
		else if(id == 24){name= "นนทบุรี";}
		else if(id == 25){name= "นราธิวาส";}
		else if(id == 26){name= "น่าน";}
		else if(id == 27){name= "บึงกาฬ";}
		else if(id == 28){name= "บุรีรัมย์";}
		else if(id == 29){name= "ปทุมธานี";}
		else if(id == 30){name= "ประจวบคีรีขันธ์";}
		else if(id == 31){name= "ปราจีนบุรี";}
		else if(id == 32){name= "ปัตตานี";}
		else if(id == 33){name= "อยุธยา";}
		else if(id == 34){name= "พังงา";}
		else if(id == 35){name= "พัทลุง";}
		else if(id == 36){name= "พิจิตร";}
		else if(id == 37){name= "พิษณุโลก";}
		else if(id == 38){name= "เพชรบุรี";}
		else if(id == 39){name= "เพชรบูรณ์";}
		else if(id == 40){name= "แพร่";}
		else if(id == 41){name= "พะเยา";}
		else if(id == 42){name= "ภูเก็ต";}
		else if(id == 43){name= "มหาสารคาม";}
		else if(id == 44){name= "มุกดาหาร";}
		else if(id == 45){name= "แม่ฮ่องสอน";}
		else if(id == 46){name= "ยะลา";}
		else if(id == 47){name= "ยโสธร";}
		else if(id == 48){name= "ร้อยเอ็ด";}
		else if(id == 49){name= "ระนอง";}
		else if(id == 50){name= "ระยอง";}
		else if(id == 51){name= "ราชบุรี";}
		else if(id == 52){name= "ลพบุรี";}
		else if(id == 53){name= "ลำปาง";}
		else if(id == 54){name= "ลำพูน";}
		else if(id == 55){name= "เลย";}
		else if(id == 56){name= "ศรีสะเกษ";}
		else if(id == 57){name= "สกลนคร";}
		else if(id == 58){name= "สงขลา";}
		else if(id == 59){name= "สตูล";}
		else if(id == 60){name= "สมุทรปราการ";}
		else if(id == 61){name= "สมุทรสงคราม";}
		else if(id == 62){name= "สมุทรสาคร";}
		else if(id == 63){name= "สระแก้ว";}
		else if(id == 64){name= "สระบุรี";}
		else if(id == 65){name= "สิงห์บุรี";}
		else if(id == 66){name= "สุโขทัย";}
		else if(id == 67){name= "สุพรรณบุรี";}
		else if(id == 68){name= "สุราษฎร์ธานี";}
		else if(id == 69){name= "สุรินทร์";}
		else if(id == 70){name= "หนองคาย";}
		else if(id == 71){name= "หนองบัวลำภู";}
		else if(id == 72){name= "อ่างทอง";}
		else if(id == 73){name= "อุดรธานี";}
		else if(id == 74){name= "อุทัยธานี";}
		else if(id == 75){name= "อุตรดิตถ์";}
		else if(id == 76){name= "อุบลราชธานี";}
		else if(id == 77){name= "อำนาจเจริญ";}		
			
		
		return name;
	}

}
