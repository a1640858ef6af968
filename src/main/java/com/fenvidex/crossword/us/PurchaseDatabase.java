package com.fenvidex.crossword.us;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The packs bought: a row a product id, with the quantity owned.
 */
public class PurchaseDatabase extends SQLiteOpenHelper {

	public PurchaseDatabase(Context context) {
		super(context, "purchase.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE purchased (_id TEXT PRIMARY KEY, quantity INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor queryOwnedItems() {
		return getReadableDatabase().query("purchased", new String[] {"_id", "quantity"}, "quantity > 0", null, null, null, null);
	}

	/**
	 * State 0, purchased, owns the product; 1, cancelled, and 2, refunded, do not.
	 */
	void updatePurchase(String productId, int purchaseState) {
		ContentValues values = new ContentValues();
		values.put("_id", productId);
		values.put("quantity", purchaseState == 0 ? 1 : 0);
		getWritableDatabase().replace("purchased", null, values);
	}
}
