/*
 * Screen for composing a problem report: the user adds descriptions, photos from the camera or
 * gallery, and voice clips as rows of trackerTable, while a location fix is reverse-geocoded into
 * the address field. Every row is mirrored in trackerItems, a TreeMap from a view's unique id or a
 * fixed key to an IdNamePair whose id is the item kind (0 description, 1 photo, 2 voice, 4
 * address, 5 creation time, 7 problem type, 8 coordinate). Sending is started by showing dialog 0,
 * whose creation launches SendTrackerThread, and postResult packs a success flag into a message
 * for handler. The shared map manager is started in onCreate and onResume, and location updates
 * are registered in onResume and removed in onPause.
 */
package com.soldania.bstracker.input;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.soldania.bstracker.AppConstants;
import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.BusTrackerApp;
import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.MapPermissionListener;
import com.soldania.bstracker.R;
import com.soldania.bstracker.UploadPart;
import com.soldania.bstracker.component.AudioPlayerView;
import com.soldania.bstracker.component.Identifiable;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.tracker.TrackerRepository;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.ImageUtils;
import unnamed.ProblemReport;
import unnamed.ProblemReportOps;
import unnamed.StorageUtils;

public class RecordTrackerActivity extends BaseActivity{
	
	Context context;
	/**
	 * Built by showQuitDialog and kept here so CancelQuitListener can cancel it.
	 */
	AlertDialog quitDialog;
	
	NavigationView navigationView;
	   
	ScrollView descScroll;
	
	ImageView takePhotoButton;
	ImageView pickPhotoButton;
	ImageView recordVoiceButton;
	EditText descEdit;
	ImageView sendButton;
	TableLayout trackerTable;
	
	TextView locationButton;
	EditText locationEdit;
	ImageView delLocationButton;
	boolean uploading = false;
	/**
	 * Created in onCreate, registered with the map's location manager in onResume and removed in
	 * onPause.
	 */
	private LocationListener locationListener = null;
	ImageView loadLocationView;
	AnimationDrawable loadAnimation;
	ProgressDialog progressDialog;
	
	// 信息发送线程
	SendTrackerThread sendThread;
	
	/**
	 * Set once submitTracker has stored the report locally, so onBackPressed stops asking before
	 * leaving.
	 */
	boolean saved = false;
	boolean addressEdited = false;
	String lastAddress = "";
	/**
	 * A new player is made in every onResume and released in every onPause.
	 */
	MediaPlayer mediaPlayer = null;
	
	 // 处理发送结果
    final Handler handler = new SendResultHandler(this);
    
    /**
     * Decimal "latitude,longitude" from the last fix, empty after startLocating until
     * updateLocation receives a non-null location.
     */
    String coordinate ="";
    /**
     * Built up in submitTracker by appending every description item followed by "。".
     */
    String description="";
    /**
     * Sorted by key string, so this order decides the order of descriptions and upload parts in
     * submitTracker.
     */
    TreeMap<String, IdNamePair> trackerItems=new TreeMap<String, IdNamePair>();
    int counter =0;
    AudioPlayerView playingView = null;
    /**
     * The view whose context menu was last opened; removeTrackerView clears it after deleting that
     * row.
     */
    View selectedView = null;
    
    /**
     * Each listener holds this activity and is created with the instance; onCreate attaches them
     * to the views.
     */
    View.OnClickListener exitListener =  new SaveOrExitListener(this);
    View.OnClickListener sendListener = new AddRecordItemListener(this);
    View.OnClickListener takePhotoClickListener = new TakePhotoClickListener(this);
    View.OnClickListener pickPhotoListener = new PickPhotoClickListener(this);
    View.OnClickListener photoClickListener = new PhotoClickListener(this);
    View.OnLongClickListener recordVoiceListener = new RecordVoiceLongClickListener(this);
    View.OnClickListener voicePlayListener = new VoicePlayClickListener(this);
    MediaPlayer.OnCompletionListener voiceCompletionListener =  new VoiceCompletionListener(this);
    View.OnClickListener locationClickListener = new LocationClickListener(this);
    View.OnClickListener sendClickListener = new SendClickListener(this);
    
