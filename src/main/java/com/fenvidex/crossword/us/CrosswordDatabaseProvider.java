/*
 * Content provider over the puzzles table in PuzzleDatabaseHelper's database, reached only through
 * the puzzles path of its authority. insert fills default columns and returns the new row's URI.
 * query reads through a restricted column map with a default order. delete and update change
 * matching rows and notify the request URI that query's cursors watch, while insert notifies the
 * new row's URI. Any other URI is rejected with IllegalArgumentException, and getType rejects all
 * URIs.
 */
package com.fenvidex.crossword.us;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvidex.crossword.us.data.PuzzleContract;

import java.util.HashMap;

public class CrosswordDatabaseProvider extends ContentProvider {
    private PuzzleDatabaseHelper dbHelper;
    /**
     * Maps only the puzzles path to code 1; every method treats any other result as an unknown
     * URI.
     */
    private static final UriMatcher uriMatcher;
    
    /**
     * Identity map of the six known columns; given to SQLiteQueryBuilder, it limits which column
     * names a query projection may use.
     */
    private static HashMap projectionMap;
    
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI (
        		"com.fenvidex.crossword.data.PuzzleProvider"
        		, "puzzles" 
        		, 1);
        
        
        projectionMap= new HashMap();
        projectionMap.put("_id", "_id");
        projectionMap.put("answer", "answer");
        projectionMap.put("elapsedTime", "elapsedTime");
        projectionMap.put("cheat", "cheat");
        projectionMap.put("created", "created");
        projectionMap.put("modified", "modified");
     
    }

    /**
     * A null where removes every row; the given URI is notified and the count of deleted rows
     * returned.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch(uriMatcher.match(uri)){
            case 1:
                int delCount = db.delete(
                	"puzzles" 
                	, where
                	, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return delCount;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri );
        }
    }

    /**
     * Throws for every URI, including the puzzles one.
     */
    @Override
    public String getType(Uri uri) {
        throw new IllegalArgumentException("Unknown URI " + uri );
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	if(uriMatcher.match(uri)!=1) {
            throw new IllegalArgumentException("Unknown URI " + uri );
        }
        // Copies the values so adding defaults leaves the caller's object unchanged.
        ContentValues cv = values!=null 
        ? new ContentValues(values)
        : new ContentValues();
        
        // One timestamp fills both created and modified, so a new row has them equal unless the
        // caller set one.
        Long now = Long.valueOf(System.currentTimeMillis());
        // Make sure that the fields are all set
        if (cv.containsKey("created") == false) {
            cv.put("created", now);
        }
        if (cv.containsKey("modified") == false) {
            cv.put("modified", now);
        }
        if (cv.containsKey("answer") == false) {
            cv.put("answer", "");
        }
        if (cv.containsKey("elapsedTime") == false) {
            cv.put("elapsedTime", Integer.valueOf(0));
        }
        if (cv.containsKey("cheat") == false) {
            cv.put("cheat", Boolean.FALSE);
        }
        
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // answer is the null-column hack. SQLiteDatabase.insert returns -1 on failure, so only a
        // positive id counts as success; for id 7 the result is PUZZLE_ID_URI_BASE with /7
        // appended.
        long rowId = db.insert("puzzles" , "answer", cv);
        if(rowId > 0) {
            Uri retUri = ContentUris.withAppendedId(PuzzleContract.PUZZLE_ID_URI_BASE, rowId);
            getContext().getContentResolver().notifyChange(retUri, null);
            return retUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database opens on the first getWritableDatabase or
        // getReadableDatabase call.
        this.dbHelper = new PuzzleDatabaseHelper(getContext());
        return true;
    }

    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("puzzles");
        
        switch(uriMatcher.match(uri)){
        case 1:
            qb.setProjectionMap(projectionMap);
            // An empty or null sortOrder falls back to oldest modified first.
            String orderBy = TextUtils.isEmpty(sortOrder) ? "modified asc" : sortOrder;
            
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = qb.query(
                    db, 
                    projection, 
                    selection, 
                    selectionArgs, 
                    null, 
                    null, 
                    orderBy);
            // Watches the request URI, so notifyChange from update or delete on it reaches this
            // cursor.
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri );
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
    	  SQLiteDatabase db = dbHelper.getWritableDatabase();
    	  switch(uriMatcher.match(uri)){
    	  case 1:
    		// Leaves created and modified as they are unless values sets them; a null where
    		// updates every row.
    		int updateCount = db.update(
    			"puzzles", 
    			values,
    			where, 
    			whereArgs);
    		getContext().getContentResolver().notifyChange(uri, null);
    		return updateCount;
    	  default:
    		  throw new IllegalArgumentException("Unknown URI " + uri );
    	  }
    }
}
