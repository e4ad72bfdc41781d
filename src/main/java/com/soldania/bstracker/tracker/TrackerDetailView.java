/*
 * Shows one tracker's detail, identified by the "TrackerId" extra. It covers basic fields, an
 * image gallery, the processing history and the operations the user may run. loadDetail shows the
 * wait panel and starts a DetailLoadThread. The three load methods fetch JSON with the same
 * module, object id and record id but different method names, and keep the raw text in fields. The
 * bind methods parse that JSON into views. The static optionIds and optionNames lists hold the
 * parsed operations for every instance. hasChangeStatus is sent back on the result when back is
 * pressed.
 */
package com.soldania.bstracker.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.component.TrackerImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.ImageUtils;
import unnamed.QueryParams;
import unnamed.StorageUtils;
import unnamed.TimeUtils;

public class TrackerDetailView extends BaseActivity {
    /**
     * Static, so it is shared by every instance. onCreate always rebuilds it, and getBaseUrl only
     * fills it when it is still null.
     */
    private static String baseUrl;

	NavigationView navigationView;
	
	ScrollView contentView;
	WaitForTrackerView waitView;
	
	TextView createTimeText;
	TextView trackerTypeText;
	TextView statusText;
	TextView locationText;
	LinearLayout problemDescLayout;
	LinearLayout trackerDescLayout;
	TextView problemDescText;
	TextView trackerDescText;
	
	Gallery imageGallery;
	TrackerDetailAdapter imageAdapter;
	
	TableLayout historyTable;

	LinearLayout resolveUserLayout;
	LinearLayout auditUserLayout;
	LinearLayout limitTimeLayout;
	TextView resolveUserText;
	TextView auditUserText;
	TextView limitTimeText;
	TextView createUserText;

	
	LinearLayout commandLayout;
	Button optButton;
	
	String trackerId;

	/**
	 * Raw response text from loadBasicInfo, loadProcessHistory and loadAvailableOperations, in
	 * that order.
	 */
	String basicInfoResponse;
	String processHistoryResponse;
	String availableOperationsResponse;

	/**
	 * Read only in onBackPressed, where it becomes the "hasChangeStatus" result extra.
	 */
	boolean hasChangeStatus =false;
	
	final Handler uiHandler = new DetailHandler(this);

	/**
	 * Each entry is a two-element String array: the attachment URL, then "true" or "false" for the
	 * thumb flag.
	 */
	ArrayList imageUrls = new ArrayList();
	
	/**
	 * Static, so the parsed operations belong to the class and are overwritten by each
	 * bindCommands call.
	 */
	static ArrayList optionIds = new ArrayList();
	static ArrayList optionNames = new ArrayList();
	
	AdapterView.OnItemClickListener imageClickListener = new DetailImageItemClickListener(this);
	
	View.OnClickListener attachmentClickListener = new DetailImageClickListener(this);
	View.OnClickListener optClickListener = new OperateOpenListener(this);
	
	

