/*
 * Checks the start screen's two buttons: one opens the message list, the other opens the editor
 * for a new message.
 */
package com.qualalia.smseditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainLayOutTest {
    @Test
    public void buttonsOpenTheListAndANewMessage() {
        MainLayOut activity = Robolectric.setupActivity(MainLayOut.class);

        activity.findViewById(R.id.bt_edit_msm).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditMsgLayout.class.getName(), edit.getComponent().getClassName());

        activity.findViewById(R.id.bt_new_msm).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), create.getComponent().getClassName());
        // With no extras, no selmsgid is passed, so the editor opens for a new message instead of
        // loading one to edit.
        assertNull(create.getExtras());
    }
}
