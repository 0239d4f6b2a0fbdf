/*
 * Runs the app's single screen. onCreate links the header list to a HashMapAdapter over a map
 * holding one empty entry, then starts the ads. The send handler checks the URL and body fields,
 * copies them and the headers into static fields, and starts an HTTPSender that reads them. The
 * add and remove handlers edit the adapter's map directly, and every handler also reloads the ad.
 */
package io.velreria.soapclient;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class MainActivity extends Activity
{
    
    public static HashMapAdapter adapter;
    
    /**
     * Static so HTTPSender and AdHelper can find views and post to the UI thread without holding a
     * reference.
     */
    static Activity activity;
    
    public static AdView mAdView;
    
    public static Context context = null;
    
    /**
     * At first this is the same map object given to the adapter; each send replaces it with a
     * copy.
     */
    public static HashMap<String, String> parameterMap;

    ListView parameterListView;

    public static String controlUrl;
    public static String content;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        context = getApplicationContext();
        // Must be set before AdHelper.initializeAd below, which uses both context and activity.
        activity = this;
        
        
        parameterListView = findViewById(R.id.parameterListView);
        
        parameterMap = new ParameterDefaults();
        
        adapter = new HashMapAdapter(parameterMap);
        
        parameterListView.setAdapter(adapter);
        AdHelper.initializeAd();

        
        
        
    }

    
    public void onSendButtonClick(View v){
        AdHelper.loadAd();
        EditText urlText = findViewById(R.id.urlText);
        // matches("") is true only for an empty string, so text made of spaces passes this check.
        if(urlText.getText().toString().matches("")){
            Toast.makeText(this,"Missing endpoint url",Toast.LENGTH_SHORT).show();
            return;
        }
        
        EditText requestText = findViewById(R.id.requestText);
        if(requestText.getText().toString().matches("")){
            Toast.makeText(this,"Missing request content",Toast.LENGTH_SHORT).show();
            return;
        }
        
        // These statics are what HTTPSender reads, so they are set before the task starts.
        controlUrl = urlText.getText().toString();
        content = requestText.getText().toString();
        
        // A copy of the adapter's map, which the add and remove handlers edit on this thread while
        // HTTPSender reads the copy in the background.
        parameterMap = new HashMap<String, String>(HashMapAdapter.mData); 
        
        
          // The thread pool executor lets several sends run at once instead of queuing on
          // AsyncTask's default serial executor.
          new HTTPSender().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        
    }
    
    


    
    public void onAddParameterButtonClick(View v){
        AdHelper.loadAd();
        // Relies on the row layout: the button's parent holds the key field at child 0 and the
        // value field at child 1.
        LinearLayout parameterListLayout = (LinearLayout) v.getParent();
        
        EditText parameterKeyEditText = (EditText) parameterListLayout.getChildAt(0);
        EditText parameterValueEditText = (EditText) parameterListLayout.getChildAt(1);
        
        if(parameterKeyEditText.getText().toString().matches("")){
            Toast.makeText(this,"Missing parameter key",Toast.LENGTH_SHORT).show();
            return;
        }else if(parameterValueEditText.getText().toString().matches("")){
            Toast.makeText(this,"Missing parameter value",Toast.LENGTH_SHORT).show();
            return;
        }
        // A duplicate key is refused and keeps its old value; otherwise the key list is rebuilt
        // before notifying the list.
        if(!HashMapAdapter.mData.containsKey(parameterKeyEditText.getText().toString())){
            HashMapAdapter.mData.put(parameterKeyEditText.getText().toString(),parameterValueEditText.getText().toString());
            HashMapAdapter.mKeys = HashMapAdapter.mData.keySet().toArray(new String[HashMapAdapter.mData.size()]);
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this,"Parameter key already exists",Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public void onRemoveParameterButtonClick(View v){
        AdHelper.loadAd();
        LinearLayout parameterListLayout = (LinearLayout) v.getParent();
        
        EditText parameterKeyEditText = (EditText) parameterListLayout.getChildAt(0);
        
        // Removes by the key shown in the row; if that key is not in the map, nothing changes.
        HashMapAdapter.mData.remove(parameterKeyEditText.getText().toString());
        HashMapAdapter.mKeys = HashMapAdapter.mData.keySet().toArray(new String[HashMapAdapter.mData.size()]);
        adapter.notifyDataSetChanged();
        
    }


    

    // starts with an empty entry that backs the editable first row
    class ParameterDefaults extends HashMap<String, String>{
        private void fillDefaults(){
            this.put("", "");
        }

        ParameterDefaults(){
            this.fillDefaults();
        }
    }


    
}
