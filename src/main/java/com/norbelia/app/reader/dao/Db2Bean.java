/*
 * Maps the current row of a cursor into a Book (from tbl_book) or a DownloadFormat (from
 * tbl_download_format), reading each column by name. Both methods return null for a null cursor.
 * They read only the row the cursor already points at, so callers must position it first, as the
 * Dao loops do with moveToFirst and moveToNext.
 */
package com.norbelia.app.reader.dao;

import android.database.Cursor;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.DownloadFormat;

public class Db2Bean {

	/**
	 * getColumnIndex gives -1 for a column that is absent, and reading index -1 throws. The cursor
	 * must therefore hold every column named below, as a select * on the migrated tbl_book does.
	 */
	public static Book getBook(Cursor cursor) {
		Book book = null;

		if (cursor != null) {
			book = new Book();

			// bid is the local autoincrement key that Dao.removeBook and updateBook match on; id
			// is a separate column written from Book.getId.
			book.setbId(cursor.getInt(cursor.getColumnIndex("bid")));
			book.setId(cursor.getInt(cursor.getColumnIndex("id")));
			book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
			book.setBrief(cursor.getString(cursor.getColumnIndex("brief")));
			// category and size are INTEGER columns read with getString, so SQLite hands back
			// their text form; for example, a stored 3 becomes "3".
			book.setCategory(cursor.getString(cursor.getColumnIndex("category")));
			book.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			book.setName(cursor.getString(cursor.getColumnIndex("name")));
			book.setSize(cursor.getString(cursor.getColumnIndex("size")));
			book.setUser(cursor.getString(cursor.getColumnIndex("user")));
			book.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			book.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
			book.setPoints(cursor.getInt(cursor.getColumnIndex("points")));
			book.setFile(cursor.getString(cursor.getColumnIndex("file")));
			book.setFullFile(cursor.getString(cursor.getColumnIndex("fullFile")));
			book.setDownloadCount(cursor.getInt(cursor.getColumnIndex("downloadCount")));
			book.setFullIcon(cursor.getString(cursor.getColumnIndex("fullIcon")));
			book.setFavoriteStatus(cursor.getInt(cursor.getColumnIndex("favoriteStatus")));
			book.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("downloadStatus")));
			book.setServerType(cursor.getInt(cursor.getColumnIndex("serverType")));
			
			// pub through tags exist only in the tbl_book layout that DbHelper.onUpgrade builds.
			book.setPub(cursor.getString(cursor.getColumnIndex("pub")));
			book.setPubTime(cursor.getString(cursor.getColumnIndex("pubTime")));
			book.setExtInt1(cursor.getInt(cursor.getColumnIndex("extInt1")));
			book.setExtInt2(cursor.getInt(cursor.getColumnIndex("extInt2")));
			book.setExtInt3(cursor.getInt(cursor.getColumnIndex("extInt3")));
			book.setExtStr1(cursor.getString(cursor.getColumnIndex("extStr1")));
			book.setExtStr2(cursor.getString(cursor.getColumnIndex("extStr2")));
			book.setExtStr3(cursor.getString(cursor.getColumnIndex("extStr3")));
			book.setTags(cursor.getString(cursor.getColumnIndex("tags")));
		}

		return book;
	}

	public static DownloadFormat getLink(Cursor cursor) {
		DownloadFormat link = null;

		if (cursor != null) {
			link = new DownloadFormat();
			// bid is the owning book's bid. DbHelper.insertLink writes it under the key bId, which
			// SQLite matches to this column regardless of case.
			link.setbId(cursor.getInt(cursor.getColumnIndex("bid")));
			link.setId(cursor.getInt(cursor.getColumnIndex("id")));
			link.setFormat(cursor.getString(cursor.getColumnIndex("format")));
			link.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			link.setPwd(cursor.getString(cursor.getColumnIndex("pwd")));
			link.setType(cursor.getString(cursor.getColumnIndex("type")));
			link.setdId(cursor.getInt(cursor.getColumnIndex("did")));
			link.setSize(cursor.getString(cursor.getColumnIndex("size")));
		}

		return link;
	}
}
