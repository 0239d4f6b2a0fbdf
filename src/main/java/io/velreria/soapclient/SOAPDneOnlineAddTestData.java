/*
 * Holds a ready-made SOAP 1.2 request: an envelope calling Add with intA 1 and intB 2, its
 * endpoint URL and its headers. A static initializer fills all three fields when the class is
 * first used.
 */
package io.velreria.soapclient;

import java.util.HashMap;

public class SOAPDneOnlineAddTestData {

    public static HashMap<String,String> parameterMap;

    public static String controlUrl;
    public static String content;

    
    
    static {
        
        content = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
            + "<soap12:Body>"
            + "<Add xmlns=\"http://tempuri.org/\">"
            + "<intA>1</intA>"
            + "<intB>2</intB>"
            + "</Add>"
            + "</soap12:Body>"
            + "</soap12:Envelope>";
        
        
        controlUrl = "http://www.dneonline.com/calculator.asmx?wsdl";
            
        // Built like the screen's own map: an empty entry first, which HTTPSender skips, then the
        // real headers.
        parameterMap = new ParameterDefaults();
    
    }
    
    
    
    
    static class ParameterDefaults extends HashMap<String, String>{
        private void fillDefaults(){
            this.put("","");
            // SOAP 1.2 sends this content type and has no separate SOAPAction header.
            this.put("Content-Type", "application/soap+xml; charset=utf-8");
        }

        ParameterDefaults(){
            this.fillDefaults();
        }
    }

    
}
