/*
 * Sends one HTTP POST in the background and shows the reply on screen: doInBackground calls
 * sendPostContent, then hands the text to ResponseUpdater on the UI thread, which indents it with
 * XmlFormatter. The URL, body and headers come from MainActivity's static controlUrl, content and
 * parameterMap, so those must be set before the task is executed. Any failure is turned into
 * readable text rather than thrown.
 */
package io.velreria.soapclient;

import android.os.AsyncTask;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HTTPSender extends AsyncTask {
  /**
   * Written on the background thread, then read by ResponseUpdater once it runs on the UI thread.
   */
  String response="";

  @Override
  protected Object doInBackground(Object[] params) {
    response = sendPostContent();
    MainActivity.activity.runOnUiThread(new ResponseUpdater());
    return null;
  }

  /**
   * Runs through runOnUiThread because Android views may only be changed on the UI thread.
   */
  class ResponseUpdater implements Runnable {
    @Override
    public void run() {
      EditText responseText = MainActivity.activity.findViewById(R.id.responseText);
      responseText.setHorizontallyScrolling(true);
      responseText.setText(new XmlFormatter().format(response));
    }

  }

  public String sendPostContent(){

    String response = "";
    int responseCode = 0;
    

    try {
      
      URL url = new URL(MainActivity.controlUrl);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      
      
      for(Map.Entry<String, String> entry:MainActivity.parameterMap.entrySet()){
        // Entries with an empty key or value are skipped, so the "" to "" entry behind the list's
        // entry row is never sent as a header.
        if(!entry.getKey().isEmpty() && !entry.getValue().isEmpty()){
          conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
      }

      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      DataOutputStream wr = new DataOutputStream(conn.getOutputStream());

      wr.write(MainActivity.content.getBytes("UTF-8"));
      wr.flush();
      wr.close();

      conn.setReadTimeout(3000);
      // The status is stored before the body is read so the catch block can report it; for
      // example, a 500 reply makes getInputStream throw, and the text then starts with "Response
      // Code: 500".
      responseCode = conn.getResponseCode();

      BufferedReader reader = new BufferedReader(
          new InputStreamReader(conn.getInputStream()));
      StringBuffer buf = new StringBuffer();
      String line;
      // readLine drops line breaks, so the body is joined into one line; XmlFormatter adds breaks
      // back between tags.
      while((line = reader.readLine()) != null)
      {
        buf.append(line);
      }
      reader.close();
      response=buf.toString();
      return response;


    } catch (Exception e) {

      
      // responseCode stays 0 when the failure came before any status arrived, such as a bad URL,
      // so no code line is added.
      if(responseCode != 0){
        response += "Response Code: "+responseCode+"\n";
      }
      response += e.getClass() + "\n" + e.getMessage();
      return response;
    }
  }
}