    DialogInterface.OnClickListener quitConfirmListener = new QuitConfirmListener(this);
    DialogInterface.OnClickListener quitCancelListener = new CancelQuitListener(this);

    // 定位坐标回调函数
	void updateLocation(Location newLoc) {
		// A null fix only shows the loading indicator again and leaves coordinate untouched.
		if (newLoc == null) {
			loadLocationView.setVisibility(View.VISIBLE);
		} else {
			BusTrackerApp app = (BusTrackerApp)this.getApplication();
			MKSearch mkSearch = new MKSearch();
			mkSearch.init(app.getMapManager(), new AddressSearchListener(this));
			// GeoPoint takes microdegrees truncated to int, e.g. latitude 31.2304 becomes
			// 31230400; the address arrives later in AddressSearchListener.
			mkSearch.reverseGeocode(new GeoPoint((int) (newLoc.getLatitude() * 1E6),
					(int) (newLoc.getLongitude() * 1E6)));
			// E.g. latitude 31.2304 and longitude 121.4737 give "31.2304,121.4737", which
			// submitTracker sends as item kind 8.
			coordinate = newLoc.getLatitude()
					+ "," + newLoc.getLongitude();
		}
	}
	
	 
    private void removeTrackerView(View v){
   	 	// Only Identifiable rows (photos, voice clips) can be removed; the map entry and the table
   	 	// row are dropped together so they stay in step, and other views such as the time row are
   	 	// ignored.
   	 	if(v!=null && Identifiable.class.isAssignableFrom(v.getClass())){
   	 		this.trackerItems.remove(((Identifiable)v).getUniqueId());
   	 		this.trackerTable.removeView(v);
   	 		this.selectedView = null;
   	 	}
    }
    
    // 显示结果
    void showResultDialog(String txt, boolean finishPage){
    	// Not cancelable, so only the button closes it, and ResultDialogListener decides from
    	// finishPage whether the screen ends too.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage(txt)
	    	   .setCancelable(false)
	           .setPositiveButton(
	        		   "确定", 
	        		   new ResultDialogListener(this, finishPage)
	        	);
	    AlertDialog resultDialog = builder.create();
	    resultDialog.show();
    }
    
	void startLocating(boolean delay){
		// Address and coordinate are cleared first so a stale location cannot be submitted while
		// the new fix is pending.
		locationEdit.setText("");
		coordinate = "";
		loadLocationView.setVisibility(View.VISIBLE);
		try {
			// A failure to start the fetch thread is only logged; the loading indicator stays
			// visible.
			new LocationFetchThread(this, delay).start();
		}catch(Exception ex){
			Log.e("Record",ex.getMessage(), ex);
		}
	}
	
	 // 将记录列表自动滚动到底部
	final void scrollToBottom(){
		// Posting defers the scroll until pending layout has run, so a row just added to
		// trackerTable is included.
		descScroll.post(new ScrollToBottomTask(this));
	}
	
	final void dismissProgress(){
		if(this.progressDialog != null){
    		// Dialog 0 is the send progress dialog; removing it rather than dismissing it makes
    		// the next showDialog(0) call onCreateDialog again, which starts a fresh send thread.
    		removeDialog(0);
		}
	}
	 
