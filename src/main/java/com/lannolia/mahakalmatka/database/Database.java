package com.lannolia.mahakalmatka.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        super(context, "Login", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // SQLite only allows AUTOINCREMENT on an INTEGER PRIMARY KEY
        sqLiteDatabase.execSQL("CREATE TABLE Login (id INTEGER PRIMARY KEY AUTOINCREMENT, username VARCHAR, password VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void insert(String username,String password)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("username", username);
        cv.put("password", password);
        db.insert("Login", null, cv);

    }

    public Cursor Select(String username,String password)
    {
        String str="Select * from Login where username=? and password=?";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(str,new String[]{String.valueOf(username),String.valueOf(password)});
        return cursor;
    }
    public int getRow(String username,String password)
    {
        String str="Select * from Login where username=? and password=?";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cc=db.rawQuery(str,new String[]{String.valueOf(username),String.valueOf(password)});
        int i=cc.getCount();
        return i;
    }

    public void update(String username,String password,String  newpass)
    {
        String str="update Login set password=? where username=? " +
                "and password==?";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(str,new Object[]{String.valueOf(newpass),String.valueOf(username),String.valueOf(password)});
    }

    public void delete(int id)
    {
        String str="delete from Login where id='"+id+"'";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(str);
    }
}