	/**
	 * Same layout swap as showWaiting, but with the spinner hidden, the message taken from a
	 * string resource and the retry button shown.
	 */
	void showWaitError(int stringId){
		if (this.waitView != null){
			waitView.setProgressBarVisibility(View.GONE);
			waitView.setInfoText(this.getResources().getString(stringId));
			waitView.setBtnActionVisibility(View.VISIBLE);
			waitView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}	


	/**
	 * Does nothing when the view is null, which keeps the bind methods from failing on layouts
	 * that lack a view.
	 */
	private void setTextSafe(TextView textView, String text){
		if (textView != null){
			if (text==null){
				textView.setText("");
			}
			textView.setText(text);
		}
	}

	/**
	 * Hides the wait panel and shows the scrollable detail content. Like the other swap methods,
	 * it does nothing until onCreate has found waitView.
	 */
	final void showContent() {
		if (this.waitView != null){
			waitView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Unlike showWaitError, this leaves the retry button's visibility as it was.
	 */
	private void showWaiting(){
		if (this.waitView != null){
			waitView.setProgressBarVisibility(View.VISIBLE);
			waitView.setInfoText(this.getResources().getString(R.string.text_waiting_for_tracker));
			waitView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * False maps to GONE rather than INVISIBLE, so hidden sections take up no space in the layout.
	 */
	public void setViewVisible(View view,boolean visible){
		if (view !=null){
			if (visible){
				view.setVisibility(View.VISIBLE);
			}else
				view.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The URL is the base URL followed directly by the query string from QueryParams, sent with a
	 * null second argument.
	 */
	public void loadBasicInfo(String id) {
		QueryParams queryParams = new QueryParams();
		queryParams.setMethod("BasicInfo");
		queryParams.setModule("JanusObjectRecord");
		queryParams.setObjectId("100");
		queryParams.setRecordId(id);
		basicInfoResponse = HttpUtils.getWithParams((new StringBuffer(getBaseUrl())).append(queryParams.buildQueryString()).toString(),null);
	}

	/**
	 * Builds the URL from stored login settings on first use and caches it in the static field.
	 */
	public String getBaseUrl() {
		if (baseUrl == null){
			baseUrl = StorageUtils.buildLoginUrl(this);
		}
		return baseUrl;
	}


	public void loadProcessHistory(String id) {
		QueryParams queryParams = new QueryParams();
		queryParams.setMethod("ProcessHistory");
		queryParams.setModule("JanusObjectRecord");
		queryParams.setObjectId("100");
		queryParams.setRecordId(id);
		processHistoryResponse = HttpUtils.getWithParams((new StringBuffer(getBaseUrl())).append(queryParams.buildQueryString()).toString(),null);
	}



	/**
	 * Shows the spinner first, then starts the load thread and returns without waiting. The retry
	 * button calls this again.
	 */
	public void loadDetail(){
		showWaiting();
		(new DetailLoadThread(this)).start();
		
	}

	public void loadAvailableOperations(String id) {
		QueryParams queryParams = new QueryParams();
		queryParams.setMethod("AvailableOperstions");
		queryParams.setModule("JanusObjectRecord");
		queryParams.setObjectId("100");
		queryParams.setRecordId(id);
		availableOperationsResponse = HttpUtils.getWithParams((new StringBuffer(getBaseUrl())).append(queryParams.buildQueryString()).toString(),null);
	}

	/**
	 * Parses the "BasicInfo" response. Text fields are blanked first so values from an earlier
	 * load do not linger when a field is missing. The show flags start false, so any section whose
	 * field is absent or empty ends up hidden.
	 */
	public void bindBasicInfo(String response){
		try{
			Log.d("TrackerDetailView", response);
			setTextSafe(createTimeText, "");
			setTextSafe(trackerTypeText, "");
			setTextSafe(problemDescText, "");
			imageUrls.clear();
			setTextSafe(trackerDescText, "");
			setTextSafe(statusText, "");
			setTextSafe(locationText, "");
			JSONObject jsonObject = new JSONObject(response);
			// Fields sit at data.fieldList.data. If any level is missing, an exception is thrown
			// and caught below, and the views stay cleared.
			JSONArray fieldList = jsonObject.getJSONObject("data").getJSONObject("fieldList").getJSONArray("data");
			boolean hasProblemDesc = false;
			boolean hasTrackerDesc = false;
			boolean hasResolveUser = false;
			boolean hasResAuditUser = false;
			boolean hasLimitTime = false;
			// Each field is matched on its "storeName" value. An unknown name is skipped, and a
			// repeated name overwrites the earlier one.
			for (int i=0;fieldList!=null&&i<fieldList.length();i++){
				JSONObject field = fieldList.optJSONObject(i);
				if (field!=null){
					
					if ("F112".equals(field.optString("storeName"))){		//F112 创建时间
						setTextSafe(createTimeText, TimeUtils.formatTimestamp(field.optString("completed"),"M月d日"));
						
					}else if ("F102".equals(field.optString("storeName"))){	//F102 故障类型
						JSONObject obj = field.optJSONObject("completed");
						if (obj!=null){
							setTextSafe(trackerTypeText, obj.optString("show"));
						}
						
					}else if ("F103".equals(field.optString("storeName"))){	//F103 问题描述
						// optString returns an empty string for a missing key, so a missing value
						// and an empty value both hide the section.
						if (TextUtils.isEmpty(field.optString("completed"))){
							hasProblemDesc = false;
						}else{
							hasProblemDesc=true;
							setTextSafe(problemDescText, field.optString("completed"));
						}
						

					}else if ("F108".equals(field.optString("storeName"))){	//F108 故障图片
						// Cleared again here, so only the last attachment field in the list
						// supplies the gallery.
						imageUrls.clear();
						JSONArray attachmentArray = field.optJSONArray("completed");
						if (attachmentArray!=null && attachmentArray.length()>0){
							imageGallery.setVisibility(View.VISIBLE);
							for (int j=0;j<attachmentArray.length();j++){
								JSONObject attachmentObject = attachmentArray.optJSONObject(j);
								if (attachmentObject!=null){
									String filePath = attachmentObject.optString("filePathName");
									String isThumb = attachmentObject.optString("thumb");
									// Each URL is the fixed attachment prefix plus the field's
									// "filePathName".
									String imageUrl = "http://203.0.113.10/Attachment/"+filePath;
									// A thumb value of "2" stores "true". Any other value,
									// including a missing one, stores "false".
									imageUrls.add(new String[]{imageUrl,"2".equals(isThumb)?"true":"false"});
								}
							}
							imageGallery.setOnItemClickListener(imageClickListener);
							imageAdapter.notifyDataSetChanged();
						}else{
							imageGallery.setVisibility(View.GONE);
						}

					}else if ("F109".equals(field.optString("storeName"))){	//F109 不处理

					}else if ("F104".equals(field.optString("storeName"))){	//F104 描述
						if (TextUtils.isEmpty(field.optString("completed"))){
							hasTrackerDesc = false;
						}else{
							hasTrackerDesc=true;
							setTextSafe(trackerDescText, field.optString("completed"));
						}

					}else if ("F105".equals(field.optString("storeName"))){	//F105 解决人
						JSONObject obj = field.optJSONObject("completed");
						if (obj!=null){
							setTextSafe(resolveUserText, obj.optString("show"));
							hasResolveUser = true;
						}else{
							hasResolveUser = false;
						}

					}else if ("F106".equals(field.optString("storeName"))){	//F106 审核人
						JSONObject obj = field.optJSONObject("completed");
						if (obj!=null){
							setTextSafe(auditUserText, obj.optString("show"));
							hasResAuditUser = true;
						}else{
							hasResAuditUser = false;
						}

					}else if ("F107".equals(field.optString("storeName"))){	//F107 限时完成时间
						String time = field.optString("completed");
						if (time!=null && time.length()!=0){							
							setTextSafe(limitTimeText, TimeUtils.formatTimestamp(time,"M月d日"));
							hasLimitTime = true;
						}else{
							hasLimitTime = false;
						}

					}else if ("WS100".equals(field.optString("storeName"))){	//WS100 处理状态
						JSONObject obj =field.optJSONObject("completed");
						if (obj!=null){
							// Status text is green only for that exact label and red for every
							// other value.
							if ("已完成".equals(obj.optString("show"))){
								statusText.setTextColor(this.getResources().getColor(R.color.greenFont));
							}else{
								statusText.setTextColor(this.getResources().getColor(R.color.redFont));
							}
							setTextSafe(statusText, obj.optString("show"));
						}
						
					}else if ("F110".equals(field.optString("storeName"))){	//F110 故障定位
						// The location row hides itself directly instead of going through a flag.
						if (TextUtils.isEmpty(field.optString("completed"))){
							this.locationText.setVisibility(View.GONE);
						}else{
							this.locationText.setVisibility(View.VISIBLE);
							setTextSafe(locationText, field.optString("completed"));
						}

					}
				}
			}
			// Applied once after the loop, so each flag reflects the last matching field it saw.
			this.setViewVisible(problemDescLayout, hasProblemDesc);
			this.setViewVisible(trackerDescLayout, hasTrackerDesc);
			this.setViewVisible(this.resolveUserLayout, hasResolveUser);
			this.setViewVisible(this.auditUserLayout, hasResAuditUser);
			this.setViewVisible(this.limitTimeLayout, hasLimitTime);
			
		}catch(Exception e){
			Log.e("TrackerDetailView", e.getMessage(),e);
		}
	}


	/**
	 * Rebuilds the history table from the "data" array of the ProcessHistory response, one
	 * TrackerHistoryOptView row per object entry.
	 */
	public void bindHistory(String response) {
		try{
			Log.d("TrackerDetailView", response);
			// Clearing first stops a reload from appending duplicate rows.
			historyTable.removeAllViews();
			
			JSONObject jsonObject = new JSONObject(response);
			JSONArray dataArray = jsonObject.getJSONArray("data");
			for (int j=0;dataArray!=null&&j<dataArray.length();j++){
				JSONObject data = dataArray.optJSONObject(j);
				if (data!=null){
					TrackerHistoryOptView row = new TrackerHistoryOptView(this);
					// Joins the operator, the formatted time and the operation into one line, for
					// example an operator, then 于 and 3月5日 14:07, then the operation.
					setTextSafe(row.timeText, data.optString("operator") + "于" + 
							TimeUtils.formatTimestamp(data.optString("createTime"), "M月d日 kk:mm") + 
							data.optString("operation"));
					// The first history entry's operator is shown as the creating user.
					if (j==0){
						setTextSafe(this.createUserText, data.optString("operator"));
					}
					// With a null fallback, a missing "comments" key gives null, so both missing
					// and empty remarks hide the remark view.
					String remark = data.optString("comments",null);
					if (remark!=null && remark.length()>0){
						setTextSafe(row.remarkText, data.optString("comments"));
						row.remarkText.setVisibility(View.VISIBLE);
					}else{
						row.remarkText.setVisibility(View.GONE);
					}

					
					// Each attachment becomes a wrap-size, left-aligned TrackerImageView. It loads
					// its image from the attachment URL, with thumb value "2" passed as true, and
					// shares one click listener.
					JSONArray historyImageArray = data.optJSONArray("attachment");					
					if (historyImageArray!=null && historyImageArray.length()>0){
						for (int j2=0;j2<historyImageArray.length();j2++){
							JSONObject imageObject = historyImageArray.optJSONObject(j2);
							if (imageObject!=null){
								String filePath = imageObject.optString("filePathName");
								String isThumb = imageObject.optString("thumb");
								String imageUrl = "http://203.0.113.10/Attachment/"+filePath;
								TrackerImageView imageView = new TrackerImageView(this);
								imageView.setBackgroundResource(0);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								params.gravity = Gravity.LEFT;
								imageView.setLayoutParams(params);
								ImageUtils.showImageFromUrl(this, imageView, imageUrl, "2".equals(isThumb));
								imageView.setOnClickListener(attachmentClickListener);
								row.imageLayout.addView(imageView);
								
							}
						}							
						// The row is added in both branches, so every object entry gets a row
						// whether or not it has attachments.
						historyTable.addView(row);
					}else{
						historyTable.addView(row);
					}
				}
				
			}
			
		}catch (Exception e) {
			Log.e("TrackerDetailView", e.getMessage(),e);
		}
	}

	/**
	 * Parses the AvailableOperations response into the static option lists and shows the command
	 * area only when at least one name was collected.
	 */
	public void bindCommands(String response) {

		try{
			Log.d("TrackerDetailView", response);
			// Clearing first means a failed parse leaves the lists empty or partly filled, while
			// the command area keeps its previous visibility.
			optionIds.clear();
			optionNames.clear();
			JSONObject jsonObject = new JSONObject(response);
			JSONArray dataArray = jsonObject.getJSONArray("data");
			for (int i=0;dataArray!=null && i<dataArray.length();i++){
				JSONObject data = dataArray.optJSONObject(i);
				if (data!=null){
					// A missing id defaults to 0 and a missing name to null.
					int id = data.optInt("id", 0);
					String name = data.optString("name", null);
					// Entries with id 101 are left out of both lists. An id of 0 is left out of
					// optionIds only, and a null name is left out of optionNames only.
					if (id != 0 && id != 101) {
						optionIds.add(id);
					}
					if (name != null && id != 101) {
						optionNames.add(name);
					}
				}

			}
			if (optionNames.size()>0){
				commandLayout.setVisibility(View.VISIBLE);
			}else{
				commandLayout.setVisibility(View.GONE);
			}
			
			
		}catch (Exception e) {
			Log.e("TrackerDetailView", e.getMessage(),e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK with request code 153 starts a submission. Everything else is ignored.
		if (resultCode!= RESULT_OK ) return;
		switch(requestCode){
		
		case 153:	// operation content entered
			try{
				// Shows progress text over the content and hands the returned intent to
				// SubmitOperateThread. A failure here shows a network-error toast and is logged.
				this.showProgressText(this.waitView, this.contentView, R.string.text_wait_to_opt);
				(new SubmitOperateThread(this,data)).start();
			}catch (Exception e) {
				Toast.makeText(this, R.string.text_net_work_error, Toast.LENGTH_LONG).show();
				Log.e("TrackerDetailView", e.getLocalizedMessage(),e);
			}
			break;
			
		}
		
	}



	@Override
	public void onBackPressed() {
		Log.d("TrackerDetailView", "Tracker detail view back pressed");
		// Puts the flag on the intent that launched this activity and returns that intent as the
		// result. The list screen reads "hasChangeStatus" from it.
		this.getIntent().putExtra("hasChangeStatus", hasChangeStatus);
		this.setResult(RESULT_OK, this.getIntent());
		// The result must be set before this call, because the default back handling finishes the
		// activity.
		super.onBackPressed();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackerId = this.getIntent().getStringExtra("TrackerId");
		// Rebuilt on every create, overriding any URL cached by an earlier instance.
		baseUrl = StorageUtils.buildLoginUrl(this);
		this.setContentView(R.layout.tracker_detail);

		this.createTimeText = (TextView)this.findViewById(R.id.textCreateTime);
		this.trackerTypeText = (TextView)this.findViewById(R.id.textTrackerType);
		this.statusText = (TextView)this.findViewById(R.id.textStatus);
		this.locationText = (TextView)this.findViewById(R.id.textLocation);
		this.problemDescText = (TextView)this.findViewById(R.id.textProblemDesc);
		this.trackerDescText = (TextView)this.findViewById(R.id.textTrackerDesc);
		this.imageGallery = (Gallery)this.findViewById(R.id.galTrackerImage);
		this.problemDescLayout = (LinearLayout)findViewById(R.id.problemDescLayout);
		this.trackerDescLayout = (LinearLayout)findViewById(R.id.trackerDescLayout);
		this.historyTable = (TableLayout)this.findViewById(R.id.historyTable);
		this.resolveUserLayout = (LinearLayout)this.findViewById(R.id.resolveUserLayout);
		this.auditUserLayout = (LinearLayout)this.findViewById(R.id.auditUserLayout);
		this.limitTimeLayout = (LinearLayout)this.findViewById(R.id.limitTimeLayout);
		this.resolveUserText = (TextView)this.findViewById(R.id.textResolveUser);
		this.auditUserText = (TextView)this.findViewById(R.id.textAuditUser);
		this.limitTimeText = (TextView)this.findViewById(R.id.textLimitTime);
		this.createUserText = (TextView)findViewById(R.id.textCreateUser);
		this.commandLayout = (LinearLayout)findViewById(R.id.commandLayout);
		this.optButton = (Button)this.findViewById(R.id.btnOpt);
		optButton.setOnClickListener(optClickListener);

		navigationView = (NavigationView)this.findViewById(R.id.nav);
		navigationView.setCenterTextRes(this, R.string.text_tracker_detail);
		navigationView.showBackIcon();
		navigationView.setLeftOnClickListener(new DetailBackListener(this));
		
		// Stays hidden until bindCommands finds at least one operation name.
		commandLayout.setVisibility(View.GONE);
		
		imageAdapter = new TrackerDetailAdapter(this);
		this.imageGallery.setAdapter(imageAdapter);
		
		this.contentView = (ScrollView)findViewById(R.id.contentView);
		this.waitView = (WaitForTrackerView)this.findViewById(R.id.waitWin);
		waitView.setBtnActionText(R.string.text_retry);
		// Retry simply repeats the whole detail load.
		waitView.setBtnActionListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDetail();
			}
		});
		// Runs last because showWaiting needs waitView and contentView. Called any earlier, the
		// null check would skip the spinner.
		this.loadDetail();
	}
	

}
