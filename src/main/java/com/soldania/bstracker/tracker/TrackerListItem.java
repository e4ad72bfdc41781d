/*
 * Builds one row of the tracker list from the tracker_list_item layout and loads the row's image
 * thumbnails. The constructor inflates the layout into this view and looks up its child views
 * once; callers then set imageUrls and call loadImages. TrackerItemClickListener later reads
 * trackerId from this row.
 */
package com.soldania.bstracker.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.component.TrackerImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ImageUtils;

public class TrackerListItem extends LinearLayout {
	 LinearLayout itemLayout;
	 ImageView statusImage;
	 TextView createTimeView;
	 TextView typeView;
	 TextView stateView;
	 TextView locationView;
	 TextView limitTimeView;
	 TextView descView;
	 TextView resolveDescView;
	 TextView createUserView;
	 LinearLayout newLayout;
	 LinearLayout imageLayout;
	 

	 /**
	  * loadImages casts each element to String; null or empty means the row has no images.
	  */
	 ArrayList imageUrls=null;  //图片的url集合
	 int position;  //当前list item的位置
	 String trackerId; //tracker log id
	 
	 
	 
	 public TrackerListItem(Context context)
	 {
		 super(context);
		 
		
		 String inflater = Context.LAYOUT_INFLATER_SERVICE;
		 LayoutInflater li = (LayoutInflater) context.getSystemService(inflater);
		 // Inflating with this as root attaches the layout's views to this row, so the
		 // findViewById calls below find them.
		 li.inflate(R.layout.tracker_list_item, this);
		 
		 // AbsListView params fit the row into a list: full width, with the height wrapping its
		 // content.
		 AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                 LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 setLayoutParams(lp);
		 // Padding is in pixels: 5 left and right, 2 top and bottom.
		 setPadding(5, 2, 5, 2);
		 
		 
		 itemLayout = (LinearLayout)findViewById(R.id.trackerListItemLayout);
		 statusImage =(ImageView)findViewById(R.id.imgStatus);
		 createTimeView = (TextView) findViewById(R.id.createTime);
		 typeView = (TextView) findViewById(R.id.trackerType);
		 stateView = (TextView) findViewById(R.id.trackerState);
		 locationView = (TextView) findViewById(R.id.trackerLocation);
		 limitTimeView= (TextView) findViewById(R.id.textLimitTime);
		 imageLayout = (LinearLayout)findViewById(R.id.imageLayout);
		 descView = (TextView) findViewById(R.id.trackerDesc);
		 resolveDescView = (TextView) findViewById(R.id.resolveDesc);
		 createUserView=(TextView) findViewById(R.id.createUser);
		 newLayout   = (LinearLayout)findViewById(R.id.layoutNew);
		 
	 }
	 
	 
	 
	 /**
	  * 加载当前tracker list item中的所有图片
	  * @param ctx
 * @throws IOException 
	  */
	 public void loadImages(Context ctx) throws IOException
	 {
		 if((imageUrls!=null)&&(imageUrls.size()>0))
		 {	
    		 Iterator iter =  imageUrls.iterator();
			 while(iter.hasNext()){  				
					String url = (String) iter.next();	
					
					TrackerImageView img = new TrackerImageView(ctx);
					
					img.setBackgroundResource(0);
					
					//定义缩略图layout的大小和边距
					LinearLayout.LayoutParams lpp =new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.tracker_detail_list_thumb_width),
	    						(int)getResources().getDimension(R.dimen.tracker_detail_list_thumb_height));
					// getDimension returns a float in pixels, which the int cast truncates.
					lpp.leftMargin=(int)getResources().getDimension(R.dimen.tracker_detail_list_thumb_margin_left);
					lpp.rightMargin=(int)getResources().getDimension(R.dimen.tracker_detail_list_thumb_margin_right);
					lpp.topMargin=(int)getResources().getDimension(R.dimen.tracker_detail_list_thumb_margin_top);
					lpp.bottomMargin=(int)getResources().getDimension(R.dimen.tracker_detail_list_thumb_margin_bottom);	
					
					img.setLayoutParams(lpp);
					img.setPadding(1, 1, 1, 1);	
					img.setVisibility(View.VISIBLE);
					// Thumbnails are appended after any children imageLayout already has, since
					// this method removes none, and the area is shown as soon as one is added.
					imageLayout.addView(img);
					imageLayout.setVisibility(View.VISIBLE);
					// The view is sized and attached before ImageUtils draws the URL's image into
					// it.
					ImageUtils.showImageFromUrl(ctx, img, url, false);					
				}
		 }
		 else {
			// A null or empty list hides the whole image area.
			imageLayout.setVisibility(View.GONE);
		}
	 }

}
