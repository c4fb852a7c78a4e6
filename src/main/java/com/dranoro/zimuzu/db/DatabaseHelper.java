/*
 * Opens the app's SQLite file at schema version 1 and creates the single user table on first use.
 * onUpgrade does nothing, so raising the version would keep the old table unchanged.
 */
package com.dranoro.zimuzu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
  public DatabaseHelper(Context context) {
    super(context, "dranoro_zimuzu.db", null, 1);
  }
  
  public void onCreate(SQLiteDatabase database) {
      // UserDao's positional INSERT depends on the column order set here.
      database.execSQL("CREATE TABLE IF NOT EXISTS user(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, token VARCHAR, account VARCHAR, uid VARCHAR, sex VARCHAR, groupName VARCHAR, email VARCHAR, password VARCHAR, avatorUrl VARCHAR, isLogin BOOLEAN )");
  }
  
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
