/*
 * Feeds the header list view from a map of names to values, where row i shows the key mKeys[i] and
 * its value. mData and mKeys are static and shared with MainActivity. Its add and remove handlers
 * change mData, rebuild mKeys and call notifyDataSetChanged, so the rows follow the map.
 */
package io.velreria.soapclient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.HashMap;

public class HashMapAdapter extends BaseAdapter {
    public static HashMap<String,String> mData = new HashMap<String,String>();
    public static String[] mKeys;

    public HashMapAdapter(HashMap<String,String> data) 
    {
        mData = data;
        // mKeys fixes an order for the keys so positions can be looked up; it must be rebuilt
        // after every change to mData, or getItem and getView index stale keys.
        mKeys = mData.keySet().toArray(new String[data.size()]);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(mKeys[position]);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row may still hold another row's text, enabled state and buttons, so every
        // field is set again below.
        View result = convertView;

        if (convertView == null) {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.parameterlist, parent, false);
        }

        
        EditText parameterKeyEditText = result.findViewById(R.id.parameterKeyEditText);
        parameterKeyEditText.setText(mKeys[position]);
        
        EditText parameterValueEditText = result.findViewById(R.id.parameterValueEditText);
        parameterValueEditText.setText(mData.get(mKeys[position]));
        
        ImageButton addImageButton = result.findViewById(R.id.addImageButton);
        ImageButton removeImageButton = result.findViewById(R.id.removeImageButton);
        
        // the first row is the editable entry row, the others are existing parameters
        if(position == 0){
            parameterKeyEditText.setEnabled(true);
            parameterValueEditText.setEnabled(true);
            addImageButton.setVisibility(View.VISIBLE);
            removeImageButton.setVisibility(View.GONE);
        }else{
            parameterKeyEditText.setEnabled(false);
            parameterValueEditText.setEnabled(false);
            addImageButton.setVisibility(View.GONE);
            removeImageButton.setVisibility(View.VISIBLE);
        }
        
        return result;
    }

}
