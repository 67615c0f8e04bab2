/*
 * Stores Product records in a local SQLite table through Room and reads them back, backing the
 * CartDao interface. Each write method runs one prepared statement inside a transaction on the
 * shared RoomDatabase. Each statement's bind routine maps 46 Product properties to positional
 * parameters in the same order as its column list. Nested objects and lists go through Converters
 * as text, and booleans become 1 or 0. The two read methods run SELECT * queries, find column
 * positions by name once, and rebuild Product objects by reversing those conversions. Every
 * statement and cursor is released or closed in a finally block, so a failure midway does not
 * leave pooled resources held.
 */
package com.eldarel.mypet.CartDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.mypet.Models.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CartDao with one statement holder per write operation. All of them are created once
 * in the constructor and bound to the same database, so each call reuses a holder instead of
 * assembling SQL text again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDao_Impl implements CartDao {
  // Database every adapter and query runs against. It also supplies the beginTransaction,
  // setTransactionSuccessful and endTransaction calls each write method depends on.
  private final RoomDatabase __db;

  // Insert adapter using OR REPLACE, used by insertProduct. When a new row collides with an
  // existing one on a unique constraint, SQLite deletes the old row and writes the new one instead
  // of failing.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Insert adapter with the same columns and bindings but OR ABORT, used by insertAllProduct. Here
  // a constraint collision raises an exception instead of replacing the stored row.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct_1;

  // Deletion adapter that matches rows by the id column alone.
  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  // Update adapter that rewrites every column of the row whose id equals the given Product's id.
  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // Holder for the parameterless table-wide delete. Because nothing is bound, the same statement
  // can be acquired, run and released repeatedly.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only constructs the statement holders. Their SQL is obtained through createQuery when a
  // statement is needed, so building the DAO does no database work by itself.
  public CartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL through createQuery and fills the placeholders
    // through bind. Room calls bind once for each entity before executing the statement.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The 46 column names and 46 placeholders must stay equal in count and order to the
        // bindings below, because bind addresses parameters by position. The k-th name receives
        // index k: id is 1, price is 4, images is 8, cart_id is 32 and pets is 46.
        return "INSERT OR REPLACE INTO `Product` (`id`,`name_ar`,`name_en`,`price`,`item_type`,`discount`,`cart_quantity`,`images`,`appointments`,`discount_from`,`discount_to`,`name`,`description`,`description_ar`,`description_en`,`user_id`,`pet_id`,`category_id`,`sub_category_id`,`parent_id`,`quantity`,`stock_amount`,`upon_days`,`per_order`,`tags`,`publish`,`approved`,`created_at`,`updated_at`,`deleted_at`,`url`,`cart_id`,`cart_date`,`sold_by`,`item_rate`,`cover`,`is_favorite`,`count_solid`,`pet`,`category`,`sub_category`,`user`,`isChoose`,`isSelectImage`,`questions`,`pets`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Numeric properties such as id are bound directly, with no null branch. Text properties
        // are checked first.
        stmt.bindLong(1, value.getId());
        // Each text property follows the same pattern: a null value is written as SQL NULL, not as
        // an empty string.
        if (value.getName_ar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName_ar());
        }
        if (value.getName_en() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName_en());
        }
        // Price is bound as a floating-point value, and the query methods read it back with
        // getDouble.
        stmt.bindDouble(4, value.getPrice());
        if (value.getItem_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItem_type());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiscount());
        }
        // cart_quantity is bound with bindLong and read back with getInt, like the other count and
        // identifier columns.
        stmt.bindLong(7, value.getCart_quantity());
        // Collections and nested objects are stored as text. Converters turns them into a String,
        // and a null result is stored as NULL. The matching Converters.to method on the read side
        // must parse what the from method writes here, or a stored row will not restore the same
        // value.
        final String _tmp;
        _tmp = Converters.fromImageArrayList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromAppointment(value.getAppointments());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getDiscount_from() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiscount_from());
        }
        if (value.getDiscount_to() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDiscount_to());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getDescription_ar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription_ar());
        }
        if (value.getDescription_en() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription_en());
        }
        // user_id is bound as a number at 16. pet_id at 17 and parent_id at 20 are nullable text,
        // so those two columns are read back with getString while category_id and sub_category_id
        // use getInt.
        stmt.bindLong(16, value.getUser_id());
        if (value.getPet_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPet_id());
        }
        stmt.bindLong(18, value.getCategory_id());
        stmt.bindLong(19, value.getSub_category_id());
        if (value.getParent_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getParent_id());
        }
        // Positions 21 to 24 are bound unconditionally as numbers and read back with getInt in the
        // same order.
        stmt.bindLong(21, value.getQuantity());
        stmt.bindLong(22, value.getStock_amount());
        stmt.bindLong(23, value.getUpon_days());
        stmt.bindLong(24, value.getPer_order());
        if (value.getTags() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTags());
        }
        // publish and approved at 26 and 27 are stored as plain numbers, unchanged. Only isChoose
        // and isSelectImage below are converted from booleans.
        stmt.bindLong(26, value.getPublish());
        stmt.bindLong(27, value.getApproved());
        if (value.getCreated_at() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdated_at());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeleted_at());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUrl());
        }
        // cart_id at 32 is numeric, while cart_date at 33 is nullable text.
        stmt.bindLong(32, value.getCart_id());
        if (value.getCart_date() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCart_date());
        }
        if (value.getSold_by() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSold_by());
        }
        if (value.getItem_rate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getItem_rate());
        }
        if (value.getCover() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCover());
        }
        // is_favorite and count_solid at 37 and 38 pass through as stored numbers with no 1 or 0
        // mapping, so any integer value round trips as is.
        stmt.bindLong(37, value.getIs_favorite());
        stmt.bindLong(38, value.getCount_solid());
        // Positions 39 to 42 hold the pet, category, sub-category and user objects, each turned
        // into text by its own converter and stored as NULL when the converter returns null.
        final String _tmp_2;
        _tmp_2 = Converters.fromPets(value.getPet());
        if (_tmp_2 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromCategory(value.getCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromSubCategory(value.getSub_category());
        if (_tmp_4 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromUser(value.getUser());
        if (_tmp_5 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_5);
        }
        // SQLite has no boolean type, so isChoose is stored as 1 for true and 0 for false. The
        // read side treats any nonzero value as true.
        final int _tmp_6;
        _tmp_6 = value.isChoose() ? 1 : 0;
        stmt.bindLong(43, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSelectImage() ? 1 : 0;
        stmt.bindLong(44, _tmp_7);
        // Questions and pets fill the last two positions, 45 and 46, and must stay aligned with
        // the end of the column list.
        final String _tmp_8;
        _tmp_8 = Converters.fromQuestionArrayList(value.getQuestions());
        if (_tmp_8 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromPetsArrayList(value.getPets());
        if (_tmp_9 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_9);
        }
      }
    };
    // Second insert adapter. Its bind matches the first one position for position, and only the
    // conflict clause in createQuery differs.
    this.__insertionAdapterOfProduct_1 = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT a constraint collision makes SQLite undo the current statement's own
        // change and raise an exception. That exception reaches insertAllProduct, whose
        // transaction then rolls back the rows already inserted in the same call.
        return "INSERT OR ABORT INTO `Product` (`id`,`name_ar`,`name_en`,`price`,`item_type`,`discount`,`cart_quantity`,`images`,`appointments`,`discount_from`,`discount_to`,`name`,`description`,`description_ar`,`description_en`,`user_id`,`pet_id`,`category_id`,`sub_category_id`,`parent_id`,`quantity`,`stock_amount`,`upon_days`,`per_order`,`tags`,`publish`,`approved`,`created_at`,`updated_at`,`deleted_at`,`url`,`cart_id`,`cart_date`,`sold_by`,`item_rate`,`cover`,`is_favorite`,`count_solid`,`pet`,`category`,`sub_category`,`user`,`isChoose`,`isSelectImage`,`questions`,`pets`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
        if (value.getName_ar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName_ar());
        }
        if (value.getName_en() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName_en());
        }
        stmt.bindDouble(4, value.getPrice());
        if (value.getItem_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItem_type());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiscount());
        }
        stmt.bindLong(7, value.getCart_quantity());
        final String _tmp;
        _tmp = Converters.fromImageArrayList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromAppointment(value.getAppointments());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getDiscount_from() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiscount_from());
        }
        if (value.getDiscount_to() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDiscount_to());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getDescription_ar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription_ar());
        }
        if (value.getDescription_en() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription_en());
        }
        stmt.bindLong(16, value.getUser_id());
        if (value.getPet_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPet_id());
        }
        stmt.bindLong(18, value.getCategory_id());
        stmt.bindLong(19, value.getSub_category_id());
        if (value.getParent_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getParent_id());
        }
        stmt.bindLong(21, value.getQuantity());
        stmt.bindLong(22, value.getStock_amount());
        stmt.bindLong(23, value.getUpon_days());
        stmt.bindLong(24, value.getPer_order());
        if (value.getTags() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTags());
        }
        stmt.bindLong(26, value.getPublish());
        stmt.bindLong(27, value.getApproved());
        if (value.getCreated_at() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdated_at());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeleted_at());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUrl());
        }
        stmt.bindLong(32, value.getCart_id());
        if (value.getCart_date() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCart_date());
        }
        if (value.getSold_by() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSold_by());
        }
        if (value.getItem_rate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getItem_rate());
        }
        if (value.getCover() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCover());
        }
        stmt.bindLong(37, value.getIs_favorite());
        stmt.bindLong(38, value.getCount_solid());
        final String _tmp_2;
        _tmp_2 = Converters.fromPets(value.getPet());
        if (_tmp_2 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromCategory(value.getCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromSubCategory(value.getSub_category());
        if (_tmp_4 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromUser(value.getUser());
        if (_tmp_5 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.isChoose() ? 1 : 0;
        stmt.bindLong(43, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSelectImage() ? 1 : 0;
        stmt.bindLong(44, _tmp_7);
        final String _tmp_8;
        _tmp_8 = Converters.fromQuestionArrayList(value.getQuestions());
        if (_tmp_8 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromPetsArrayList(value.getPets());
        if (_tmp_9 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_9);
        }
      }
    };
    // The delete statement needs only the identifier, so every other property of the passed
    // Product is ignored. A Product carrying just the right id deletes the stored row.
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Product` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Binds the id to the single placeholder. If no row has that id, nothing is deleted and no
        // error is raised.
        stmt.bindLong(1, value.getId());
      }
    };
    // Reuses the 46 insert bindings for the SET clause and appends one more for the WHERE clause.
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // 47 placeholders: positions 1 to 46 set the columns in the same order as the insert
        // lists, and position 47 selects the row. Both position 1 and position 47 receive getId(),
        // so the id column is set to the value it already has. A Product whose id matches no row
        // updates nothing.
        return "UPDATE OR ABORT `Product` SET `id` = ?,`name_ar` = ?,`name_en` = ?,`price` = ?,`item_type` = ?,`discount` = ?,`cart_quantity` = ?,`images` = ?,`appointments` = ?,`discount_from` = ?,`discount_to` = ?,`name` = ?,`description` = ?,`description_ar` = ?,`description_en` = ?,`user_id` = ?,`pet_id` = ?,`category_id` = ?,`sub_category_id` = ?,`parent_id` = ?,`quantity` = ?,`stock_amount` = ?,`upon_days` = ?,`per_order` = ?,`tags` = ?,`publish` = ?,`approved` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`url` = ?,`cart_id` = ?,`cart_date` = ?,`sold_by` = ?,`item_rate` = ?,`cover` = ?,`is_favorite` = ?,`count_solid` = ?,`pet` = ?,`category` = ?,`sub_category` = ?,`user` = ?,`isChoose` = ?,`isSelectImage` = ?,`questions` = ?,`pets` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // SET value for the id column. The same getter supplies the WHERE value at 47.
        stmt.bindLong(1, value.getId());
        if (value.getName_ar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName_ar());
        }
        if (value.getName_en() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName_en());
        }
        stmt.bindDouble(4, value.getPrice());
        if (value.getItem_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItem_type());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiscount());
        }
        stmt.bindLong(7, value.getCart_quantity());
        final String _tmp;
        _tmp = Converters.fromImageArrayList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromAppointment(value.getAppointments());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getDiscount_from() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiscount_from());
        }
        if (value.getDiscount_to() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDiscount_to());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getDescription_ar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription_ar());
        }
        if (value.getDescription_en() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription_en());
        }
        stmt.bindLong(16, value.getUser_id());
        if (value.getPet_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPet_id());
        }
        stmt.bindLong(18, value.getCategory_id());
        stmt.bindLong(19, value.getSub_category_id());
        if (value.getParent_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getParent_id());
        }
        stmt.bindLong(21, value.getQuantity());
        stmt.bindLong(22, value.getStock_amount());
        stmt.bindLong(23, value.getUpon_days());
        stmt.bindLong(24, value.getPer_order());
        if (value.getTags() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTags());
        }
        stmt.bindLong(26, value.getPublish());
        stmt.bindLong(27, value.getApproved());
        if (value.getCreated_at() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdated_at());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeleted_at());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUrl());
        }
        stmt.bindLong(32, value.getCart_id());
        if (value.getCart_date() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCart_date());
        }
        if (value.getSold_by() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSold_by());
        }
        if (value.getItem_rate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getItem_rate());
        }
        if (value.getCover() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCover());
        }
        stmt.bindLong(37, value.getIs_favorite());
        stmt.bindLong(38, value.getCount_solid());
        final String _tmp_2;
        _tmp_2 = Converters.fromPets(value.getPet());
        if (_tmp_2 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromCategory(value.getCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromSubCategory(value.getSub_category());
        if (_tmp_4 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromUser(value.getUser());
        if (_tmp_5 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_5);
        }
        // Booleans become 1 or 0 exactly as in the insert adapters, so an updated row reads back
        // like an inserted one.
        final int _tmp_6;
        _tmp_6 = value.isChoose() ? 1 : 0;
        stmt.bindLong(43, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSelectImage() ? 1 : 0;
        stmt.bindLong(44, _tmp_7);
        final String _tmp_8;
        _tmp_8 = Converters.fromQuestionArrayList(value.getQuestions());
        if (_tmp_8 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromPetsArrayList(value.getPets());
        if (_tmp_9 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_9);
        }
        // WHERE parameter, taken from the same getId() as position 1, so the update targets and
        // keeps the same row identity.
        stmt.bindLong(47, value.getId());
      }
    };
    // Table-wide delete with no parameters. SQLite matches table names without regard to case, so
    // PRODUCT here names the same table as Product and product elsewhere.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PRODUCT";
        return _query;
      }
    };
  }

  // Inserts one Product, replacing any colliding row, inside its own transaction.
  @Override
  public void insertProduct(final Product product) {
    // Room's guard against running this blocking call inside a suspending transaction. It runs
    // before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
    // endTransaction in finally rolls the transaction back, and the exception propagates to the
    // caller.
    try {
      __insertionAdapterOfProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given products under OR ABORT in a single transaction. With no arguments the
  // varargs array is empty, nothing is written, and the transaction commits with no change.
  @Override
  public void insertAllProduct(final Product... product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Example: for products A, B and C where B collides with a stored row, A is inserted, then B
      // throws. setTransactionSuccessful is skipped and endTransaction rolls A back, so the table
      // ends unchanged and C is never attempted.
      __insertionAdapterOfProduct_1.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals product's id, inside its own transaction.
  @Override
  public void delete(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but the count is not passed on, so the caller
      // cannot tell whether a row existed.
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every stored column of the row with product's id using whatever product currently
  // holds, nulls included, so a partly filled Product replaces stored values too.
  @Override
  public void updateProduct(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that matches no row completes without error. OR ABORT comes into play only when
      // the new values break a constraint.
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of the table in one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction. It therefore returns to its shared holder whether the delete succeeds or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete yields the number of deleted rows, which is not returned to the
      // caller. Running it on an empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads every row into a new list. An empty table gives an empty list, not null.
  @Override
  public List<Product> getAll() {
    // There is no ORDER BY, so the order of the returned list is whatever SQLite yields and should
    // not be relied on.
    final String _sql = "SELECT * FROM product";
    // The query object is taken from Room's shared pool with zero argument slots and handed back
    // by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor is
    // closed in finally even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop, so the mapping does not
      // depend on the table's physical column order. If a column is missing, getColumnIndexOrThrow
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfCartQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_quantity");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments");
      final int _cursorIndexOfDiscountFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_from");
      final int _cursorIndexOfDiscountTo = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_to");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfStockAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_amount");
      final int _cursorIndexOfUponDays = CursorUtil.getColumnIndexOrThrow(_cursor, "upon_days");
      final int _cursorIndexOfPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "per_order");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "publish");
      final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfCartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_date");
      final int _cursorIndexOfSoldBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_by");
      final int _cursorIndexOfItemRate = CursorUtil.getColumnIndexOrThrow(_cursor, "item_rate");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfCountSolid = CursorUtil.getColumnIndexOrThrow(_cursor, "count_solid");
      // pet, category, sub_category and user are text columns that are decoded into objects inside
      // the loop.
      final int _cursorIndexOfPet = CursorUtil.getColumnIndexOrThrow(_cursor, "pet");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
      final int _cursorIndexOfIsSelectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectImage");
      final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
      final int _cursorIndexOfPets = CursorUtil.getColumnIndexOrThrow(_cursor, "pets");
      // The list is sized to the cursor's row count up front, so it does not grow as rows are
      // appended.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        // Each row fills a fresh Product through its setters. The getter chosen per column
        // (getInt, getDouble or getString) mirrors the bind call used when the row was written.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName_ar(_cursor.getString(_cursorIndexOfNameAr));
        _item.setName_en(_cursor.getString(_cursorIndexOfNameEn));
        // Price returns through getDouble, the counterpart of bindDouble in the adapters.
        _item.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
        _item.setItem_type(_cursor.getString(_cursorIndexOfItemType));
        _item.setDiscount(_cursor.getString(_cursorIndexOfDiscount));
        _item.setCart_quantity(_cursor.getInt(_cursorIndexOfCartQuantity));
        // Text columns holding nested data are parsed by the Converters.to counterpart of the
        // converter used in bind. Whatever that parser returns, including for a NULL column, is
        // set on the Product unchanged.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _item.setImages(Converters.toImageArrayList(_tmp));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAppointments);
        _item.setAppointments(Converters.toAppointment(_tmp_2));
        _item.setDiscount_from(_cursor.getString(_cursorIndexOfDiscountFrom));
        _item.setDiscount_to(_cursor.getString(_cursorIndexOfDiscountTo));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDescription_ar(_cursor.getString(_cursorIndexOfDescriptionAr));
        _item.setDescription_en(_cursor.getString(_cursorIndexOfDescriptionEn));
        _item.setUser_id(_cursor.getInt(_cursorIndexOfUserId));
        _item.setPet_id(_cursor.getString(_cursorIndexOfPetId));
        _item.setCategory_id(_cursor.getInt(_cursorIndexOfCategoryId));
        _item.setSub_category_id(_cursor.getInt(_cursorIndexOfSubCategoryId));
        _item.setParent_id(_cursor.getString(_cursorIndexOfParentId));
        _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _item.setStock_amount(_cursor.getInt(_cursorIndexOfStockAmount));
        _item.setUpon_days(_cursor.getInt(_cursorIndexOfUponDays));
        _item.setPer_order(_cursor.getInt(_cursorIndexOfPerOrder));
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setPublish(_cursor.getInt(_cursorIndexOfPublish));
        _item.setApproved(_cursor.getInt(_cursorIndexOfApproved));
        _item.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdated_at(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item.setDeleted_at(_cursor.getString(_cursorIndexOfDeletedAt));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setCart_id(_cursor.getInt(_cursorIndexOfCartId));
        _item.setCart_date(_cursor.getString(_cursorIndexOfCartDate));
        _item.setSold_by(_cursor.getString(_cursorIndexOfSoldBy));
        _item.setItem_rate(_cursor.getString(_cursorIndexOfItemRate));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setIs_favorite(_cursor.getInt(_cursorIndexOfIsFavorite));
        _item.setCount_solid(_cursor.getInt(_cursorIndexOfCountSolid));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPet);
        _item.setPet(Converters.toPets(_tmp_4));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(Converters.toCategory(_tmp_6));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSubCategory);
        _item.setSub_category(Converters.toSubCategory(_tmp_8));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfUser);
        _item.setUser(Converters.toUser(_tmp_10));
        // Any nonzero stored value becomes true, which matches the 1 or 0 written by bind.
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsChoose);
        _item.setChoose(_tmp_12 != 0);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsSelectImage);
        _item.setSelectImage(_tmp_13 != 0);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfQuestions);
        _item.setQuestions(Converters.toQuestionArrayList(_tmp_14));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfPets);
        _item.setPets(Converters.toPetsArrayList(_tmp_16));
        // Every row becomes its own Product object, so modifying one returned Product does not
        // affect the others or the stored data.
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor. The list and its Products
      // hold values already copied out of the cursor, so closing it does not affect them.
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is released, so both are returned even
      // when an exception escapes the mapping code.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the Product whose id equals productId, or null when no row matches.
  @Override
  public Product getProductById(final int productId) {
    final String _sql = "SELECT * FROM Product WHERE id = ?";
    // The query is taken from the shared pool with one argument slot. The finally block below must
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // productId is bound at index 1, the only slot, as a long, and SQLite compares it with the
    // stored integer id.
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    // Runs through the same path as getAll, with no cursor copy, no cancellation signal and the
    // same close-and-release order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same by-name column lookup as getAll. The two methods' mapping blocks must change
      // together when columns change, or one of them will read stale or missing fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfCartQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_quantity");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments");
      final int _cursorIndexOfDiscountFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_from");
      final int _cursorIndexOfDiscountTo = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_to");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionAr = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ar");
      final int _cursorIndexOfDescriptionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "description_en");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfStockAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_amount");
      final int _cursorIndexOfUponDays = CursorUtil.getColumnIndexOrThrow(_cursor, "upon_days");
      final int _cursorIndexOfPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "per_order");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "publish");
      final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfCartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_date");
      final int _cursorIndexOfSoldBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_by");
      final int _cursorIndexOfItemRate = CursorUtil.getColumnIndexOrThrow(_cursor, "item_rate");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfCountSolid = CursorUtil.getColumnIndexOrThrow(_cursor, "count_solid");
      final int _cursorIndexOfPet = CursorUtil.getColumnIndexOrThrow(_cursor, "pet");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
      final int _cursorIndexOfIsSelectImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectImage");
      final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
      final int _cursorIndexOfPets = CursorUtil.getColumnIndexOrThrow(_cursor, "pets");
      final Product _result;
      // moveToFirst is false for an empty result, which leads to null. When more than one row
      // matches, only the first is mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Product();
        // Field mapping repeats getAll's loop body with the same converters, so a Product read by
        // id carries the same values as the same row read through getAll.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName_ar(_cursor.getString(_cursorIndexOfNameAr));
        _result.setName_en(_cursor.getString(_cursorIndexOfNameEn));
        _result.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
        _result.setItem_type(_cursor.getString(_cursorIndexOfItemType));
        _result.setDiscount(_cursor.getString(_cursorIndexOfDiscount));
        _result.setCart_quantity(_cursor.getInt(_cursorIndexOfCartQuantity));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _result.setImages(Converters.toImageArrayList(_tmp));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAppointments);
        _result.setAppointments(Converters.toAppointment(_tmp_2));
        _result.setDiscount_from(_cursor.getString(_cursorIndexOfDiscountFrom));
        _result.setDiscount_to(_cursor.getString(_cursorIndexOfDiscountTo));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setDescription_ar(_cursor.getString(_cursorIndexOfDescriptionAr));
        _result.setDescription_en(_cursor.getString(_cursorIndexOfDescriptionEn));
        _result.setUser_id(_cursor.getInt(_cursorIndexOfUserId));
        _result.setPet_id(_cursor.getString(_cursorIndexOfPetId));
        _result.setCategory_id(_cursor.getInt(_cursorIndexOfCategoryId));
        _result.setSub_category_id(_cursor.getInt(_cursorIndexOfSubCategoryId));
        _result.setParent_id(_cursor.getString(_cursorIndexOfParentId));
        _result.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _result.setStock_amount(_cursor.getInt(_cursorIndexOfStockAmount));
        _result.setUpon_days(_cursor.getInt(_cursorIndexOfUponDays));
        _result.setPer_order(_cursor.getInt(_cursorIndexOfPerOrder));
        _result.setTags(_cursor.getString(_cursorIndexOfTags));
        _result.setPublish(_cursor.getInt(_cursorIndexOfPublish));
        _result.setApproved(_cursor.getInt(_cursorIndexOfApproved));
        _result.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _result.setUpdated_at(_cursor.getString(_cursorIndexOfUpdatedAt));
        _result.setDeleted_at(_cursor.getString(_cursorIndexOfDeletedAt));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setCart_id(_cursor.getInt(_cursorIndexOfCartId));
        _result.setCart_date(_cursor.getString(_cursorIndexOfCartDate));
        _result.setSold_by(_cursor.getString(_cursorIndexOfSoldBy));
        _result.setItem_rate(_cursor.getString(_cursorIndexOfItemRate));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setIs_favorite(_cursor.getInt(_cursorIndexOfIsFavorite));
        _result.setCount_solid(_cursor.getInt(_cursorIndexOfCountSolid));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPet);
        _result.setPet(Converters.toPets(_tmp_4));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(Converters.toCategory(_tmp_6));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSubCategory);
        _result.setSub_category(Converters.toSubCategory(_tmp_8));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfUser);
        _result.setUser(Converters.toUser(_tmp_10));
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsChoose);
        _result.setChoose(_tmp_12 != 0);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsSelectImage);
        _result.setSelectImage(_tmp_13 != 0);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfQuestions);
        _result.setQuestions(Converters.toQuestionArrayList(_tmp_14));
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfPets);
        _result.setPets(Converters.toPetsArrayList(_tmp_16));
      } else {
        // A missing id is reported as null rather than an exception, so callers must check for
        // null before using the result.
        _result = null;
      }
      // Either the mapped Product or null is returned, after the finally block has closed the
      // cursor and released the pooled query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
