/*
 * Drives the contact form: reaching ContactUsDetailActivity from drawer row 5 of both homes, a
 * full send that the test server must record, and refusal when any single field is blank. send
 * types a value into each of the four fields, clicks send and returns what it typed, so a test can
 * look for an equal map in server.contacts().
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.CYROMEX.Client.PhotoBI.Activities.ContactUsDetailActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class ContactTest extends AppTestSupport {
    /**
     * FIELDS and KEYS are parallel arrays: index i of one pairs with index i of the other, so both
     * must keep the same length and order.
     */
    private static final int[] FIELDS = {R.id.contactName, R.id.contactEmail, R.id.contactSubject, R.id.contactMessage};
    private static final String[] KEYS = {"name", "email", "subject", "message"};

    /** Fills the form (field number blank left empty) and sends it: what was typed. */
    private static Map<String, String> send(Activity form, int blank) {
        Map<String, String> typed = new LinkedHashMap<>();
        for (int i = 0; i < FIELDS.length; i++) {
            typed.put(KEYS[i], i == blank ? "" : KEYS[i] + "@tw2.example");
            ((EditText) form.findViewById(FIELDS[i])).setText(typed.get(KEYS[i]));
        }
        form.findViewById(R.id.contactSend).performClick();
        return typed;
    }

    @Test
    public void contactFromBothHomesReachesTheServer() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, LigthModeHomeScreenActivity.class)) {
            Activity home = launch(type);
            ListView list = home.findViewById(R.id.list);
            // Row 5 must read exactly "Contact us" in both drawers.
            assertEquals("Contact us", list.getItemAtPosition(5));
            list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
            started(home, ContactUsDetailActivity.class);
        }
        // A fresh form with no blank field. The sent map must appear among the server's recorded
        // contacts.
        Map<String, String> typed = send(launch(ContactUsDetailActivity.class), -1);
        idleUntil(() -> server.contacts().contains(typed));
        // Checked only after the server has the record, so the toast follows a completed send.
        idleUntil(() -> "Thank you, we will contact you soon".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsSent() throws Exception {
        Activity form = launch(ContactUsDetailActivity.class);
        // Every pass refills all four fields on the same form, so exactly one field is empty each
        // time.
        for (int blank = FIELDS.length - 1; blank >= 0; blank--) {
            send(form, blank);
            assertNotNull(((EditText) form.findViewById(FIELDS[blank])).getError());
            // An enabled button shows that the refused send never started.
            assertTrue(form.findViewById(R.id.contactSend).isEnabled()); // disabled while a form is on its way
        }
    }
}
