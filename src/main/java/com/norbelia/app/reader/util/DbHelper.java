/*
 * Manages a prebuilt SQLite file, dt.data, in the app's private files directory rather than
 * through SQLiteOpenHelper's own create path, whose onCreate is empty. openDatabase copies the
 * file from the assets when it can't be opened, opens it read-write into the database field, and
 * runs onUpgrade until the "update" key in the db_config preferences is 1. Every query and write
 * method uses that field, so openDatabase or createDatabase must come first. Queries return open
 * cursors that the caller must close; writes build ContentValues for tbl_book, tbl_download_format
 * and tbl_message.
 */
package com.norbelia.app.reader.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.DownloadFormat;
import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.constants.Constant;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 数据库访问类
 *
 */
public class DbHelper extends SQLiteOpenHelper {

	/**
	 * Set only by openDatabase and createDatabase, so it stays null until one of them runs.
	 */
	private SQLiteDatabase database;

	private final Context context;

	/**
	 * Uses the name dt.data and version 3; the other constructors only fill in defaults.
	 */
	public DbHelper(Context context) {
		this(context, "dt.data");
	}

	public DbHelper(Context context, String name) {
		this(context, name, null, 3);
	}

	public DbHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	/**
	 * Opens dt.data read-only just to test it. A missing or unreadable file raises
	 * SQLiteException, which is caught and read as false, so openDatabase then copies the assets
	 * over it.
	 */
	private boolean databaseExists() {
		SQLiteDatabase database = null;

		try {
			database = SQLiteDatabase.openDatabase(context.getFileStreamPath("dt.data").getPath(), null, SQLiteDatabase.OPEN_READONLY);
			if (database != null) {
				database.close();
				return true;
			}
		} catch (SQLiteException e) {
			
		}

		return false;
	}

