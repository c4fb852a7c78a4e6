/*
 * Keeps one user record in SQLite and maps it to and from UserInfo. getUser reads the first row of
 * the user table; when the table is empty, it inserts a blank logged-out row and returns it with
 * its new _id, so the returned object always has a stored row behind it. updateUser writes every
 * field back by _id, so it needs the id that getUser filled in.
 */
package com.dranoro.zimuzu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranoro.zimuzu.model.UserInfo;

public class UserDao {
  private DatabaseHelper dbHelper;
  
  private SQLiteDatabase database;
  
  public UserDao(Context context) {
    this.dbHelper = new DatabaseHelper(context);
    // The writable handle opened here is shared by every method until close is called.
    this.database = this.dbHelper.getWritableDatabase();
  }
  
  public UserInfo getUser() {
    UserInfo user = new UserInfo();
    Cursor cursor = queryAll();
    // On an empty table a row is inserted so that a later updateUser has an _id to match.
    if (cursor.getCount() == 0) {
        user = new UserInfo();
        user.loginState = 0;
        insertUser(user);
        // max(_id) is taken as the new row's id; with AUTOINCREMENT the row just inserted has the
        // largest id.
        user.id = (int) android.database.DatabaseUtils.longForQuery(this.database, "SELECT max(_id) FROM user", null);
    } else {
        // Only the first row is read; any further rows are ignored.
        cursor.moveToFirst();
        user.id = cursor.getInt(cursor.getColumnIndex("_id"));
        user.name = cursor.getString(cursor.getColumnIndex("name"));
        user.password = cursor.getString(cursor.getColumnIndex("password"));
        user.uid = cursor.getString(cursor.getColumnIndex("uid"));
        user.account = cursor.getString(cursor.getColumnIndex("account"));
        user.token = cursor.getString(cursor.getColumnIndex("token"));
        // isLogin holds the integer loginState and is read back with getInt.
        user.loginState = cursor.getInt(cursor.getColumnIndex("isLogin"));
        user.avatarUrl = cursor.getString(cursor.getColumnIndex("avatorUrl"));
        user.sex = cursor.getString(cursor.getColumnIndex("sex"));
        user.email = cursor.getString(cursor.getColumnIndex("email"));
        user.groupName = cursor.getString(cursor.getColumnIndex("groupName"));
    } 
    cursor.close();
    return user;
  }
  
  public void insertUser(UserInfo user) {
    this.database.beginTransaction();
    try {
        // Values are positional, and null lets SQLite assign _id. The order must follow the CREATE
        // TABLE columns: name, token, account, uid, sex, groupName, email, password, avatorUrl,
        // isLogin.
        this.database.execSQL("INSERT INTO user VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] { user.name, user.token, user.account, user.uid, user.sex, user.groupName, user.email, user.password, user.avatarUrl, Integer.valueOf(user.loginState)});
        // Without this call, endTransaction in the finally block rolls the insert back, which is
        // what happens when execSQL throws.
        this.database.setTransactionSuccessful();
        return;
    } finally {
        this.database.endTransaction();
    } 
  }
  
  public Cursor queryAll() {
    // The caller owns the returned cursor and must close it.
    return this.database.rawQuery("SELECT * FROM user", null);
  }
  
  public void updateUser(UserInfo user) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("name", user.name);
    contentValues.put("token", user.token);
    contentValues.put("account", user.account);
    contentValues.put("uid", user.uid);
    contentValues.put("sex", user.sex);
    contentValues.put("groupName", user.groupName);
    contentValues.put("email", user.email);
    contentValues.put("password", user.password);
    contentValues.put("avatorUrl", user.avatarUrl);
    contentValues.put("isLogin", Integer.valueOf(user.loginState));
    String[] whereArgs = new String[1];
    // The id is bound as text to _id=?, and an id with no matching row updates nothing.
    whereArgs[0] = user.id + "";
    // Reopen the database if it was closed earlier
    if (!this.database.isOpen())
        this.database = this.dbHelper.getWritableDatabase(); 
    this.database.update("user", contentValues, "_id=?", whereArgs);
  }
  
  public void close() {
      this.database.close();
  }
}
