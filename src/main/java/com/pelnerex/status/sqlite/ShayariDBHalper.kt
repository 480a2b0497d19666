/*
 * Keeps shayari records in one SQLite table built from the DBShayari names. Inserts copy a
 * LocalShayariModel into a row field by field, and deletes match rows by shayari id. Reads turn
 * every row back into a list of models. A version change in either direction drops the table and
 * recreates it empty, so stored rows are lost.
 */
package com.pelnerex.status.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.pelnerex.status.model.LocalShayariModel

import java.util.ArrayList

class ShayariDBHalper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {



    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(ShayariDBHalper.SQL_CREATE_ENTRIES)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop the table and recreate it
        db.execSQL(ShayariDBHalper.SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    @Throws(SQLiteConstraintException::class)
    fun insertShayari(shayari:LocalShayariModel):Boolean {
        val db = writableDatabase
        val values = ContentValues()
        values.put(DBShayari.ShayariEntry.COLUMN_CAT_ID, shayari.categoryId)
        values.put(DBShayari.ShayariEntry.COLUMN_CAT_NAME,shayari.categoryName)
        values.put(DBShayari.ShayariEntry.COLUMN_SHAYARI_ID, shayari.shayariId)
        values.put(DBShayari.ShayariEntry.COLUMN_SHAYARI, shayari.shayari)
        values.put(DBShayari.ShayariEntry.COLUMN_LIKE, shayari.like)
        // Because shayari_id is the primary key, inserting an id that already exists fails inside
        // insert. That call returns -1 rather than throwing, so the old row stays and the method
        // still returns true.
        db.insert(DBShayari.ShayariEntry.TABLE_NAME, null, values)
        db.execSQL("delete from "+ DBShayari.ShayariEntry.TABLE_NAME +" where shayari_id not in (select min(shayari_id) from "+DBShayari.ShayariEntry.TABLE_NAME+" group by shayari_id);");

        return true
    }

    @Throws(SQLiteConstraintException::class)
    fun deleteShayari(shayariId:Long):Boolean {
        val db = writableDatabase
        // LIKE with no wildcards compares the column against the id's decimal text, so id 42
        // deletes only the row whose shayari_id is 42. An id that is not present deletes nothing,
        // and the method still returns true.
        val selection = DBShayari.ShayariEntry.COLUMN_SHAYARI_ID + " LIKE ?"

        val selectionArgs = arrayOf(shayariId.toString())
        db.delete(DBShayari.ShayariEntry.TABLE_NAME, selection, selectionArgs)
        return true
    }

    fun readAllShayari(): ArrayList<LocalShayariModel>  {
        val shayariList=ArrayList<LocalShayariModel>()
        val db = this.writableDatabase
        val cursor: Cursor
        try {

            // If the query fails, for example because the table is missing, the table is created
            // and an empty list is returned.
            cursor = db.rawQuery("select * from " + DBShayari.ShayariEntry.TABLE_NAME, null)
        } catch (e: SQLiteException) {
            // if table not yet present, create it
            db.execSQL(ShayariDBHalper.SQL_CREATE_ENTRIES)
            return ArrayList()
        }

        var categoryId: Int
        var categoryName: String
        var shayariId:Long
        var shayariMessage:String
        var shayariLike:Int

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                // Columns are looked up by name on each row, so the order of the columns in the
                // table does not matter.
                categoryId = cursor.getInt(cursor.getColumnIndex(DBShayari.ShayariEntry.COLUMN_CAT_ID))
                categoryName =  cursor.getString(cursor.getColumnIndex(DBShayari.ShayariEntry.COLUMN_CAT_NAME))
                shayariId = cursor.getLong(cursor.getColumnIndex(DBShayari.ShayariEntry.COLUMN_SHAYARI_ID))
                shayariMessage = cursor.getString(cursor.getColumnIndex(DBShayari.ShayariEntry.COLUMN_SHAYARI))
                shayariLike = cursor.getInt(cursor.getColumnIndex(DBShayari.ShayariEntry.COLUMN_LIKE))

                // The constructor takes the shayari id first, then the category id, category name,
                // text and like count.
                shayariList.add(LocalShayariModel(shayariId,categoryId, categoryName, shayariMessage, shayariLike))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return shayariList
    }

    companion object {

        // If you change the database schema, you must increment the database version.
        val DATABASE_VERSION = 1
        val DATABASE_NAME = "LatestShayariAppDB.db"

        private var SQL_CREATE_ENTRIES="CREATE TABLE " + DBShayari.ShayariEntry.TABLE_NAME+" ("+
                DBShayari.ShayariEntry.COLUMN_SHAYARI_ID+" INTEGER PRIMARY KEY,"+
                DBShayari.ShayariEntry.COLUMN_CAT_ID+" INTEGER,"+
                DBShayari.ShayariEntry.COLUMN_CAT_NAME+" TEXT,"+
                DBShayari.ShayariEntry.COLUMN_SHAYARI+" TEXT,"+
                DBShayari.ShayariEntry.COLUMN_LIKE+" INTEGER"+")"
        private var SQL_DELETE_ENTRIES="DROP TABLE IF EXISTS " + DBShayari.ShayariEntry.TABLE_NAME
    }
}