	/**
	 * 将assets中的1.spt至20.spt依次拼接写入数据库文件
	 */
	private void copyDatabaseFromAssets() {
		// MODE_PRIVATE truncates an existing dt.data. Parts 1.spt to 20.spt are
		// appended in numeric order, so reordering the loop changes the file. Exceptions are
		// printed only, and callers get no failure signal.
		try {
			FileOutputStream outputStream = context.openFileOutput("dt.data", Context.MODE_PRIVATE);
			
			for (int i=1; i<=20; i++){
				String file = i+".spt";
				InputStream inputStream = context.getResources().getAssets().open(file);
				byte [] buffer;
				int length = 0;
				
				try {
					length = inputStream.available();
				} catch (Exception e) {
				}
				buffer = new byte[length];
				
				try {
					new DataInputStream(inputStream).readFully(buffer);
				} catch (Exception e) {
				}
				
				outputStream.write(buffer);
				inputStream.close();
			}

			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also closes the field opened by openDatabase or createDatabase, since super.close closes
	 * only a database the helper opened itself.
	 */
	@Override
	/**
	 * 释放SQLiteOpenHelper打开的资源
	 */
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	/**
	 * Rewrites dt.data from assets on every call, whether or not it already exists, then opens it
	 * and migrates it, since the copy is always in the old form.
	 */
	public void createDatabase() {
		copyDatabaseFromAssets();
		database = SQLiteDatabase.openDatabase(context.getFileStreamPath("dt.data").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// The version numbers are only logged; the migration does the same work whatever values
		// are passed.
		onUpgrade(database, 2, 3);
	}

	/**
	 * Matches on bid, the local key; limit 1 returns at most one row.
	 */
	public Cursor getBook(int bid) {
		String[] args = { String.valueOf(bid) };
		return database.rawQuery("select * from tbl_book where bid= ? limit 1", args);
	}
	
	/**
	 * Keys on id and serverType together, so rows that share an id but differ in serverType are
	 * separate books to this query.
	 */
	public Cursor getBookByIdASever(int bookId,int serverType){
		String [] params = {String.valueOf(bookId),String.valueOf(serverType)};
		return database.rawQuery("select * from tbl_book where id= ? and serverType=? limit 1", params);
	}

	/**
	 * where is appended right after "tbl_book ", for example "where favoriteStatus=1 order by
	 * timedate desc"; an empty string returns every row.
	 */
	public Cursor getBooks(String where) {
		return database.rawQuery("select * from tbl_book " + where, null);
	}

	/**
	 * Works like getBooks, but on tbl_download_format.
	 */
	public Cursor getLinks(String where) {
		return database.rawQuery("select * from tbl_download_format " + where,
				null);
	}
	
	public Cursor getUsedMessageIds(){
		return database.rawQuery("select id from tbl_message", null);
	}

	/**
	 * bid is left out so AUTOINCREMENT assigns it. timedate is the current time in milliseconds,
	 * which the Dao lists sort on newest first.
	 */
	public void insertBook(Book book) {
		ContentValues values = new ContentValues();
		values.put("id", book.getId());
		values.put("user", book.getUser());
		values.put("author", book.getAuthor());
		values.put("category", book.getCategory());
		values.put("name", book.getName());
		values.put("size", book.getSize());
		values.put("brief", book.getBrief());
		values.put("icon", book.getIcon());

		values.put("file", book.getFile());
		values.put("fullFile", book.getFullFile());
		values.put("fullIcon", book.getFullIcon());
		values.put("status", book.getStatus());
		values.put("points", book.getPoints());
		values.put("priority", book.getPriority());

		values.put("downloadCount", book.getDownloadCount());
		values.put("timedate", System.currentTimeMillis());
		values.put("downloadStatus", book.getDownloadStatus());
		values.put("favoriteStatus", book.getFavoriteStatus());
		values.put("serverType", book.getServerType());
		
		values.put("pub", book.getPub());
		values.put("pubTime", book.getPubTime());
		values.put("tags", book.getTags());
		values.put("extInt1", book.getExtInt1());
		values.put("extInt2", book.getExtInt2());
		values.put("extInt3", book.getExtInt3());
		values.put("extStr1", book.getExtStr1());
		values.put("extStr2", book.getExtStr2());
		values.put("extStr3", book.getExtStr3());

		database.insert("tbl_book", null, values);

		values.clear();
	}

	/**
	 * bookId is stored under bId, which SQLite matches to the bid column regardless of case, tying
	 * this format to its book row.
	 */
	public void insertLink(int bookId, DownloadFormat downloadFormat) {
		ContentValues values = new ContentValues();
		values.put("format", downloadFormat.getFormat());
		values.put("url", downloadFormat.getUrl());
		values.put("pwd", downloadFormat.getPwd());
		values.put("type", downloadFormat.getType());
		values.put("id", downloadFormat.getId());
		values.put("bId", bookId);
		values.put("size", downloadFormat.getSize());

		database.insert("tbl_download_format", null, values);

		values.clear();
	}
	
	/**
	 * id comes from the message and is the table's primary key, so inserting an id already present
	 * fails; insert then returns -1 instead of throwing.
	 */
	public void insertMessage(NetMessage message){
		ContentValues values = new ContentValues();
		values.put("id", message.getId());
		values.put("title", message.getTitle());
		values.put("content", message.getContent());
		values.put("reserver_int_1", message.getReserverInt1());
		values.put("reserver_str_1", message.getReserverStr1());
		
		database.insert("tbl_message", null,values);
		values.clear();
	}

	/**
	 * Left empty because the schema arrives with the asset file rather than from CREATE statements
	 * here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Called from openDatabase until the "update" preference is 1, and from createDatabase. It adds
	 * tbl_message if missing, then rebuilds tbl_book with the extra columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		LogUtil.i(Constant.TAG, "DbHelper onUpdate,oldVersion=" + oldVersion + ",newVersion=" + newVersion);

		// 添加tbl_message表
		String sql_message = "CREATE TABLE IF NOT EXISTS tbl_message(id integer primary key,"
				+"expire varchar(256),"
				+"title varchar(1024),"
				+ "reserver_int_1 integer,reserver_str_1 varchar(128),"
				+"content varchar(2048))";
		// IF NOT EXISTS makes this step do nothing when the table is already there.
		db.execSQL(sql_message);
		
		// Renaming first keeps the old rows so they can be copied into the new layout. This needs
		// tbl_book to exist and __temp__tbl_book not to.
		db.execSQL("ALTER TABLE tbl_book RENAME TO __temp__tbl_book");

		String sql_book = "CREATE TABLE tbl_book"
				+ " (bid integer primary key AUTOINCREMENT ,id  INTEGER ,"
				+ "name  TEXT,"
				+ "author  TEXT,"
				+ "category  INTEGER,"
				+ "status INTEGER,"
				+ "brief  TEXT,"
				+ "size  INTEGER,"
				+ "file  TEXT,"
				+ "timedate  longtime,"
				+ "priority  INTEGER,"
				+ "user  TEXT,"
				+ "icon  TEXT,"
				+ "fullFile  TEXT,"
				+ "fullIcon  TEXT,"
				+ "points  INTEGER,"
				+ "downloadCount  INTEGER,"
				+ "favoriteStatus  INTEGER,"
				+ "downloadStatus  INTEGER,"
				+ "tags  varchar(2048),"
				+ "serverType  integer DEFAULT (1),"
				+ "pub  varchar(256),"
				+ "pubTime  varchar(256),"
				+ "extInt1  integer,"
				+ "extInt2  integer,"
				+ "extInt3  integer,"
				+ "extStr1  varchar(1024),"
				+ "extStr2  varchar(1024),"
				+ "extStr3  varchar(1024));";
		// Adds tags, serverType, pub, pubTime and the ext columns to the earlier layout;
		// AUTOINCREMENT makes later inserts continue after the copied bids.
		db.execSQL(sql_book);

		// The 18 original columns are copied, and each row keeps its rowid as bid, so the links
		// keyed by bid stay with their books. The new columns are NULL, and serverType takes its
		// default of 1.
		db.execSQL("INSERT INTO tbl_book(bid,id,name,author,category,status,brief,size,file,timedate,priority,user,icon,fullFile,fullIcon,points,downloadCount,favoriteStatus,downloadStatus)"
				+ " SELECT rowid,id,name,author,category,status,brief,size,file,timedate,priority,user,icon,fullFile,fullIcon,points,downloadCount,favoriteStatus,downloadStatus"
				+ " FROM __temp__tbl_book;");

		db.execSQL("DROP TABLE __temp__tbl_book;");

		SharedPreferences preferences = context.getSharedPreferences("db_config",Context.MODE_PRIVATE);
		// Storing 1 stops openDatabase from migrating on later opens; commit writes it to disk
		// before returning.
		preferences.edit().putInt("update", 1).commit();
	}

	/**
	 * Copies only when the file can't be opened, so unlike createDatabase it keeps existing data.
	 */
	public void openDatabase() {
		if (!databaseExists()) {
			copyDatabaseFromAssets();
		}

		database = SQLiteDatabase.openDatabase(context.getFileStreamPath("dt.data").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		
		SharedPreferences preferences = context.getSharedPreferences("db_config", Context.MODE_PRIVATE);
		int configUpdate = preferences.getInt("update", 0);
		// For example, a fresh install reads the default 0, so the copied file is migrated and 1
		// is stored; later opens skip this step.
		if (configUpdate != 1){
			onUpgrade(database, 2, 3);
		}
	}

	/**
	 * Deletes by bid and changes only tbl_book.
	 */
	public void removeBook(int bookId) {
		String[] args = { String.valueOf(bookId) };
		database.delete("tbl_book", "bid=?", args);
	}
	
	/**
	 * Issues one DELETE per id, reusing a single params array; each id goes through
	 * String.valueOf, so Integer 7 is bound as "7".
	 */
	public void removeExpiredMessages(List ids){
		String [] params = new String[1];
		if (ids != null && ids.size() > 0){
			for (int i=0;i < ids.size();i++){
				params[0] = String.valueOf(ids.get(i));
				database.delete("tbl_message", "id=?", params);
			}
		}
	}

	/**
	 * The value is always bound as text, so numeric columns receive strings such as "1". SQLite's
	 * INTEGER affinity stores that as 1.
	 */
	public void updateBook(int bookId, String columnName, String value) {
		ContentValues values = new ContentValues();
		values.put(columnName, value);

		String[] args = { String.valueOf(bookId) };
		database.update("tbl_book", values, "bid=?",args);

		values.clear();
	}
	
	/**
	 * 将正在下载的书籍置为未下载状态
	 */
	public void updateDownlodingToInitBooks(){
		ContentValues values = new ContentValues();
		
		values.put("downloadStatus", 0);

		String[] args = { String.valueOf(-1) };
		// -1 is bound as the string "-1", and the INTEGER affinity of downloadStatus makes it
		// compare as the number -1. Every matching row becomes 0.
		database.update("tbl_book", values, "downloadStatus=?",args);

		values.clear();
	}
}
