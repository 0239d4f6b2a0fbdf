/*
 * End-to-end tests of sending. Before each test SoapServer starts on a free loopback port and a
 * fresh activity is built. Each test fills the screen through Start and taps Send, and the server
 * is stopped afterwards. Answers are checked as text in responseText, where a failure shows up as
 * a line with an exception class name.
 */
package io.velreria.soapclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soapserver.SoapServer;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    HttpServer server;
    String host;
    MainActivity activity;

    @Before
    public void open() throws Exception {
        // Port 0 lets the system choose a free port; the chosen one is read back below to build
        // the host that Start.onHost puts into the sample URLs.
        server = SoapServer.start(0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void calculatorSampleShowsIndentedSum() throws Exception {
        // The stand-in adds only for a SOAP 1.2 content type, so an answer shows the header row was sent.
        String url = Start.onHost(SOAPDneOnlineAddTestData.controlUrl, host);
        Start.enter(activity, url, SOAPDneOnlineAddTestData.content, SOAPDneOnlineAddTestData.parameterMap);
        String response = Start.send(activity);
        // The expected text is tab-indented, one level per tag depth; SoapServer computes 3 from
        // the sample's intA and intB.
        assertTrue(response, response.contains(
                "\n\t\t\t<AddResponse xmlns=\"http://tempuri.org/\">\n\t\t\t\t<AddResult>3</AddResult>\n\t\t\t</AddResponse>"));

        // An accented letter in the request must reach the server as UTF-8, or it cannot parse the body.
        Start.enter(activity, url, SOAPDneOnlineAddTestData.content.replace("<intA>", "<!-- caf\u00e9 --><intA>"), Map.of());
        // enter only adds rows, so the header rows from the first enter are still listed and this
        // send carries them again.
        response = Start.send(activity);
        assertTrue(response, response.contains("<AddResult>3</AddResult>"));
    }

    @Test
    public void upnpSampleNeedsItsSoapActionRow() throws Exception {
        Start.enter(activity, Start.onHost(SOAPTestData.controlUrl, host), SOAPTestData.content,
                Map.of("SOAPAction", SOAPTestData.soapAction));
        assertTrue(Start.send(activity).contains("<PlayMedia>NETWORK</PlayMedia>"));

        ListView rows = activity.findViewById(R.id.parameterListView);
        // Child 1 is the only added header, the SOAPAction row; without it SoapServer answers with
        // status 500.
        rows.getChildAt(1).findViewById(R.id.removeImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String response = Start.send(activity);
        assertTrue(response, response.startsWith("Response Code: 500\nclass java.io.IOException\n"));
    }

    @Test
    public void missingUrlOrRequestToastsAndSendsNothing() throws Exception {
        String[][] cases = {{"", "<a/>", "Missing endpoint url"}, {"http://" + host + "/", "", "Missing request content"}};
        for (String[] c : cases) {
            Start.enter(activity, c[0], c[1], Map.of());
            activity.findViewById(R.id.sendButton).performClick();
            // The wait gives any background send time to write a response, so an empty field
            // afterwards means nothing was sent, rather than that the answer has not arrived yet.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals("", Start.text(activity.findViewById(R.id.responseText)));
        }
    }

    @Test
    public void unreachableHostShowsException() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket again yields a port that was just free, so the
        // connect below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Start.enter(activity, "http://127.0.0.1:" + closedPort + "/", "<a/>", Map.of());
        String response = Start.send(activity);
        assertTrue(response, response.startsWith("class java.net.ConnectException\n"));
    }
}
