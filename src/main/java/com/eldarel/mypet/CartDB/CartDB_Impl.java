/*
 * Room implementation of the cart database. createOpenHelper builds an open helper whose delegate
 * creates, drops, opens and validates the single Product table, and productDao hands out one
 * shared CartDao_Impl. On first creation the table is built from CREATE_PRODUCT and the identity
 * hash is stored in Room's master table. On later opens Room checks that hash, and then compares
 * the table read from disk against productTableInfo. The invalidation tracker watches Product so
 * observers hear of changes, and clearAllTables empties the table inside a transaction.
 */
package com.eldarel.mypet.CartDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room implementation of CartDB that Room's annotation processor would generate (the processor
 * does not run in this build). Room.databaseBuilder finds it by name.
 */
public final class CartDB_Impl extends CartDB {
    /**
     * Schema fingerprint written into Room's master table on create. Room checks the stored value
     * against it on open, so it must change whenever the table layout does.
     */
    private static final String IDENTITY_HASH = "e70c692c529b8088ee5d42e0f87631eb";
    /**
     * Must match productTableInfo column for column (name, type, NOT NULL and key), or schema
     * validation on open fails.
     */
    private static final String CREATE_PRODUCT = "CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `price` REAL NOT NULL, `item_type` TEXT, `discount` TEXT, `cart_quantity` INTEGER NOT NULL, `images` TEXT, `appointments` TEXT, `discount_from` TEXT, `discount_to` TEXT, `name` TEXT, `description` TEXT, `description_ar` TEXT, `description_en` TEXT, `user_id` INTEGER NOT NULL, `pet_id` TEXT, `category_id` INTEGER NOT NULL, `sub_category_id` INTEGER NOT NULL, `parent_id` TEXT, `quantity` INTEGER NOT NULL, `stock_amount` INTEGER NOT NULL, `upon_days` INTEGER NOT NULL, `per_order` INTEGER NOT NULL, `tags` TEXT, `publish` INTEGER NOT NULL, `approved` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `url` TEXT, `cart_id` INTEGER NOT NULL, `cart_date` TEXT, `sold_by` TEXT, `item_rate` TEXT, `cover` TEXT, `is_favorite` INTEGER NOT NULL, `count_solid` INTEGER NOT NULL, `pet` TEXT, `category` TEXT, `sub_category` TEXT, `user` TEXT, `isChoose` INTEGER NOT NULL, `isSelectImage` INTEGER NOT NULL, `questions` TEXT, `pets` TEXT, PRIMARY KEY(`id`))";

    /**
     * Marked volatile so that the unlocked null check in productDao sees a DAO fully built by
     * another thread.
     */
    private volatile CartDao _cartDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must equal the @Database version on CartDB; the identity hash is
        // passed as the second argument below.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Order matters: first the Product table, then the master table, then the hash row
                // that later opens are checked against.
                db.execSQL(CREATE_PRODUCT);
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs only for a destructive migration: the cart's rows are lost, and each
                // registered callback is told.
                db.execSQL("DROP TABLE IF EXISTS `Product`");
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks added on the builder and may be null when none
                // were added.
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is set up before the
                // callbacks run, so a callback can already query through Room.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before a migration; Product is an ordinary table,
                // and onPostMigrate recreates nothing.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Compares columns, foreign keys and indices. A file made from another schema, for
                // instance with price as TEXT, gives a false result carrying both descriptions,
                // and Room then refuses to open it.
                TableInfo expected = productTableInfo();
                TableInfo existing = TableInfo.read(db, "Product");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "Product(com.eldarel.mypet.Models.Product).\n"
                            + " Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // Reuses the name and factory from Room's configuration, so the file opened is the one
        // named in CartDB's builder.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    private static TableInfo productTableInfo() {
        // Capacity 46 matches the number of columns put below.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(46);
        // Arguments: name, declared type, NOT NULL, position in the primary key (1 for id and 0
        // for every other column), and default value.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL NOT NULL, as in CREATE_PRODUCT; every entry here must agree with that statement on
        // type and nullability.
        columns.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("cart_quantity", new TableInfo.Column("cart_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("appointments", new TableInfo.Column("appointments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("discount_from", new TableInfo.Column("discount_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("discount_to", new TableInfo.Column("discount_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("description_ar", new TableInfo.Column("description_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("description_en", new TableInfo.Column("description_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("pet_id", new TableInfo.Column("pet_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("sub_category_id", new TableInfo.Column("sub_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("stock_amount", new TableInfo.Column("stock_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("upon_days", new TableInfo.Column("upon_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("per_order", new TableInfo.Column("per_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("publish", new TableInfo.Column("publish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("approved", new TableInfo.Column("approved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("cart_id", new TableInfo.Column("cart_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("cart_date", new TableInfo.Column("cart_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("sold_by", new TableInfo.Column("sold_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("item_rate", new TableInfo.Column("item_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("count_solid", new TableInfo.Column("count_solid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("pet", new TableInfo.Column("pet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isChoose", new TableInfo.Column("isChoose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isSelectImage", new TableInfo.Column("isSelectImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("pets", new TableInfo.Column("pets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Product has no foreign keys or indices, so both sets are empty and validation expects
        // none on disk either.
        return new TableInfo("Product", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only Product is
        // tracked.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Product");
    }

    @Override
    public void clearAllTables() {
        // Runs Room's main-thread check before any write.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached; an exception leaves
            // the rows in place.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Product`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction whether or not the delete succeeded, then
            // checkpoints the WAL file into the database.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the VACUUM runs only when no outer
            // transaction is still open; it rebuilds the file to give back the freed space.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CartDao productDao() {
        // Fast path without locking once the DAO exists; the second null check inside synchronized
        // keeps two threads from each building one.
        if (_cartDao != null) {
            return _cartDao;
        }
        synchronized (this) {
            if (_cartDao == null) {
                _cartDao = new CartDao_Impl(this);
            }
            return _cartDao;
        }
    }
}
