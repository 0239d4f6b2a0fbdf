/*
 * Drives MainActivity through its views as a person would, both for the other tests and for the
 * manual start run. enter fills the URL and request fields and adds each header through addRow,
 * which types into input row 0 and taps its add button. send clears responseText, taps Send and
 * polls until text arrives. After every tap the main looper is idled, so posted UI work has run
 * before views are read.
 */
package io.velreria.soapclient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would and prints its screen: mvn test -Dtest=Start. With
 * -Dsample=add or -Dsample=upnp it first enters that sample, its endpoint moved to -Dhost
 * (default 127.0.0.1:8080), and taps Send. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no sample given, neither branch runs and only the opening screen is printed.
        String sample = System.getProperty("sample", "");
        String host = System.getProperty("host", "127.0.0.1:8080");
        if (sample.equals("add")) {
            enter(activity, onHost(SOAPDneOnlineAddTestData.controlUrl, host), SOAPDneOnlineAddTestData.content,
                    SOAPDneOnlineAddTestData.parameterMap);
            send(activity);
        } else if (sample.equals("upnp")) {
            enter(activity, onHost(SOAPTestData.controlUrl, host), SOAPTestData.content, SOAPTestData.parameterMap);
            send(activity);
        }
        System.out.println("URL: " + text(activity.findViewById(R.id.urlText)));
        System.out.println("Request: " + text(activity.findViewById(R.id.requestText)));
        ListView rows = activity.findViewById(R.id.parameterListView);
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows come from the adapter rather than getChildAt, so every header is printed even
            // if the list has not laid them all out as children.
            View row = rows.getAdapter().getView(i, null, rows);
            System.out.println("Header row " + i + ": [" + text(row.findViewById(R.id.parameterKeyEditText)) + "] ["
                    + text(row.findViewById(R.id.parameterValueEditText)) + "] "
                    + (row.findViewById(R.id.addImageButton).getVisibility() == View.VISIBLE ? "add" : "remove"));
        }
        // This is only a label for the button; nothing is tapped here.
        System.out.println("[Send]");
        System.out.println("Response:\n" + text(activity.findViewById(R.id.responseText)));
        System.out.println("Ad banner: " + text(activity.findViewById(R.id.adView)));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String onHost(String url, String host) {
        return url.replaceFirst("//[^/]+", "//" + host);
    }

    /** Types the URL and the request, and adds each header through row 0 as a person would. */
    static void enter(MainActivity activity, String url, String request, Map<String, String> headers) {
        ((EditText) activity.findViewById(R.id.urlText)).setText(url);
        ((EditText) activity.findViewById(R.id.requestText)).setText(request);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // An empty key would only be refused with a Missing parameter key toast, so it is
            // skipped.
            if (!header.getKey().isEmpty()) {
                addRow(activity, header.getKey(), header.getValue());
            }
        }
    }

    static void addRow(MainActivity activity, String key, String value) {
        // Row 0 is always the input row, since added headers go after it.
        View row = ((ListView) activity.findViewById(R.id.parameterListView)).getChildAt(0);
        ((EditText) row.findViewById(R.id.parameterKeyEditText)).setText(key);
        ((EditText) row.findViewById(R.id.parameterValueEditText)).setText(value);
        row.findViewById(R.id.addImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Send and waits, bounded, for HTTPSender's answer to reach responseText. */
    static String send(MainActivity activity) throws InterruptedException {
        EditText response = activity.findViewById(R.id.responseText);
        // Cleared first so the loop below can tell the new answer from the previous one.
        response.setText("");
        activity.findViewById(R.id.sendButton).performClick();
        // Waits up to 200 × 50 ms, about 10 s, idling each round so the answer posted to the main
        // thread lands; on timeout an empty string is returned.
        for (int i = 0; i < 200 && response.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return response.getText().toString();
    }
}
