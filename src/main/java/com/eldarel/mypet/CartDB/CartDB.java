package com.eldarel.mypet.CartDB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.eldarel.mypet.Models.Product;

/**
 * The local cart. DBUtilities calls it from the UI thread, so main-thread queries are allowed.
 */
@Database(entities = {Product.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class CartDB extends RoomDatabase {
    private static CartDB instance;
    private static Context instanceContext;

    public abstract CartDao productDao();

    public static synchronized CartDB getDatabaseInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new application (as in each test run) gets its own database.
        if (instance == null || instanceContext != appContext) {
            instance = Room.databaseBuilder(appContext, CartDB.class, "cart_db")
                    .allowMainThreadQueries()
                    .build();
            instanceContext = appContext;
        }
        return instance;
    }
}
