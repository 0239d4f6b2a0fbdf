/*
 * Robolectric tests of MainActivity's screen with no server behind it. Each test builds a fresh,
 * resumed activity and reads the header ListView, then drives rows through Start.addRow, which
 * types into the input row at index 0 and taps add. Results are read back from the row views, the
 * latest toast and HashMapAdapter.mData, which the tests expect to hold one entry per row, with
 * the input row's entry under the empty key.
 */
package io.velreria.soapclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ListView rows;

    @Before
    public void open() {
        // setup() runs the activity through create, start and resume, so the layout is inflated
        // and the ad already loaded when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows = activity.findViewById(R.id.parameterListView);
    }

    @Test
    public void opensWithEmptyEditableRowAndLoadedAd() {
        for (int id : new int[] {R.id.urlText, R.id.requestText, R.id.sendButton, R.id.responseText}) {
            assertNotNull(activity.findViewById(id));
        }
        // A single child means the list holds only the input row for typing a new header.
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("", Start.text(row.findViewById(R.id.parameterKeyEditText)));
        assertTrue(row.findViewById(R.id.parameterKeyEditText).isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.addImageButton).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.removeImageButton).getVisibility());
        // AdView's loadAd is what sets this text, so it shows the activity asked for an ad while
        // starting.
        assertEquals("Ad", Start.text(activity.findViewById(R.id.adView)));
    }

    @Test
    public void reloadsAdOnButtonTap() {
        ((TextView) activity.findViewById(R.id.adView)).setText("");
        // The banner was cleared first, so "Ad" can only come from a new loadAd caused by this
        // tap.
        activity.findViewById(R.id.sendButton).performClick();
        assertEquals("Ad", Start.text(activity.findViewById(R.id.adView)));
    }

    @Test
    public void addsHeaderAsDisabledRowWithRemoveButton() {
        Start.addRow(activity, "SOAPAction", "urn:a#B");
        assertEquals(2, rows.getChildCount());
        // New headers go after the input row, which stays first and empty.
        assertEquals("", Start.text(rows.getChildAt(0).findViewById(R.id.parameterKeyEditText)));
        View added = rows.getChildAt(1);
        assertEquals("SOAPAction", Start.text(added.findViewById(R.id.parameterKeyEditText)));
        assertEquals("urn:a#B", Start.text(added.findViewById(R.id.parameterValueEditText)));
        assertFalse(added.findViewById(R.id.parameterValueEditText).isEnabled());
        assertEquals(View.VISIBLE, added.findViewById(R.id.removeImageButton).getVisibility());
        assertEquals(View.GONE, added.findViewById(R.id.addImageButton).getVisibility());
    }

    @Test
    public void rejectsIncompleteOrRepeatedHeader() {
        Start.addRow(activity, "Content-Type", "text/xml");
        String[][] cases = {{"", "v", "Missing parameter key"}, {"k", "", "Missing parameter value"},
                {"Content-Type", "text/plain", "Parameter key already exists"}};
        for (String[] c : cases) {
            Start.addRow(activity, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Two entries stay, the input row's empty key and Content-Type, so no rejected case
            // was stored.
            assertEquals(2, HashMapAdapter.mData.size());
        }
        // The repeated key must not overwrite the first value.
        assertEquals("text/xml", HashMapAdapter.mData.get("Content-Type"));
    }

    @Test
    public void removesOnlyThatRow() {
        Start.addRow(activity, "A", "1");
        Start.addRow(activity, "B", "2");
        View rowA = rows.getChildAt(1);
        // The key is read from the row instead of assumed to be A, so the test holds whatever
        // order the adapter lists the two headers in.
        String key = Start.text(rowA.findViewById(R.id.parameterKeyEditText));
        rowA.findViewById(R.id.removeImageButton).performClick();
        // Runs the work the click posted to the main thread before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        assertFalse(HashMapAdapter.mData.containsKey(key));
        assertEquals(2, HashMapAdapter.mData.size());
        assertTrue(HashMapAdapter.mData.containsKey(""));
    }
}
