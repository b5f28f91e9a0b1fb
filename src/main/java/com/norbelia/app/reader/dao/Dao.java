/*
 * Wraps DbHelper so callers get Book objects and id lists instead of raw cursors. Each book list
 * method runs one query, maps every row through Db2Bean.getBook and then closes the cursor. openDB
 * must run before any read or write, because DbHelper's database field is set only by openDatabase
 * or createDatabase. closeDataBase releases that database, and the write methods pass straight
 * through to DbHelper.
 */
package com.norbelia.app.reader.dao;

import android.content.Context;
import android.database.Cursor;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.util.DbHelper;
import com.norbelia.app.reader.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问类
 *
 */
public class Dao {

	private DbHelper dbHelper;

	public Dao(Context context) {
		dbHelper = new DbHelper(context);
	}

	public void closeDataBase() {
		if (dbHelper != null) {
			LogUtil.w(Constant.TAG, "close the database!!");
			dbHelper.close();
		}
	}
	
	/**
	 * Returns null when no row matches both id and serverType; otherwise it returns the first row,
	 * mapped by Db2Bean. A non-null cursor is closed in either case.
	 */
	public Book getBookByIdASever(int id,int serverType){
		Book book = null;
		
		Cursor cursor = dbHelper.getBookByIdASever(id, serverType);
		if (cursor != null){
			if (cursor.getCount() > 0){
				if (cursor.moveToFirst()){
					book = Db2Bean.getBook(cursor);
				}
			}
			cursor.close();
		}
		
		return book;
	}

	/**
	 * Returns null rather than an empty list when no rows match, so callers must check for null.
	 * Rows come newest first by timedate, the value insertBook stamps.
	 */
	public List getDownloadBooks(){
		List books = null;

		Cursor cursor = dbHelper.getBooks("where downloadStatus=1 order by timedate desc");
		if (cursor != null){
			if (cursor.getCount() > 0){
				if (cursor.moveToFirst()){
					books = new ArrayList();
					do{
						Book book = Db2Bean.getBook(cursor);
						if (book != null){
							books.add(book);
						}

						// The isLast break and the moveToNext test both end the loop at the last
						// row; the break just skips one call.
						if (cursor.isLast()){
							break;
						}
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		}

		return books;
	}

	public List getDownloadingBooks(){
		List books = null;

		// updateDownlodingToInitBooks resets every -1 row to 0, so right after that call this
		// method returns null.
		Cursor cursor = dbHelper.getBooks("where downloadStatus=-1 order by timedate desc");
		if (cursor != null){
			if (cursor.getCount() > 0){
				if (cursor.moveToFirst()){
					books = new ArrayList();
					do{
						Book book = Db2Bean.getBook(cursor);
						if (book != null){
							books.add(book);
						}

						if (cursor.isLast()){
							break;
						}
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		}

		return books;
	}

	public List getFavoriteBooks(){
		List books = null;

		// Selects rows with favoriteStatus 1, newest first; returns null when there are none.
		Cursor cursor = dbHelper.getBooks("where favoriteStatus=1 order by timedate desc");
		if (cursor != null){
			if (cursor.getCount() > 0){
				if (cursor.moveToFirst()){
					books = new ArrayList();
					do{
						Book book = Db2Bean.getBook(cursor);
						if (book != null){
							books.add(book);
						}
						
						if (cursor.isLast()){
							break;
						}
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		}
				
		return books;
	}
	
	/**
	 * Collects the id column of each tbl_message row as an Integer, or returns null when the table
	 * is empty.
	 */
	public List getUsedMessageIds(){
		Integer id = 0;
		List ids = null;
		Cursor cursor = dbHelper.getUsedMessageIds();
		if (cursor != null){
			if (cursor.getCount() > 0){
				if (cursor.moveToFirst()){
					ids = new ArrayList();
					do{
						if (cursor != null){
							 id = cursor.getInt(cursor.getColumnIndex("id"));
							 ids.add(id);
						}

						if (cursor.isLast()){
							break;
						}
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		}
				
		return ids;
	}

	public void insertBook(Book book) {
		dbHelper.insertBook(book);
	}
	
	public void insertMessage(NetMessage message){
		dbHelper.insertMessage(message);
	}

	/**
	 * Goes through DbHelper.openDatabase, which copies the asset file if needed and migrates it
	 * once; call this before any other method here.
	 */
	public boolean openDB(String password) {
		dbHelper.openDatabase();
		
		return true;
	}

	/**
	 * Deletes by bid, the autoincrement key, not by the id column.
	 */
	public void removeBook(int bId) {
		dbHelper.removeBook(bId);
	}
	
	/**
	 * Deletes the listed message ids one at a time; a null or empty list does nothing.
	 */
	public void removeExpiredMessages(List ids){
		dbHelper.removeExpiredMessages(ids);
	}

	/**
	 * Sets one column on the row whose bid equals bId, and the value is always passed as a string.
	 */
	public void updateBook(int bId, String columnName, String value) {
		dbHelper.updateBook(bId, columnName, value);
	}
	
	public void updateDownlodingToInitBooks(){
		dbHelper.updateDownlodingToInitBooks();
	}
}
