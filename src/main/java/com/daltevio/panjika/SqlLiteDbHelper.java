/*
 * Reads from a prebuilt SQLite database shipped as an app asset. openDataBase copies the asset
 * into the app's databases folder when no file is there yet, then opens it. getListPanchang runs a
 * lookup by date text through the helper's readable database. The context used for copying and for
 * paths is kept in a static field set by the constructor, so a helper must be constructed before
 * openDataBase or a copy is called.
 */
package com.daltevio.panjika;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SqlLiteDbHelper extends SQLiteOpenHelper {


    private static final String DB_PATH_SUFFIX = "/databases/";
    private static final String DATABASE_NAME = "bangla.db";
    private static final int DATABASE_VERSION = 1;
    static Context ctx;

    public SqlLiteDbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SqlLiteDbHelper.ctx = context;
    }

    /**
     * Tables are neither created nor upgraded here; the contents come only from the copied asset
     * file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<panchangmodel> getListPanchang(String passdate) {
        List<panchangmodel> data = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Binding passes passdate as a value, e.g. "5-3-23", matched exactly against the date
        // column. Only the first row is read, taking column index 4. With no match, moveToFirst
        // fails and getString throws, which CalendarAdapter catches.
        Cursor cursor = db.rawQuery("SELECT * from bangla WHERE date = ?", new String[]{passdate});
        cursor.moveToFirst();
        try {
            data.add(new panchangmodel(cursor.getString(4)));
        } finally {
            cursor.close();
            // Closing db also closes the helper's cached database, so the next getReadableDatabase
            // call reopens it.
            db.close();
        }
        return data;
    }


    public void CopyDataBaseFromAsset() throws IOException {

        InputStream mInput = ctx.getAssets().open(DATABASE_NAME);

        String outFileName = getDatabasePath();

        // The databases folder is created first, because FileOutputStream does not create missing
        // parent folders.
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists()) {
            f.mkdir();
        }
        try (mInput; OutputStream mOutput = new FileOutputStream(outFileName)) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }

            mOutput.flush();
        } catch (IOException e) {
            // A partial copy would never be replaced, since openDataBase copies only when no file exists.
            new File(outFileName).delete();
            throw e;
        }
    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // NO_LOCALIZED_COLLATORS skips setting up the locale collator, and CREATE_IF_NECESSARY
        // lets SQLite create the file if it is absent at this point.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }
}
