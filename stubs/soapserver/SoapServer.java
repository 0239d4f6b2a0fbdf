// Stand-in for the two sample endpoints, which are outside this machine: the public calculator web
// service (a SOAP 1.2 Add, computed from the request) and a UPnP media device's AVTransport control
// (a device: a plain stand-in with fixed capabilities). It listens on 127.0.0.1 and answers a POST
// on any path; anything it does not understand gets status 500 with a SOAP Fault.
// Start: java -cp target/classes soapserver.SoapServer PORT
package soapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapServer {
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    static final String CALCULATOR = "http://tempuri.org/";
    static final String AVTRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SoapServer::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("SOAP stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    static void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String contentType = "text/xml; charset=utf-8";
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            String requestType = exchange.getRequestHeaders().getFirst("Content-Type");
            String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
            Element add = (Element) request.getElementsByTagNameNS(CALCULATOR, "Add").item(0);
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException();
            } else if (add != null && requestType != null && requestType.startsWith("application/soap+xml")) {
                int sum = Integer.parseInt(number(add, "intA")) + Integer.parseInt(number(add, "intB"));
                contentType = "application/soap+xml; charset=utf-8";
                body = envelope("soap12", SOAP12, "<AddResponse xmlns=\"" + CALCULATOR + "\"><AddResult>" + sum
                        + "</AddResult></AddResponse>");
            } else if (request.getElementsByTagNameNS(AVTRANSPORT, "GetDeviceCapabilities").getLength() > 0
                    && (AVTRANSPORT + "#GetDeviceCapabilities").equals(soapAction)) {
                // InstanceID is never read, so every instance gets these fixed values, while a
                // UPnP AVTransport device answers per instance and faults on an unknown one.
                body = envelope("s", SOAP11, "<u:GetDeviceCapabilitiesResponse xmlns:u=\"" + AVTRANSPORT + "\">"
                        + "<PlayMedia>NETWORK</PlayMedia><RecMedia>NOT_IMPLEMENTED</RecMedia>"
                        + "<RecQualityModes>NOT_IMPLEMENTED</RecQualityModes></u:GetDeviceCapabilitiesResponse>");
            } else {
                throw new IllegalArgumentException();
            }
        } catch (Exception e) {
            // UPnP devices report errors with faultstring UPnPError and an error code in the
            // detail; this stub sends one generic fault for any failure.
            status = 500;
            body = envelope("s", SOAP11, "<s:Fault><faultcode>s:Client</faultcode>"
                    + "<faultstring>Request not understood</faultstring></s:Fault>");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String number(Element operation, String name) {
        return operation.getElementsByTagNameNS(CALCULATOR, name).item(0).getTextContent().trim();
    }

    static String envelope(String prefix, String namespace, String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + prefix + ":Envelope xmlns:" + prefix + "=\"" + namespace
                + "\"><" + prefix + ":Body>" + content + "</" + prefix + ":Body></" + prefix + ":Envelope>";
    }
}
