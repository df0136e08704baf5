package e;

import android.database.Cursor;

// Stand-in for AndroidX's cursor adapter: a data valid, b auto-requery, c the cursor.
public class b0_2 {
    public boolean a;
    public boolean b;
    public Cursor c;
}
