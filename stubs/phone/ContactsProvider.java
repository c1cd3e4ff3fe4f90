// Stand-in for the phone's contacts provider (authority "com.android.contacts"): a small working
// replacement on SQLite for the reads that the app makes (a contact by its uri, phones by
// contact_id, phones by number through the filter uri) and for inserting contacts and phones.
// The start and the tests register it, not the app.
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " data1 TEXT)");
        db.execSQL("CREATE VIEW contact_view AS SELECT _id, display_name, EXISTS (SELECT 1 FROM"
                + " phones WHERE contact_id = contacts._id) AS has_phone_number FROM contacts");
        db.execSQL("CREATE VIEW phone_view AS SELECT phones._id AS _id, contact_id, data1,"
                + " display_name FROM phones JOIN contacts ON contacts._id = contact_id");
        return true;
    }

    /** contacts[/id] reach the contacts table, data/phones[/filter/number] the phones table. */
    private static boolean isContacts(Uri uri) {
        return uri.getPathSegments().get(0).equals("contacts");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        boolean contacts = isContacts(uri);
        // The contacts/<id> or data/phones/filter/<number> form replaces any given selection. The
        // number must match exactly, unlike the platform's phone filter, which also matches other
        // formattings.
        if (uri.getPathSegments().size() == (contacts ? 2 : 4)) {
            selection = contacts ? "_id = ?" : "data1 = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return db.query(contacts ? "contact_view" : "phone_view", projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(isContacts(uri) ? "contacts" : "phones", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(isContacts(uri) ? "contacts" : "phones", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(isContacts(uri) ? "contacts" : "phones", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Unlike the platform contacts provider, no MIME type is given.
        return null;
    }
}