	  // 显示确认退出的质询Dialog
		final void showQuitDialog(){
			 quitDialog = new AlertDialog.Builder(this)
			 .setTitle(R.string.text_tip_title) // 标题
			 .setMessage(R.string.text_confirm_quit)
			 .setPositiveButton(R.string.text_button_confirm, quitConfirmListener)
			 .setNegativeButton(R.string.text_button_cancel, quitCancelListener)
			 .create();
	 		 // Positive button goes to QuitConfirmListener, negative to CancelQuitListener.
	 		 quitDialog.show();
		}
	 /**
		 * 添加图片处理
		 * 
		 * 
		 */
		public void addPhoto(int imageId, String imagePath, int requestCode){
			
			// 图片进行缩放（最大宽度 320）
			Bitmap bitmap = null;
			String tmpPath = "";
			
			// Camera (153) and gallery images alike are recompressed to at most 320 pixels wide
			// into a new timestamped JPEG in the image dir; tmpPath, not the source path, is what
			// gets stored and uploaded.
			if(requestCode==153){
				tmpPath =StorageUtils.getImageDir() + StorageUtils.getCompactTimestamp() +".jpeg";
				bitmap = ImageUtils.compressImageFile(imagePath, 320, tmpPath);
			}else{
				tmpPath =StorageUtils.getImageDir() + StorageUtils.getCompactTimestamp() +".jpeg";
				bitmap = ImageUtils.compressImageFile(imagePath, 320, tmpPath);
			}
			// 增加图片组件
			TrackerImageView imageView = new TrackerImageView(this);
			imageView.setBitmap(bitmap);
			imageView.setImageId(imageId);
			

			// 设置照片路径到照片组件
			imageView.setImagePath(tmpPath);
			// 添加照片组件的点击事件
			imageView.setOnClickListener(photoClickListener);
			// Lets a long press open the delete menu built in onCreateContextMenu.
			this.registerForContextMenu(imageView);
			// 1: 图片
			IdNamePair imageItem = new IdNamePair(1, tmpPath);
			// Keyed by the view's unique id so removeTrackerView can drop the matching item.
			this.trackerItems.put(imageView.getUniqueId(), imageItem);
			// 增加到父视图中
			trackerTable.addView(imageView, trackerTable.getChildCount());
			
			// 滚动视图
			this.scrollToBottom();
		}
	 
		// 填充发送信息后的消息
		public void postResult(boolean success, Handler hander) {
			
			// The receiver reads the outcome from the Bundle key "isSuccess".
			Message msg = hander.obtainMessage();
			
			Bundle b = new Bundle();
			b.putBoolean("isSuccess", success);
			msg.setData(b);

			hander.sendMessage(msg);
		}
     
