package androidx.cursoradapter.widget;

import android.database.Cursor;

// Stand-in for AndroidX's cursor adapter: data valid, auto-requery and its cursor.
public class CursorAdapter {
    public boolean mDataValid;
    public boolean mAutoRequery;
    public Cursor mCursor;
}
