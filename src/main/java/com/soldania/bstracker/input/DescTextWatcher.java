/*
 * Watches the description field of RecordTrackerActivity and gates its send button on the text.
 * After each edit, non-empty text shows the active icon and makes the button clickable. Empty text
 * shows the no-input icon and blocks clicks. The before and during callbacks do nothing.
 */
package com.soldania.bstracker.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.soldania.bstracker.R;

class DescTextWatcher implements TextWatcher {
    final RecordTrackerActivity activity;

    DescTextWatcher(RecordTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    	if(s.length()>0){
   		 activity.sendButton.setImageResource(R.drawable.tracker_desc);
   		 activity.sendButton.setClickable(true);
    	}else{
    		 activity.sendButton.setImageResource(R.drawable.tracker_desc_no_input);
   		     activity.sendButton.setClickable(false);
    	}
    
    }

    @Override
    public void beforeTextChanged(CharSequence s,
   		 int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
   		 int before, int count) {
    
    }
}