		// 保存事件，然后上传至服务器
		public boolean submitTracker(){
			// Works in two phases: store the report locally, then upload it. It returns true only
			// if both succeed and the server reports success.
			boolean result = true;
			JSONObject jsonObject = new JSONObject();
			JSONArray itemsArray = new JSONArray();
			ProblemReport report = new ProblemReport();
			try {
				// Creation time and problem type are added only once, so a retry keeps the first
				// timestamp, while address and coordinate below are overwritten with current
				// values on every call.
				if(!trackerItems.containsKey("CreateTime")){
					this.trackerItems.put("CreateTime", 
							new IdNamePair(5,StorageUtils.getDateTimeString()));
				}
				if(!trackerItems.containsKey("ProblemType")){
					this.trackerItems.put("ProblemType", 
							new IdNamePair(7,this.getIntent().getStringExtra("ProblemType")));
				}
				
				this.trackerItems.put("TrackerLocation", 
						new IdNamePair(4,this.locationEdit.getText().toString()));
				this.trackerItems.put("Coordinate", 
						new IdNamePair(8,this.coordinate));
				
				// Validation needs a non-empty address and at least one description, photo or
				// voice item; e.g. a single photo with an empty address field returns false before
				// anything is saved.
				Iterator<IdNamePair> updateItems = this.trackerItems.values().iterator();
				boolean hasImageOrVoice=false;
				boolean hasLocation=false;
				while(updateItems.hasNext()){
					IdNamePair idv = updateItems.next();
					switch(idv.getId()){
						case 0: // 描述
							hasImageOrVoice=true;
							break;
						case 1: // 图片
							hasImageOrVoice=true;
							break;
						case 2: // 语音
							hasImageOrVoice=true;
							break;
						case 4: // 地址
							hasLocation =idv.getName().length()>0;
							break;
					}
				}
				if(!hasLocation||!hasImageOrVoice){
					return false;
				}
				// A null report from the repository fails the send and leaves saved false.
				report = TrackerRepository.createTracker(getBaseContext(), this.getIntent(), 
						this.coordinate, this.locationEdit.getText().toString(), 
						this.trackerItems);
				if(report == null){
					return false;
				}
				this.saved = true;
			}catch (Exception e) {
				// Any exception in the save phase shows this toast and fails the send.
				Toast.makeText(this, R.string.text_can_not_save_tracker_to_json, 
						Toast.LENGTH_LONG).show();
				return false;
			}
			
			// 发送数据至服务器
			try {
				// Each item is mapped to a form field: all descriptions are joined into one text
				// value, and each photo or voice file becomes its own multipart part under a fixed
				// field name.
				Log.d("Record", "上传文件");
						Map<String,String> form = new HashMap<String,String>();
						List<UploadPart> parts = new ArrayList<UploadPart>();
						java.io.File formFile; 
						java.io.File voiceFile;
						for(IdNamePair idv : this.trackerItems.values()){
							
							switch(idv.getId()){
							case 0: // 描述
								description = description+
									idv.getName()+"。";
								
								form.put("C1000108", description);
								break;
							case 2: // 语音
								voiceFile = new File(idv.getName());
								parts.add(new UploadPart(voiceFile.getName(),
										voiceFile, "C1000114","application/octet-stream"));
								break;
							case 1: // 图片
								formFile = new File(idv.getName());					    				 			    				 
								parts.add(new UploadPart(formFile.getName(),
									formFile, "C1000113","image/jpeg"));
								break;
							case 4: // 地址
								form.put("C1000115", idv.getName());
								break;
							case 5: // 创建时间
								form.put("C1000117", idv.getName());
								break;
							case 7: // 问题类型
								// The displayed problem-type name is translated through
								// AppConstants.eventCategories before sending.
								form.put("C1000107", AppConstants.eventCategories.get(idv.getName()));
								break;
							case 8: // 坐标
								form.put("C1000116", idv.getName());
								break;
							}
							
				    	}
					
				// Credentials from the saved report are URL-encoded as UTF-8, and String.valueOf
				// turns a null into the text "null".
				String url ="http://203.0.113.4/MYcubo/Control?login=true"
				    	 		+"&username="+URLEncoder.encode(String.valueOf(report.getUserName()), "UTF-8")
				    	 		+"&password="+URLEncoder.encode(String.valueOf(report.getPassword()), "UTF-8");
				form.put("module", "JanusObjectRecord");
				form.put("method", "Process");
				form.put("objectId", "100");
				form.put("operationId", "100");
				// A null response fails the send; the report stays saved locally but is not marked
				// uploaded.
				String responseStr = HttpUtils.uploadMultipart(url, form, parts);
				if(responseStr == null){
					return false;
				}
				
				JSONObject response = new JSONObject(responseStr);
				// Parsing via a string accepts both a JSON true and the string "true"; a missing
				// key throws and is caught below as failure.
				boolean success = Boolean.parseBoolean(""+response.get("success"));
				
				if(!success){
					result = false;
				}else{
					// 标记成功上传
					result = true;
					// Only a confirmed success marks the local report as uploaded.
					ProblemReportOps.markProblemReportUploaded(this.getContentResolver(), report.getId());
				}
			}catch(Exception e){
				result = false;
	    		Log.e("Record",e.getMessage(),e);
	    	}
	        return result;
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Cancelled or failed results are ignored, so nothing is added.
			if(resultCode == RESULT_OK){
			   Cursor cursor = null;
		
		       String[] proj= {MediaStore.Images.Media.DATA, 
					           MediaStore.Images.Media._ID};
			    switch(requestCode){
			    case 153: // 拍照
			    	Log.d("Record", "take photo");
			    	Uri savedImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					// The camera wrote to the temp capture path; imageId -1 marks a photo with no
					// media-store id.
					this.addPhoto(-1, StorageUtils.getTempCaptureFilePath(), 153);
			    	break;
			    case 152: // 选择照片
			    	Log.d("Record", "pick photo");
			    	Uri selectedImageUri = data.getData();
			    	// The gallery URI is resolved to its file path and media id; if reading the
			    	// cursor fails, the photo is skipped and the cursor is still closed.
			    	cursor = getContentResolver().query(selectedImageUri, proj, null, null, null);
			    	String path;
			    	int id;
			    	try{
			    		cursor.moveToFirst();
			    		path = cursor.getString(cursor.getColumnIndex(proj[0]));
			    		id = cursor.getInt(cursor.getColumnIndex(proj[1]));
			    	}catch(Exception e){
			    		Log.e("Record", e.getMessage(), e);
			    		break;
			    	}finally{
			    		if(cursor != null){
			    			cursor.close();
			    		}
			    	}
			    	this.addPhoto(id, path, 152);
			    	break;
			    case 151: // 录音
			    	// The recorder returns its file path in the "voice_file_path" extra; the row
			    	// and its kind-2 item are added together, keyed by the player's unique id.
			    	String recordPath = data.getStringExtra("voice_file_path");
			    	AudioPlayerView voicePlayer = new AudioPlayerView(this, recordPath);
			    	
			    	voicePlayer.setOnClickListener(this.voicePlayListener);
			    	this.registerForContextMenu(voicePlayer);
			 		this.trackerTable.addView(voicePlayer, this.trackerTable.getChildCount());
			 		// 2: 语音
			 		IdNamePair voiceItem = new IdNamePair(2, 
			 				voicePlayer.getAudioPath());
			 		this.trackerItems.put(voicePlayer.getUniqueId(), voiceItem);
			 		// 滚动视图
					this.scrollToBottom();
			 		
			    	break;
				default:
					break;
				}
			}
		}
		
