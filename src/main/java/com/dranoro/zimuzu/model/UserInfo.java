package com.dranoro.zimuzu.model;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.db.UserDao;

/**
 * The signed-in user: one instance, loaded from and saved to SQLite through UserDao.
 */
public class UserInfo {

    private static UserInfo instance;

    private static UserDao userDao;

    private static android.content.Context daoContext;

    public int id;
    public String name;
    public String token;
    public String account;
    public String uid;
    public String sex;
    public String groupName;
    public String email;
    public String password;
    public String avatarUrl;
    /** 1 when signed in, else 0. */
    public int loginState;

    public static synchronized UserInfo getInstance() {
        if (instance == null || daoContext != BaseApplication.getContext()) {
            init();
        }
        return instance;
    }

    /** (Re)loads the user from the database into the one instance, so every holder sees it. */
    public static synchronized void init() {
        if (userDao == null || daoContext != BaseApplication.getContext()) {
            daoContext = BaseApplication.getContext();
            userDao = new UserDao(daoContext);
        }
        UserInfo stored = userDao.getUser();
        if (instance == null) {
            instance = stored;
            return;
        }
        instance.id = stored.id;
        instance.name = stored.name;
        instance.token = stored.token;
        instance.account = stored.account;
        instance.uid = stored.uid;
        instance.sex = stored.sex;
        instance.groupName = stored.groupName;
        instance.email = stored.email;
        instance.password = stored.password;
        instance.avatarUrl = stored.avatarUrl;
        instance.loginState = stored.loginState;
    }

    public static boolean isLoggedIn() {
        return getInstance().loginState == 1;
    }

    /** Writes this user to the database. */
    public void save() {
        getInstance();
        userDao.updateUser(this);
    }

    /** Signs out: keeps the account, drops the session and the password. */
    public static void logout() {
        UserInfo user = getInstance();
        user.loginState = 0;
        user.token = "";
        user.uid = "";
        user.password = "";
        user.name = "";
        user.avatarUrl = "";
        user.save();
    }
}
