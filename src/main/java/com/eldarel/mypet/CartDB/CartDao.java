/*
 * Room generates these queries for the cart table; SQLite table names ignore case, so PRODUCT,
 * product and Product all name the same table.
 */
package com.eldarel.mypet.CartDB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.eldarel.mypet.Models.Product;

import java.util.List;

@Dao
public interface CartDao {
    /**
     * REPLACE means inserting an id that is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(Product product);

    /**
     * This uses Room's default conflict rule, which aborts, so a duplicate id throws.
     */
    @Insert
    void insertAllProduct(Product... product);

    @Delete
    void delete(Product product);

    @Update
    void updateProduct(Product product);

    @Query("DELETE FROM PRODUCT")
    void deleteAll();

    @Query("SELECT * FROM product")
    List<Product> getAll();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM Product WHERE id = :productId")
    Product getProductById(int productId);
}
