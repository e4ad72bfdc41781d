/*
 * Returns the chosen operation from the operation screen. The tapped button's text picks the
 * matching id, and the comment, photos, id and label go back in the activity's intent with
 * RESULT_OK.
 */
package com.soldania.bstracker.tracker;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import java.io.Serializable;

class OperateConfirmListener implements View.OnClickListener {

    final TrackerOperateView operateView;

    OperateConfirmListener(TrackerOperateView trackerOperateView) {

        this.operateView = trackerOperateView;
    }

    @Override
    public void onClick(View v) {

        Button opButton = (Button) v;
        String comment = operateView.commentInput.getText().toString();
        operateView.getIntent().putExtra("Comment", comment);
        operateView.getIntent().putExtra("Images", operateView.photos);
        // optionTexts and optionIds are parallel lists; a label missing from optionTexts gives
        // index -1, and get then throws.
        int i = operateView.optionTexts.indexOf(opButton.getText());
        operateView.getIntent().putExtra("OptId", (Serializable) operateView.optionIds.get(i));
        operateView.getIntent().putExtra("OptStr", opButton.getText());
        operateView.setResult(Activity.RESULT_OK, operateView.getIntent());
        operateView.finish();
    }
}
