/*
 * Creates SQLite cursors for a SupportQuery: each time the database asks for a new cursor, it
 * first passes a QueryProgram built around the SQLiteQuery to the held query through bindTo, then
 * returns a standard SQLiteCursor over that same query.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportQuery cursorHelper;

    public LoggingCursorFactory(SupportQuery query) {
        this.cursorHelper = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        this.cursorHelper.bindTo(new QueryProgram(query, 2));
        return new SQLiteCursor(driver, editTable, query);
    }
}