		@Override
		public void onBackPressed() {
			// 如果是新录入的数据，则提示保存
	    	 if(TrackerRepository.isActiveTracker(this.trackerItems.values())&&!saved){
	    		 showQuitDialog();
	    	 }else{
	    		 super.onBackPressed();
	    	 }
		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
			switch (item.getItemId()) { 
	         // Item 1 is delete; item 2 (cancel) falls through to nothing, and false lets normal
	         // menu handling continue.
	         case 1:
	        	 // 删除记录项	 
	        	 removeTrackerView(this.selectedView);
	             break; 
	         default:
	        	 break;
			}
			return false;
		}

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.record_tracker);

		descScroll= (ScrollView)this.findViewById(R.id.listviewTrackerDesc);

		takePhotoButton = (ImageView)this.findViewById(R.id.btnTakePhoto);
		// 注册按钮监视事件
		takePhotoButton.setOnClickListener(this.takePhotoClickListener);

		pickPhotoButton = (ImageView)this.findViewById(R.id.btnPickPhoto);
		pickPhotoButton.setOnClickListener(this.pickPhotoListener);

		descEdit = (EditText)this.findViewById(R.id.editTrackerDesc);
		descEdit.addTextChangedListener(new DescTextWatcher(this));

		sendButton = (ImageView)this.findViewById(R.id.btnTrackerDescSend);
		
		sendButton.setOnClickListener(this.sendListener);
		
		trackerTable = (TableLayout) findViewById(R.id.scrollTab);
		trackerTable.setPadding(10, 3, 10, 3);

		recordVoiceButton = (ImageView) findViewById(R.id.btnRecordVoice);
		recordVoiceButton.setLongClickable(true);
		recordVoiceButton.setOnLongClickListener(this.recordVoiceListener);
		// 处理地址定位条件
		locationButton
			     = (TextView)this.findViewById(R.id.btnTakeLocation);
		
		
		locationButton.setOnClickListener(this.locationClickListener);
          
		locationEdit = (EditText)this
			     .findViewById(R.id.editLocation);
		locationEdit.addTextChangedListener(new LocationTextWatcher(this));

		delLocationButton = (ImageView)this
						.findViewById(R.id.delLocation);
		delLocationButton.setOnClickListener(new ClearAddressListener(this));
			
		loadLocationView = (ImageView)this
			     .findViewById(R.id.loadLocation);
		// The loading animation is started from the pre-draw listener below, once the view is
		// about to be drawn.
		loadAnimation = (AnimationDrawable) loadLocationView.getDrawable();
		
		loadLocationView.getViewTreeObserver().addOnPreDrawListener(
			new AutoStartPreDrawListener(this));
		
		// 导航条
		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.showHomeIcon();
		navigationView.showSendIcon();

		navigationView.setLeftOnClickListener(exitListener);
		navigationView.setRightOnClickListener(sendClickListener);
		navigationView.setCenterTextRes(this.context, R.string.nav_record_tracker);
		navigationView.setNeedCheckNetwork(true);
		navigationView.refreshNetworkState(context);
		
		
		// 增加问题类型和时间显示
		TableRow timeRow = new TableRow(this);
		timeRow.setPadding(20, 2, 20, 2);
		timeRow.setGravity(Gravity.CENTER);
		timeRow.setBackgroundResource(R.drawable.tracker_view_text_bg);
		TextView problemTypeText = new TextView(getBaseContext());
		problemTypeText.setTextAppearance(this, android.R.style.TextAppearance_Large);
		problemTypeText.setText(this.getIntent().getStringExtra("ProblemType"));
		problemTypeText.setGravity(Gravity.LEFT);
		timeRow.addView(problemTypeText);
		
		TextView timeText = new TextView(this);
		timeText.setTextAppearance(this, android.R.style.TextAppearance_Small);
		timeText.setText("         "+StorageUtils.getChineseDateString());
		timeText.setGravity(Gravity.RIGHT);
		timeRow.addView(timeText);
		this.trackerTable.addView(timeRow, this.trackerTable.getChildCount());
    	// 以下关于百度地图的配置
    			BusTrackerApp app = (BusTrackerApp)this.getApplication();
    			// The map manager lives in the application and is created and initialised only
    			// once; later screens reuse it.
    			if (app.getMapManager() == null) {
    				app.setMapManager(new BMapManager(this.getApplication()));
    				app.getMapManager().init(BusTrackerApp.getApiKey(), new MapPermissionListener());
    			}
    			app.getMapManager().start();
    			locationListener = new RecordLocationListener(this);
    			// 隐藏键盘
    			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    			// 设置左右两侧调节键改变媒体音频大小
    			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        		// Locating starts immediately on entry, with the delay flag passed to
        		// LocationFetchThread.
        		startLocating(true);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Remembered for onContextItemSelected; the item ids 1 (delete) and 2 (cancel) must match
		// the switch there.
		this.selectedView = v;
		menu.add(0, 1, 0, R.string.context_menu_del);
		menu.add(0, 2, 0, R.string.context_menu_cancel);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id){
		// Creating this dialog also starts the send thread, so showing dialog 0 both displays the
		// spinner and begins sending; dismissProgress removes it so the next send repeats this.
		case 0:
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("发送中……");
			// 启动发送线程
			sendThread = new SendTrackerThread(this, handler);
			sendThread.start();
			dialog = progressDialog;
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onPause() {
		// 释放地图
		BusTrackerApp app = ((BusTrackerApp)this.getApplication());
		// Updates are removed before the manager stops, and the player is released, so nothing
		// runs while the screen is paused.
		app.getMapManager().getLocationManager().removeUpdates(this.locationListener);
		app.getMapManager().stop();
		super.onPause();
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
	}

	@Override
	protected void onResume() {
		// 启动地图
		BusTrackerApp app = ((BusTrackerApp)this.getApplication());
		
		// Registration here pairs with the removal in onPause.
		app.getMapManager().getLocationManager().requestLocationUpdates(this.locationListener);
		app.getMapManager().start();
		super.onResume();
		
		// 初始化音频设备
		this.mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this.voiceCompletionListener);
	}
}
