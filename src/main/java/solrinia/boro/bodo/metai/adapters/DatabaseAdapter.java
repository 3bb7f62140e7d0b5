/*
 * Opens the bundled bodosong.sqlite database through SQLiteAssetHelper and queries the bodosong
 * table for word listings, searches and favourites. Every listing aliases suggest_text_1 as word
 * and sorts by it. Favourites are stored as the text 'true' or 'false' in the favorite column,
 * which makeFav writes and getWords("♡") and getFavCount read. Returned cursors are already moved
 * to their first row and are left open for the caller.
 */
package solrinia.boro.bodo.metai.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseAdapter extends SQLiteAssetHelper {

    static String DB_NAME="bodosong.sqlite";


    public DatabaseAdapter(Context context) {
        super(context, DB_NAME, null, 1);
    }



    public Cursor getWords(String index) {
        String sql = "";
        String[] args = null;
        // "#" lists rows whose char is the literal '*', "♡" lists favourites, and any other index
        // is trimmed and bound as a parameter, so " b " matches char = 'b'.
        if (index.equals("#"))
            sql = "SELECT suggest_text_1 as word, * FROM bodosong WHERE char = '*' Order BY suggest_text_1 asc";
        else if (index.equals("♡"))
            sql = "SELECT suggest_text_1 as word, * FROM bodosong where favorite='true'  Order BY suggest_text_1 asc";
        else {
            sql = "SELECT suggest_text_1 as word, * FROM bodosong WHERE char = ? Order BY suggest_text_1 asc";
            args = new String[]{index.trim()};
        }
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchWords(String text) {
        String sql = "";
        // Blank or whitespace-only text falls back to the "a" listing instead of matching every
        // row.
        if (text.trim().equals("")) {
            return getWords("a");
        } else
            sql = "SELECT suggest_text_1 as word, * FROM bodosong WHERE suggest_text_1 like ? Order BY suggest_text_1 asc  limit 300";

        SQLiteDatabase db = getReadableDatabase();

        // The untrimmed text is wrapped in % wildcards for a substring match, e.g. "ra" matches
        // any word containing "ra", capped at 300 rows.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + text + "%"});
        cursor.moveToFirst();
        return cursor;
    }



    public int getFavCount() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery("select count(*) as count from bodosong where favorite = 'true'", null);
            cursor.moveToFirst();

            // count(*) yields exactly one row; any exception on the way is reported as 0.
            return cursor.getInt(0);
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }


    public void makeFav(int id, boolean favourite) {
        SQLiteDatabase db = getReadableDatabase();
        // The flag is written as 'true' or 'false', the text Song parses and the favourite queries
        // compare against.
        db.execSQL("update bodosong set favorite = '" + (favourite ? "true" : "false") + "' where _id = " + id);
        db.close();
    }
}
