/*
 * Holds a ready-made SOAP 1.1 request: an envelope calling the UPnP AVTransport
 * GetDeviceCapabilities action for instance 0, its control URL and its headers. A static
 * initializer fills the fields the first time the class is used.
 */
package io.velreria.soapclient;

import java.util.HashMap;

public class SOAPTestData {

    public static HashMap<String,String> parameterMap;

    public static String soapAction;
    public static String controlUrl;
    public static String content;

    
    
    static {
        
        content = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<s:Envelope s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" "
            + "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<s:Body>"
            + "<u:GetDeviceCapabilities  xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">"
            + "<InstanceID>0</InstanceID>"
            + "</u:GetDeviceCapabilities>"
            + "</s:Body>"
            + "</s:Envelope>";
        
        
        // Must be assigned before the map is built at the end of this block, because fillDefaults
        // reads soapAction; in the other order the header value would be null.
        soapAction = "urn:schemas-upnp-org:service:AVTransport:1#GetDeviceCapabilities";
        
        controlUrl = "http://203.0.113.10:1374/AVTransport/00000000-0000-0000-0000-000000000000/control.xml";
            
        parameterMap = new ParameterDefaults();
    
    }
    
    static class ParameterDefaults extends HashMap<String, String>{
        private void fillDefaults(){
            this.put("","");
            // SOAP 1.1 uses text/xml, with the action given in the SOAPAction header.
            this.put("Content-Type", "text/xml; charset=utf-8");
            this.put("SOAPAction", soapAction);
        }

        ParameterDefaults(){
            this.fillDefaults();
        }
    }

    
}
