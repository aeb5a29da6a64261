/*
 * Keeps cart rows in a local SQLite table, reached through ActiveAndroid's database, with one row
 * per product id. Every lookup and save goes through db(), which creates the table when it is
 * missing, so no setup call has to come first. getCartByProductId and getCartItems read rows back
 * as immutable CartItem objects. save writes this object's row, and any earlier row for the same
 * product is replaced.
 */
package com.app.foodmandu.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;

import java.util.ArrayList;
import java.util.List;

public class CartItem {
    private static final String TABLE = "CartItem";
    private final Integer shoppingCartItemId;
    private final Integer shoppingCartId;
    private final Integer productId;

    public CartItem(Integer shoppingCartItemId, Integer shoppingCartId, Integer productId) {
        this.shoppingCartItemId = shoppingCartItemId;
        this.shoppingCartId = shoppingCartId;
        this.productId = productId;
    }

    public Integer getShoppingCartItemId() {
        return shoppingCartItemId;
    }

    public Integer getShoppingCartId() {
        return shoppingCartId;
    }

    public Integer getProductId() {
        return productId;
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS on every access. productId is the primary key, so a product
     * sits in at most one row, whatever cart that row names.
     */
    private static SQLiteDatabase db() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (productId INTEGER PRIMARY KEY, shoppingCartItemId INTEGER, shoppingCartId INTEGER)");
        return db;
    }

    public static CartItem getCartByProductId(int productId) {
        try (Cursor c = db().rawQuery("SELECT shoppingCartItemId, shoppingCartId FROM " + TABLE
                + " WHERE productId = ?", new String[] {String.valueOf(productId)})) {
            // Returns null when the product has no row; NULL ids stored in the row come back as
            // null.
            if (!c.moveToFirst()) return null;
            return new CartItem(c.isNull(0) ? null : c.getInt(0), c.isNull(1) ? null : c.getInt(1), productId);
        }
    }

    public static List<CartItem> getCartItems(int shoppingCartId) {
        List<CartItem> items = new ArrayList<>();
        // Returns an empty list when the cart has no rows; each item keeps the cart id that was
        // asked for.
        try (Cursor c = db().rawQuery("SELECT shoppingCartItemId, productId FROM " + TABLE
                + " WHERE shoppingCartId = ?", new String[] {String.valueOf(shoppingCartId)})) {
            while (c.moveToNext()) items.add(new CartItem(c.isNull(0) ? null : c.getInt(0), shoppingCartId, c.getInt(1)));
        }
        return items;
    }

    // Stores this row (replacing the row of the same product) for getCartByProductId.
    public void save() {
        ContentValues values = new ContentValues();
        values.put("productId", productId);
        values.put("shoppingCartItemId", shoppingCartItemId);
        values.put("shoppingCartId", shoppingCartId);
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
