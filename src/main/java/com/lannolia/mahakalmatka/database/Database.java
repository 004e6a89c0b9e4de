/*
 * SQLiteOpenHelper for a local database file named "Login" holding one table of usernames and
 * password hashes. insert, Select, getRow and update all send the password through hash, so the
 * stored values and the query values are computed the same way, and no plain password is written.
 * onUpgrade does nothing, so raising the version number leaves the existing table unchanged.
 */
package com.lannolia.mahakalmatka.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

    /**
     * Username has no unique constraint, so inserting the same username twice adds a second row.
     */
    public void insert(String username,String password)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("username", username);
        cv.put("password", hash(username, password));
        db.insert("Login", null, cv);

    }

    /**
     * Returns an open cursor over matching rows, and the caller must close it.
     */
    public Cursor Select(String username,String password)
    {
        String str="Select * from Login where username=? and password=?";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(str,new String[]{String.valueOf(username),hash(username, password)});
        return cursor;
    }
    /**
     * A count above 0 means the username and password match a stored row. Duplicate inserts can
     * make it 2 or more.
     */
    public int getRow(String username,String password)
    {
        String str="Select * from Login where username=? and password=?";
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cc=db.rawQuery(str,new String[]{String.valueOf(username),hash(username, password)});
        int i=cc.getCount();
        cc.close();
        return i;
    }

    /**
     * Only rows whose stored hash matches the old password change. A wrong old password updates
     * nothing and raises no error. The new hash is salted with the same username.
     */
    public void update(String username,String password,String  newpass)
    {
        String str="update Login set password=? where username=? " +
                "and password==?";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(str,new Object[]{hash(username, newpass),String.valueOf(username),hash(username, password)});
    }

    /** Passwords are stored and compared only as a PBKDF2 hash, salted with the username. */
    private static String hash(String username, String password) {
        try {
            // The same username and password always give the same Base64 string (10000 iterations,
            // 256-bit output), which is what lets the equality queries match. A null password
            // becomes the text "null" through String.valueOf.
            PBEKeySpec spec = new PBEKeySpec(String.valueOf(password).toCharArray(), ("Login:" + username).getBytes(StandardCharsets.UTF_8), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // The checked exception is rethrown unchecked, so callers of insert, Select, getRow or
            // update receive an IllegalStateException if PBKDF2 is unavailable.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes the row with the given AUTOINCREMENT id; an id that matches no row deletes nothing.
     */
    public void delete(int id)
    {
        String str="delete from Login where id='"+id+"'";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(str);
    }
}
