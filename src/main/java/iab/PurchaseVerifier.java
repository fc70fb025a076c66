package iab;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Remembers every order already granted, in the app's own storage, so that a replayed order is not
 * granted twice.
 */
public final class PurchaseVerifier {
	private final SQLiteDatabase db;
	
	public PurchaseVerifier(Activity activity) {
		db = activity.openOrCreateDatabase("purchases.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS granted_orders (order_id TEXT PRIMARY KEY)");
	}
	
	/**
	 * True for an order not seen before, which is recorded now; false for one already granted.
	 */
	public final boolean verify(String orderId) {
		ContentValues values = new ContentValues();
		values.put("order_id", orderId);
		// An order already there is a conflict, which is ignored and inserts no row (-1).
		return db.insertWithOnConflict("granted_orders", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
	}
	
	public final void dispose() {
		db.close();
	}
}
