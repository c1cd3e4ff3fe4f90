/*
 * Exercises the message editor: creating sent and received messages, refusing incomplete input,
 * picking a date, a time and a contact, and the network toast shown at launch. The static helpers
 * register the providers, add contacts, read and set fields, press the generate button and dump
 * the sms table; the list tests reuse them too. Each test drives the real layout by clicks and
 * then reads the store back through storedRows, so one check covers both the screen and what was
 * written.
 */
package com.qualalia.smseditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;
import phone.ContactsProvider;
import phone.SmsProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = registerProviders();
    }

    /** Registers the phone's providers, as the start does, and returns the app's resolver. */
    static ContentResolver registerProviders() {
        // Both providers are set up for each test, and each creates a fresh in-memory database in
        // onCreate.
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    static Uri addContact(ContentResolver resolver, String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri contactUri = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues phone = new ContentValues();
        // The phone row is linked through the contact's id, taken from the uri that the contacts
        // insert returned, so the phone view can join it to the name.
        phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, contactUri.getLastPathSegment());
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
        // The contact uri is returned for tests that hand it back as a picker result.
        return contactUri;
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view reaches every view in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        // A missing id makes getText fail with NullPointerException, and a view that is not a
        // TextView fails the cast.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the generate button, which the layout joins to onGenerateSms. */
    static void generate(Activity activity) {
        // The button is found by its label rather than an id, and the first match is clicked; if
        // no view shows the label, get(0) throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found,
                activity.getString(R.string.btn_label_generate), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The stored rows as "type read address body yyyy-MM-dd H:mm", oldest first. */
    static ArrayList<String> storedRows(ContentResolver resolver) {
        ArrayList<String> rows = new ArrayList<>();
        // Ordering by _id lists rows in insertion order, and an update keeps a row's id, so an
        // edited row stays in its place.
        Cursor c = resolver.query(Uri.parse("content://sms"),
                new String[] {"type", "read", "address", "body", "date"}, null, null, "_id");
        while (c.moveToNext()) {
            // H gives the hour without a leading zero, e.g. 9:05, matching the editor's time
            // display.
            rows.add(c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2) + " " + c.getString(3)
                    + " " + new SimpleDateFormat("yyyy-MM-dd H:mm").format(new Date(c.getLong(4))));
        }
        c.close();
        return rows;
    }

    @Test
    public void newSentMessageIsStoredAndClearsTheFields() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The editor opens at the current date and time, compared here to the minute.
        String when = text(activity, R.id.date_display) + " " + text(activity, R.id.time_display);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd H:mm").format(new Date()), when);

        // The sender radio makes a sent message, stored with type 2 and read 0 without any read
        // choice.
        activity.findViewById(R.id.cb_sender).performClick();
        type(activity, R.id.number_area, "10086");
        type(activity, R.id.content_area, "hello");
        generate(activity);

        assertEquals("[2 0 10086 hello " + when + "]", storedRows(resolver).toString());
        assertEquals(activity.getString(R.string.toast_generate_sms_ok),
                ShadowToast.getTextOfLatestToast());
        // A successful save clears number and body so the next message starts empty.
        assertEquals("", text(activity, R.id.number_area));
        assertEquals("", text(activity, R.id.content_area));
    }

    @Test
    public void newReceivedMessageKeepsItsReadState() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View readRow = activity.findViewById(R.id.tableRowLine);
        // Choosing sender hides the read/unread row; choosing received shows it again.
        activity.findViewById(R.id.cb_sender).performClick();
        assertEquals(View.GONE, readRow.getVisibility());
        activity.findViewById(R.id.cb_rec).performClick();
        assertEquals(View.VISIBLE, readRow.getVisibility());

        activity.findViewById(R.id.cb_unread).performClick();
        type(activity, R.id.number_area, "10010");
        type(activity, R.id.content_area, "hi");
        // This save clears number and body, but the received type stays selected for the next one.
        generate(activity);
        activity.findViewById(R.id.cb_read).performClick();
        type(activity, R.id.number_area, "10011");
        // The body was cleared by the first save and is not typed again, so the second row has an
        // empty body, which is accepted; hence the two spaces after 10011.
        generate(activity);

        String when = text(activity, R.id.date_display) + " " + text(activity, R.id.time_display);
        assertEquals("[1 0 10010 hi " + when + ", 1 1 10011  " + when + "]",
                storedRows(resolver).toString());
    }

    @Test
    public void incompleteNewMessagesAreRefusedAndNotStored() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        type(activity, R.id.number_area, "10086");
        // No type radio is chosen yet, so the type check refuses first even though a number is
        // given.
        generate(activity);
        assertEquals(activity.getString(R.string.toast_invalid_sms_type),
                ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cb_sender).performClick();
        // A number of only spaces counts as missing.
        type(activity, R.id.number_area, "  ");
        generate(activity);
        assertEquals(activity.getString(R.string.toast_invalid_number),
                ShadowToast.getTextOfLatestToast());

        // Received with neither read nor unread chosen fails the read check, which the sent
        // messages above never needed.
        activity.findViewById(R.id.cb_rec).performClick();
        type(activity, R.id.number_area, "10086");
        generate(activity);
        assertEquals(activity.getString(R.string.toast_invalid_read_status),
                ShadowToast.getTextOfLatestToast());
        // None of the three refusals wrote a row.
        assertTrue(storedRows(resolver).isEmpty());
    }

    @Test
    public void pickedDateAndTimeShowAndAreStored() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String[] date = text(activity, R.id.date_display).split("-");
        String[] time = text(activity, R.id.time_display).split(":");

        activity.findViewById(R.id.pick_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(Integer.parseInt(date[0]), datePicker.getDatePicker().getYear());
        // DatePicker months are zero-based, so the displayed month is one higher.
        assertEquals(Integer.parseInt(date[1]) - 1, datePicker.getDatePicker().getMonth());
        assertEquals(Integer.parseInt(date[2]), datePicker.getDatePicker().getDayOfMonth());
        // Month 1 here is February, shown and stored as 2020-02-03.
        datePicker.updateDate(2020, 1, 3);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog buttons deliver their click as a message on the main looper; idling runs it so
        // the picked date reaches the display before the next step.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.pick_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadowTime = shadowOf(timePicker);
        assertEquals(Integer.parseInt(time[0]), shadowTime.getHourOfDay());
        assertEquals(Integer.parseInt(time[1]), shadowTime.getMinute());
        // 9:05 is shown with no leading zero on the hour.
        timePicker.updateTime(9, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2020-02-03", text(activity, R.id.date_display));
        assertEquals("9:05", text(activity, R.id.time_display));
        activity.findViewById(R.id.cb_sender).performClick();
        type(activity, R.id.number_area, "10086");
        generate(activity);
        // The body is empty because it was never typed.
        assertEquals("[2 0 10086  2020-02-03 9:05]", storedRows(resolver).toString());
    }

    @Test
    public void pickedContactPutsItsNumberInTheField() {
        Uri contactUri = addContact(resolver, "Li Lei", "13800000000");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.add_number).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // Handing back the contact uri makes the activity look up that contact's phone and put its
        // number into the field.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(contactUri));

        assertEquals("13800000000", text(activity, R.id.number_area));
    }

    @Test
    public void updateCheckToastsTheNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a mobile network active, the update check made at launch reports status 2 (not
        // Wi-Fi), and the activity toasts the matching message.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("没有wifi连接， 只在wifi下更新", ShadowToast.getTextOfLatestToast());

        // With Wi-Fi active, the check reports status 1 and the toast changes to that status's
        // message.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
    }
}
