/*
 * Checks the message list screen against the SQLite-backed sms and contacts providers. Setup
 * stores two inbox messages and one sent message, then each test launches the list and reads its
 * two ViewPager pages row by row. Rows are built straight from each page's adapter, so assertions
 * see every row whatever the layout size. Further tests follow a tapped row into the editor, and
 * check that changes made to the store show once the list is resumed.
 */
package com.qualalia.smseditor;

import static com.qualalia.smseditor.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditMsgLayoutTest {
    private ContentResolver resolver;
    private int newestId;

    @Before
    public void setUp() {
        resolver = MainActivityTest.registerProviders();
        // SMSSyncTask's background work runs at once, so the list is filled when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The contact's number matches the oldest inbox message, so that row shows the name while
        // the unmatched 10011 shows its bare number.
        MainActivityTest.addContact(resolver, "Li Lei", "10086");
        store("sms/inbox", 1, "10086", "old", 2024, 1);
        store("sms/sent", 2, "10010", "sent", 2024, 2);
        // The newest message's id is kept so the tap test can check that the editor intent carries
        // it.
        newestId = (int) store("sms/inbox", 1, "10011", "new", 2024, 3);
    }

    private long store(String box, int type, String address, String body, int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; e.g. month 3 gives March 5 at 14:07,
        // while seconds and milliseconds stay those of the current time.
        calendar.set(year, month - 1, 5, 14, 7);
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("read", 1);
        values.put("address", address);
        values.put("body", body);
        values.put("date", calendar.getTimeInMillis());
        return Long.parseLong(resolver.insert(Uri.parse("content://" + box), values).getLastPathSegment());
    }

    /** The page at a position: ViewPager lays page n out at n page widths. */
    private static ListView page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Child order need not follow position, so a page is found by its left edge; e.g. with
            // a width of 480, page 1 is the child whose left is 480.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return (ListView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The rows that a page shows, each as "sender date body". */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so every row is read,
            // including any beyond the visible area.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.msgUser) + " "
                    + text(row, R.id.msgDate) + " "
                    + text(row, R.id.msgContent));
        }
        return rows.toString();
    }

    @Test
    public void listShowsEachBoxNewestFirstAndTabsSwitchPages() {
        EditMsgLayout activity = Robolectric.setupActivity(EditMsgLayout.class);
        // The latest dialog is the loading progress dialog; since loading ran inline, it must
        // already be dismissed when setup returns.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());

        ViewPager pager = activity.findViewById(R.id.vPager);
        // Inbox rows run newest first, March before January, and the February sent message appears
        // only on page 1.
        assertEquals("[10011 2024-03-05 new, Li Lei 2024-01-05 old]", rows(page(pager, 0)));
        assertEquals("[10010 2024-02-05 sent]", rows(page(pager, 1)));
        activity.findViewById(R.id.textViewSend).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.TextViewInbox).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void listLoadsEmptyWhenTheStoreAnswersNothing() {
        // Unregistering the sms authority leaves the list's queries without a provider, so loading
        // must end with empty pages and a dismissed dialog rather than fail.
        ShadowContentResolver.registerProviderInternal("sms", null);
        EditMsgLayout activity = Robolectric.setupActivity(EditMsgLayout.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewPager pager = activity.findViewById(R.id.vPager);
        assertEquals("[]", rows(page(pager, 0)));
        assertEquals("[]", rows(page(pager, 1)));
    }

    @Test
    public void tappedRowOpensItsEditorAndSavingUpdatesIt() {
        EditMsgLayout list = Robolectric.setupActivity(EditMsgLayout.class);
        // Row 0 of the inbox page is the newest message, stored with address 10011.
        page(list.findViewById(R.id.vPager), 0).performItemClick(null, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(newestId, edit.getIntExtra("selmsgid", 0));

        // Given the captured intent, the editor loads that message into its fields, with the time
        // shown as the stored 14:07.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, edit).setup().get();
        assertEquals("10011 new 2024-03-05 14:07", text(editor, R.id.number_area) + " "
                + text(editor, R.id.content_area) + " " + text(editor, R.id.date_display) + " "
                + text(editor, R.id.time_display));
        // Both radios follow the stored row: type 1 selects received and read 1 selects read.
        assertTrue(((RadioButton) editor.findViewById(R.id.cb_rec)).isChecked());
        assertTrue(((RadioButton) editor.findViewById(R.id.cb_read)).isChecked());

        editor.findViewById(R.id.cb_unread).performClick();
        MainActivityTest.type(editor, R.id.content_area, "changed");
        MainActivityTest.generate(editor);
        assertEquals("恭喜你,短信已经修改完毕.", ShadowToast.getTextOfLatestToast());
        // The edited message keeps its id and date and is updated in place: there are still three
        // rows in id order, and only the third changes, to read 0 with body changed.
        assertEquals("[1 1 10086 old 2024-01-05 14:07, 2 1 10010 sent 2024-02-05 14:07,"
                + " 1 0 10011 changed 2024-03-05 14:07]",
                MainActivityTest.storedRows(resolver).toString());
    }

    @Test
    public void listShowsEditedRowsWhenReturnedTo() {
        ActivityController<EditMsgLayout> controller =
                Robolectric.buildActivity(EditMsgLayout.class).setup();
        ContentValues values = new ContentValues();
        values.put("body", "edited");
        // The change goes straight to the store while the list is open, so the list has not seen
        // it yet.
        resolver.update(Uri.parse("content://sms"), values, "body = ?", new String[] {"new"});

        // Leaving and coming back through stop and restart must reload the list, so the newest row
        // shows the edited body.
        controller.pause().stop().restart().start().resume();
        assertEquals("[10011 2024-03-05 edited, Li Lei 2024-01-05 old]",
                rows(page(controller.get().findViewById(R.id.vPager), 0)));
    }
}
