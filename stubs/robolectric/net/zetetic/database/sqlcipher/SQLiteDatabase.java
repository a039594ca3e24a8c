// Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:sqlcipher-android) on the test class path,
// with only the members the health database code calls. It opens files with Robolectric's plain
// SQLite and ignores the key, so a keyed open of an existing file always succeeds; SQLCipher's
// own statements (ATTACH ... KEY, sqlcipher_export) are not available.
package net.zetetic.database.sqlcipher;

import java.io.Closeable;
import net.zetetic.database.DatabaseErrorHandler;

public final class SQLiteDatabase implements Closeable {
    public static final int OPEN_READWRITE = 0x00000000;
    public static final int OPEN_READONLY = 0x00000001;

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password, CursorFactory factory, int flags, SQLiteDatabaseHook hook) {
        int frameworkFlags = (flags & OPEN_READONLY) != 0
                ? android.database.sqlite.SQLiteDatabase.OPEN_READONLY
                : android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, frameworkFlags));
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, byte[] password, CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public void rawExecSQL(String sql, Object... args) {
        database.execSQL(sql, args);
    }

    @Override
    public void close() {
        database.close();
    }
}
