/*
 * An Android activity that shows a revolver-style weapon and "fires" it on a touch of the weapon
 * picture or on a sharp accelerometer jolt. selectWeapon copies an entry of
 * RevolverGunData.weapons into mWeapon, fills the bullet grid with mDanrong live rounds and writes
 * that count into the shengdan label. Each shot path (onDown, fireOnJolt and fireOnShake) parses
 * the label, decrements it, shows a 50 ms muzzle flash, plays a sound and redraws the grid through
 * gridlist, or through gridlistSpent once the count would drop below zero. The remaining round
 * count therefore lives only in the text of that label, which must stay a plain integer, and the
 * reload button refills it. The sensor listener and wake lock are taken in onResume and given back
 * in onPause, and every second pick in the weapon grid requests an interstitial ad.
 */
package com.fennobex.free;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fennobex.free.util.ALog;
import com.fennobex.free.util.SoundPlayer;
import com.fennobex.free.util.WakeLocker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Because the activity is its own OnGestureListener, the GestureDetector built in onCreate calls
 * back into onDown, onSingleTapUp and the other gesture methods here.
 */
public class revolver extends Activity implements
							    SensorEventListener,
        						View.OnClickListener,
        						View.OnTouchListener,
        						GestureDetector.OnGestureListener {
	/**
	 * Holds the cylinder spin animation started by the lun click, so a second click can restart
	 * it.
	 */
	private AnimationDrawable animationDrawable;
	static String TAG = "weaponshow";
	private List<Map<String, Object>> list;
	/**
	 * Remaining-round count computed by the most recent shot, after the decrement, so it can be -1
	 * just after the magazine ran out.
	 */
	public int n,flag=0;
	private SensorManager mSensorMgr;
    private Sensor mSensor;
    /**
     * In fireOnJolt x, y and z hold a low-pass estimate of gravity that starts at zero; the last_
     * fields are used only by fireOnShake.
     */
    private float x, y, z, last_x, last_y, last_z;
    /**
     * Time of the last sample fireOnShake accepted, used to space samples at least
     * SHAKE_DURATION_THRESHOLD apart.
     */
    private long lastUpdate;
    /**
     * Time of the last jolt shot; it starts at zero, so the first strong jolt always passes the
     * time gap check.
     */
    private long lastTime;
    /**
     * Minimum gap in milliseconds between two jolt-triggered shots in fireOnJolt.
     */
    private static final float AccelerationTimeThreshold = 400;
    /**
     * fireOnShake samples at most once per this many milliseconds.
     */
    private static final int SHAKE_DURATION_THRESHOLD = 200;
    /**
     * Magnitude in m/s² of the change above the running average that counts as a shot in fireOnJolt.
     */
    private static final float JoltAccelerationThreshold = 22f;
    /**
     * Scaled speed that fireOnShake must exceed; see the worked numbers there.
     */
    private static final int SHAKE_THRESHOLD = 600;
    private static int index=0;
    private Timer timer;
    
    
    private SharedPreferences sp;

    private Vibrator mVbr;//震动
    private WakeLocker mWakeLocker;
	
    /**
     * Current weapon; every shot, reload and grid rebuild reads its round count string mDanrong
     * and its image and sound resources.
     */
    private RevolerGun mWeapon;
    private SoundPlayer mSPlayer;
    
    /**
     * img1 is the weapon picture and the touch target for shots; img2 is the cylinder picture,
     * clicked to spin it.
     */
    private ImageView img1;
    private ImageView img2;
    boolean isDebug = false;
    
    private Handler handler,handler1;
    
    /**
     * Weapon picker grid; the position of a tapped cell goes straight to selectWeapon.
     */
    private GridView localGridView;
    
    private SharedPreferences mPrefs;

    DialogInterface.OnCancelListener listener = null;

	/**
	 * Sets up the screen in a fixed order: theme and window flags first, then the layout, then
	 * listeners, services, the starting weapon and both grids.
	 */
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
    	setTheme(R.style.Theme_Small);  //在setContentView之前设置显示对话框风格
    	  super.onCreate(savedInstanceState);
	      // Window features must be requested before setContentView, otherwise Android throws an
	      // AndroidRuntimeException.
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
    	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	  setContentView(R.layout.revolver);
	        
	      ImageButton close = (ImageButton)findViewById(R.id.btn_test);
	      ImageButton share = (ImageButton)findViewById(R.id.share);
	      ImageButton reload = (ImageButton)findViewById(R.id.reload);
	      ImageButton weaponinfo = (ImageButton)findViewById(R.id.info);
	      close.setOnClickListener(this);
	      share.setOnClickListener(this);
	      reload.setOnClickListener(this);
	      weaponinfo.setOnClickListener(this);
	      Button btest = (Button)findViewById(R.id.testtimer);
	      btest.setOnClickListener(this);
	      		     
	      
	     // Create the interstitial
	      interstitial = new InterstitialAd(this);
	      // The ad unit id must be set before the first loadAd call, which happens on the second
	      // weapon pick.
	      interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);

	      mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	      
	      sp = getSharedPreferences("daguanka", MODE_PRIVATE);
	      //获得震动器
	      mVbr = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
	      // The lock is acquired in onResume and released in onPause, using the class name as its
	      // tag.
	      mWakeLocker = new WakeLocker(this, getClass().getName());
	      // 注册我们的模拟枪击感应器
	      mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
	      mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	      // Sensor readings reach onSensorChanged from here on; onPause unregisters the listener
	      // and onResume registers it again.
	      mSensorMgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
	      
	      
	      img1 = (ImageView) findViewById(R.id.weapon_img1);
	      img2 = (ImageView) findViewById(R.id.lun);
	      // Touches on the weapon picture go through onTouch into the gesture detector, so each
	      // press fires a shot via onDown.
	      img1.setOnTouchListener(this);
	      img2.setOnClickListener(this);
	      mSPlayer = new SoundPlayer(this);
	      
	      // Must run before the next line, which reads mBgColor from the mWeapon this call sets;
	      // without it mWeapon would be null there.
	      selectWeapon(0);
	      View lt = findViewById(R.id.root_layout1);
	      lt.setBackgroundColor(mWeapon.mBgColor);
	      
    	  gestureDetector = new GestureDetector(this);//开始按屏幕的手势啊效果
		  gestureDetector.setIsLongpressEnabled(true);
    	  
    	  mWeapon = RevolverGunData.weapons[0];
	        img1.setImageResource(mWeapon.mIconResId);
	        img2.setImageResource(mWeapon.mLunId);
	        
	       GridView gridview= (GridView) findViewById(R.id.game_gridView);
	       // mDanrong holds the magazine size as a decimal string; Integer.parseInt throws
	       // NumberFormatException if an entry carries anything else.
	       int rounds = Integer.parseInt(mWeapon.mDanrong);
            // One column per round keeps the whole magazine on one row, so a six-round weapon
            // gives six columns.
            gridview.setNumColumns(rounds);//自动换行                          
            list = new ArrayList<Map<String,Object>>();//图标列表传递                       
			int k;
            for (k = 0; k < rounds; k++) {
	        		Map<String,Object> listitem = new HashMap<String,Object>();
	        		 // The "image" key is bound by SimpleAdapter to R.id.image in each cell;
	        		 // bullet marks a live round and gridlist uses bullet1 for a spent one.
	        		 listitem.put("image", R.drawable.bullet);               	
	        		 list.add(listitem);
             }
            gridview.postInvalidate();
            gridview.invalidate();
            SimpleAdapter simpleAdapter = new SimpleAdapter(this,
            		list,
            		R.layout.game_gridview_item,
            		new String[]{"image"},
            		new int[]{R.id.image}
            	);
	        simpleAdapter.notifyDataSetChanged();
            gridview.setAdapter(simpleAdapter);
            
            localGridView = (GridView) findViewById(R.id.list_weapon_grid);
            // One cell per entry of RevolverGunData.weapons, so every position the picker reports
            // is a valid index for selectWeapon.
            localGridView.setAdapter(new BaseAdapter() {
					public int getCount() {
						return RevolverGunData.weapons.length;
					}

					public Object getItem(int position) {
						return null;
					}

					public long getItemId(int position) {
						return position;
					}

					public View getView(int position, View convertView,
							ViewGroup parent) {
					    // The weapon_thumbnail layout must have a TextView as its root, or this
					    // cast fails.
					    TextView textView = (TextView) getLayoutInflater()
								.inflate(
										R.layout.weapon_thumbnail,
										null);
						RevolerGun wp = RevolverGunData.weapons[position];
						Drawable wpImg = getResources().getDrawable(
								wp.mImgResId);
						// setCompoundDrawables draws nothing unless the drawable already has
						// bounds, so each thumbnail is given a fixed 240 by 120 pixel box.
						wpImg.setBounds(new Rect(0, 0, 240, 120));
						textView.setBackgroundColor(Color.WHITE);
						textView.setCompoundDrawables(null, wpImg, null, null);
						return textView;
					}
				
            });
            // 每选择两次武器加载一次插页广告
            localGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// mcount starts at zero, so picks 2, 4, 6 and so on request an ad while odd
					// picks do not.
					mcount++;
					if(mcount%2==0){
						AdRequest adRequest = new AdRequest.Builder().build();
						 interstitial.loadAd(adRequest);
						 interstitial.setAdListener(new AdListener(){
								@Override
		                        public void onAdLoaded() {
		                          // The ad is shown as soon as loading finishes, over whatever
		                          // weapon was just selected.
		                          displayInterstitial();
		                        }

								@Override
								public void onAdFailedToLoad(int errorCode) {
									String.format("onAdFailedToLoad (%s)",getErrorReason(errorCode));
									}
		                      });
					}
					// The weapon switches on every pick, whether or not an ad was requested.
					selectWeapon(position);
				}
            });
            }
	
	private int mcount = 0;
	public void onClick(View v) {
	    switch (v.getId()) {
	      case R.id.btn_test:
	    // The close button ends the activity.
	    finish();
	        break;
	      case R.id.share:
	    	  Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    	  shareIntent.setType("text/plain");
	    	  shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url));
	    	  shareIntent.putExtra(Intent.EXTRA_TEXT, "Example text");

	    	  startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
	        break;
	        
	      case R.id.lun:
	        
	        // The lun click swaps in mAniId, which must be an animation-list resource or the cast
	        // on the next line throws ClassCastException.
	        img2.setImageResource(mWeapon.mAniId);
	        animationDrawable = (AnimationDrawable) img2.getDrawable();
	        // Stopping first makes a running spin start again from its first frame instead of
	        // ignoring the click.
	        if (animationDrawable.isRunning()) {
	            animationDrawable.stop();
	            animationDrawable.start();
	            } else {
	            animationDrawable.start();
	            }
	        // The sound player is handed to the weapon before it plays, since the weapon plays its
	        // sounds through it.
	        mWeapon.setSoundPlayer(mSPlayer);
	        mWeapon.playLunSound();
	        break;
	        
	        // Reload refills the grid with live rounds and writes the full count back to the
	        // shengdan label, which is the value the next shot parses.
	        case R.id.reload:
	        GridView gridview= (GridView) findViewById(R.id.game_gridView);
	        int rounds = Integer.parseInt(mWeapon.mDanrong);
	        gridview.setNumColumns(rounds);//自动换行  
	        // The column width is 35 pixels per round, so six rounds give 210.
	        gridview.setColumnWidth(rounds*35);//间距
	        list = new ArrayList<Map<String,Object>>();//图标列表传递                       
			int k;
            for (k = 0; k < rounds; k++) {
	        		Map<String,Object> listitem = new HashMap<String,Object>();
	        		 listitem.put("image", R.drawable.bullet);               	
	        		 list.add(listitem);
             }
            
            gridview.postInvalidate();
            gridview.invalidate();
            SimpleAdapter simpleAdapter = new SimpleAdapter(this,
            		list,
            		R.layout.game_gridview_item,
            		new String[]{"image"},
            		new int[]{R.id.image}
            	);
            simpleAdapter.notifyDataSetChanged();
            gridview.setAdapter(simpleAdapter);
	        
	        TextView shengdan = (TextView) findViewById(R.id.shengdan);
	        shengdan.setText(mWeapon.mDanrong);
	        mWeapon.playSelectedSound();
	        break;
	        }
	}
	/**
	 * Position indexes RevolverGunData.weapons directly; an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void selectWeapon(int position) {
	   
	    mWeapon = RevolverGunData.weapons[position];
	    mWeapon.setSoundPlayer(mSPlayer);
        
        GridView gridview= (GridView) findViewById(R.id.game_gridView);
        int rounds = Integer.parseInt(mWeapon.mDanrong);
        gridview.setNumColumns(rounds);//自动换行                          
        list = new ArrayList<Map<String,Object>>();//图标列表传递                       
		int k;
        for (k = 0; k < rounds; k++) {
        		Map<String,Object> listitem = new HashMap<String,Object>();
        		 listitem.put("image", R.drawable.bullet);               	
        		 list.add(listitem);
         }
        gridview.postInvalidate();
        gridview.invalidate();
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,
        		list,
        		R.layout.game_gridview_item,
        		new String[]{"image"},
        		new int[]{R.id.image}
        	);
	    simpleAdapter.notifyDataSetChanged();
        gridview.setAdapter(simpleAdapter);
	   
	    TextView shengdan = (TextView) findViewById(R.id.shengdan);
	    TextView danrong = (TextView) findViewById(R.id.danrong);
	    
	    // These locals refer to the same views as the img1 and img2 fields.
	    ImageView img1 = (ImageView) findViewById(R.id.weapon_img1);
	    ImageView img2 = (ImageView) findViewById(R.id.lun);
	   
	    TextView tv1=(TextView) findViewById(R.id.weaponinfo);
	    // One loaded slide-in animation is started on both pictures so they move together.
	    Animation am1 = AnimationUtils.loadAnimation(this, R.anim.right_in);
	    img1.startAnimation(am1);
	    img2.startAnimation(am1);
	    img1.setImageResource(mWeapon.mIconResId);
	    img2.setImageResource(mWeapon.mLunId);
	    tv1.setText(mWeapon.mName);
	    // shengdan is the remaining count that shots decrement, while danrong keeps showing the
	    // full capacity; both start at mDanrong.
	    shengdan.setText(mWeapon.mDanrong);
	    danrong.setText(mWeapon.mDanrong);
	    
	    mWeapon.playSelectedSound();
	}
	
	

	/**
	 * Created in onCreate; onDown and onSingleTapUp toggle long-press detection on it.
	 */
	GestureDetector gestureDetector = null;
	
	/**
	 * Fires on every touch-down on the weapon picture, so each press is one shot whether or not
	 * the finger is then held.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
	
	  // Long-press detection stays off while the finger is down, and onSingleTapUp turns it back
	  // on.
	  gestureDetector.setIsLongpressEnabled(false);

	      
	    	        	
	    	  ImageView img1;
	  		  ImageView img2;
	          img1 = (ImageView) findViewById(R.id.weapon_img1);
		      img2 = (ImageView) findViewById(R.id.lun);
		      
		      TextView shengdan = (TextView) findViewById(R.id.shengdan);
		      
		      Animation am = AnimationUtils.loadAnimation(this, R.anim.shaking);

	      // Counter example: label "6" gives n = 5, the label becomes "5" and gridlist(5) shows
	      // one spent and five live rounds; label "0" gives n = -1, so the label stays "0", the
	      // whole grid turns spent and a reload toast appears.
	      n=(Integer.parseInt(shengdan.getText().toString()));
	      	
	         n--;
	         if(n<0){
	        	 shengdan.setText(""+0);
	        	 gridlistSpent();
	        		
	        	final Toast msg1 = Toast.makeText(getApplicationContext(), "reload", Toast.LENGTH_SHORT);
		        
				// The toast is centred, then shifted 100 pixels right and 180 down.
				msg1.setGravity(Gravity.CENTER, 100, 180);
				msg1.show();
				img2.setVisibility(View.VISIBLE);
				
	         }
	         else{
	        	 final View lt = findViewById(R.id.root_layout1);
	        	 lt.setBackgroundColor(Color.BLACK);
	        
	        	 img1.setImageResource(mWeapon.mFireResId);
	        	 img2.setVisibility(View.INVISIBLE);
	        	shengdan.setText(""+n);
	        	mWeapon.playFightSound();
	        	img1.startAnimation(am);
	        	img2.startAnimation(am);
	        	// The handler binds to the main looper because gesture callbacks run on the UI
	        	// thread, so the delayed restore also runs there.
	        	Handler handler = new Handler();  
	            handler.postDelayed(new Runnable() {  //postDelayed  represents post after a delay time  
	                       
	                    public void run() {  
	                           
	                    	// 设置当前背景
	                    	lt.setBackgroundColor(mWeapon.mBgColor);
	                        img1.setImageResource(mWeapon.mIconResId);
	                        img2.setVisibility(View.VISIBLE);
	                           
	                    }  
	            }, 50);  
	            // Called only with n of zero or more, because the empty case is handled in the
	            // branch above.
	            gridlist(n); 
	         
			  }
			
		
		// Returning true makes GestureDetector report the down as handled, so img1 keeps receiving
		// the rest of the gesture and onSingleTapUp can fire.
		return true;
	}
	@Override
	public void onLongPress(MotionEvent e) {
    }
	/**
	 * After a quick tap, restores the weapon's idle images and background and shows the cylinder
	 * again.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
      //当按下后就复原
     gestureDetector.setIsLongpressEnabled(true);
	  ImageView img1;
	  ImageView img2;
      img1 = (ImageView) findViewById(R.id.weapon_img1);

	      img2 = (ImageView) findViewById(R.id.lun);

	      View lt = findViewById(R.id.root_layout1);
	        	 lt.setBackgroundColor(mWeapon.mBgColor);
	             img1.setImageResource(mWeapon.mIconResId);
	        	 img2.setImageResource(mWeapon.mLunId);
	        	 img1.setBackgroundColor(Color.BLACK);
	        	 img2.setBackgroundColor(Color.BLACK);
	        	 img2.setVisibility(View.VISIBLE);
	
      return true;
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
      // The detector's result becomes the touch result; a true result on the down event keeps
      // later events of the same gesture coming to this view.
      return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	                        float distanceY) {

	            // Scrolls and flings are not consumed.
	            return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                       float velocityY) {
	            return false;
	}
	
	private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";

	private InterstitialAd interstitial;

	/**
	 * show is called only once the ad has finished loading.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			}
		}
	/**
	 * Maps the four known load error codes to text; any other code gives an empty string.
	 */
	private String getErrorReason(int errorCode) {
	    String errorReason = "";
	    switch (errorCode) {
	    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	    case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	    case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	    case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	} 

	//响应back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of zero ignores auto-repeat events while the key is held, so one press
		// finishes once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		// Returns true for every key, so keys other than back are consumed here and never reach
		// the default handling.
		return true;
	}
	
	
	
	
    /**
     * Marks the first rounds - n cells as spent and the remaining n as live; with six rounds and n
     * = 4 that is two bullet1 cells then four bullet cells.
     */
    private void gridlist(int n){
    	
    	// The shared list is emptied and refilled, then wrapped in a new adapter so the grid
    	// redraws from scratch.
    	list.clear();
    	int rounds,k;
        rounds = Integer.parseInt(mWeapon.mDanrong);
    	for (k = 0; k < rounds-n; k++) {
    		Map<String,Object> listitem = new HashMap<String,Object>();
    		 listitem.put("image", R.drawable.bullet1);               	
    		 list.add(listitem);
    		 
         }	
    	for (k = rounds-n; k < rounds; k++) {
    		Map<String,Object> listitem = new HashMap<String,Object>();
    		 listitem.put("image", R.drawable.bullet);               	
    		 list.add(listitem);
    		 
        }
    	
        GridView gridview= (GridView) findViewById(R.id.game_gridView);
        gridview.setNumColumns(rounds);//自动换行 
        // Column width follows the same 35 pixels per round rule as reload.
        gridview.setColumnWidth(rounds*35);//间距
        gridview.postInvalidate();
        gridview.invalidate();
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,
        		list,
        		R.layout.game_gridview_item,
        		new String[]{"image"},
        		new int[]{R.id.image}
        );
        simpleAdapter.notifyDataSetChanged();
        gridview.setAdapter(simpleAdapter);
    }
    /**
     * Marks every round as spent; the shot handlers call it when the count would drop below zero.
     */
    private void gridlistSpent(){
    	
    	list.clear();
    	int rounds,k;
        rounds = Integer.parseInt(mWeapon.mDanrong);
    	for (k = 0; k < rounds; k++) {
        		Map<String,Object> listitem = new HashMap<String,Object>();
        		 listitem.put("image", R.drawable.bullet1);               	
        		 list.add(listitem);
             }	
    	
        GridView gridview= (GridView) findViewById(R.id.game_gridView);
        gridview.setNumColumns(rounds);//自动换行 
        gridview.setColumnWidth(rounds*35);//间距
        gridview.postInvalidate();
        gridview.invalidate();
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,
        		list,
        		R.layout.game_gridview_item,
        		new String[]{"image"},
        		new int[]{R.id.image}
        );
        simpleAdapter.notifyDataSetChanged();
        gridview.setAdapter(simpleAdapter);
    }
    
    
    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    	
    }
    
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// Each reading goes to the jolt detector in fireOnJolt.
		fireOnJolt(sensorEvent);
	}
	/**
	 * Treats the difference between each raw reading and its slowly moving filtered value as the
	 * jolt, so steady gravity cancels out.
	 */
	@SuppressWarnings("deprecation")
	private void fireOnJolt(SensorEvent sensorEvent) {

		// 如果不是我们关注的模拟枪击模拟器, 直接跳过
		if (sensorEvent.sensor != mSensor) {
			return;
		}
		// 用 0.1 of raw x的值来过滤, 以减少每次数据的抖动
		float rawX = sensorEvent.values[0];
		float rawY = sensorEvent.values[1];
		float rawZ = sensorEvent.values[2];
		// Each reading moves the filter 10% toward the raw value, so raw minus filter equals 0.9
		// times raw minus the previous filter; with the filter at 0 and raw x = 25, x becomes 2.5
		// and the change is 22.5.
		x = 0.10f * rawX + 0.90f * x; // low-pass filter
		y = 0.10f * rawY + 0.90f * y;
		z = 0.10f * rawZ + 0.90f * z;
		// 获取加速度变化值
		float accelerationX = rawX - x;
		float accelerationY = rawY - y;
		float accelerationZ = rawZ - z;
		// 计算总加速度
		float accelerationSum = (float) Math.sqrt(accelerationX * accelerationX
				+ accelerationY * accelerationY + accelerationZ * accelerationZ);
		// 计算加速度变化时间
		float sinceLast = System.currentTimeMillis() - lastTime;
		// 如果是射击事件
		if (accelerationSum >= JoltAccelerationThreshold
				&& sinceLast > AccelerationTimeThreshold) {
			ALog.d(TAG, "AR shake detected w/ accel: " + accelerationSum
					+ ", sinceLast: " + sinceLast);
			
			Animation am = AnimationUtils.loadAnimation(this, R.anim.shaking);
			ImageView img1 = (ImageView) findViewById(R.id.weapon_img1);
			ImageView img2 = (ImageView) findViewById(R.id.lun);
			TextView shengdan = (TextView) findViewById(R.id.shengdan);
	        // The same label-parsing counter path as onDown, so touch and jolt shots draw from one
	        // shared magazine.
	        n = (Integer.parseInt(shengdan.getText().toString()));
	        n--;
	         if(n<0){
	        	 shengdan.setText(""+0);
	        	final Toast msg1 = Toast.makeText(getApplicationContext(), "reload", Toast.LENGTH_SHORT);
				msg1.setGravity(Gravity.CENTER, 100, 180);
				msg1.show();
				img2.setVisibility(View.VISIBLE);
				gridlistSpent();
	         }
	         else{
	        	 final View lt = findViewById(R.id.root_layout1);
	        	 lt.setBackgroundColor(Color.BLACK);
	        	 
	        	 img1.setImageResource(mWeapon.mFireResId);
	        	 img1.setBackgroundColor(Color.BLACK);
	        	 // Unlike onDown, the cylinder stays visible during a jolt shot.
	        	 img2.setVisibility(View.VISIBLE);
	        	shengdan.setText(""+n);
	        	mWeapon.playFightSound();
	        	img1.startAnimation(am);
	        	img2.startAnimation(am);
	        	
	        	// After 50 ms the muzzle flash gives way to the weapon's idle look.
	        	new Handler().postDelayed(new Runnable() {
	        	public void run() {
	        	lt.setBackgroundColor(mWeapon.mBgColor);
	        	 
	        	 img1.setImageResource(mWeapon.mIconResId);
	        	 img2.setImageResource(mWeapon.mLunId);
	        	 img1.setBackgroundColor(Color.BLACK);
	        	 img2.setBackgroundColor(Color.BLACK);
	        	}
	        	}, 50);
			  gridlist(n);  
			  }
			
			// Vibration and the timestamp follow every detected jolt, including one that finds the
			// magazine empty.
			mVbr.vibrate(100);
			// Updated only when a jolt is detected, so a second jolt within 400 ms of a shot is
			// ignored.
			lastTime = System.currentTimeMillis();
		}
		
	}
	/**
	 * Shake detector based on the summed axis change over time. It writes raw readings into x, y
	 * and z, which fireOnJolt uses as filter state, so the two should not read the same stream.
	 */
	@SuppressWarnings("deprecation")
	 public void fireOnShake(SensorEvent sensorEvent) {
	        if (sensorEvent.sensor == mSensor) {
	            // 现在检测时间
	            long currentTime = System.currentTimeMillis();
	            // 记录每次晃动的时间, 两次晃动时间差必须大于一定值
	            long sinceLast =  currentTime - lastUpdate;
	            if ((sinceLast) > SHAKE_DURATION_THRESHOLD) {
	                // Advanced only when a sample is taken, so readings closer than 200 ms to the
	                // last accepted one are skipped.
	                lastUpdate = currentTime;
	                x = sensorEvent.values[SensorManager.DATA_X];
	                y = sensorEvent.values[SensorManager.DATA_Y];
	                z = sensorEvent.values[SensorManager.DATA_Z];
	                // Speed is the change in the axis sum per millisecond times 10000; a change of
	                // 15 over 250 ms gives 600, which does not fire, while a change of 16 gives
	                // 640, which does.
	                final float speed = Math.abs(x+y+z-last_x-last_y-last_z)/sinceLast * 10000;
	                // A shake is also ignored while the weapon's sound player is busy, so shots
	                // cannot overlap their own sound.
	                if (speed > SHAKE_THRESHOLD && !mWeapon.mSPlayer.isPlaying()) {
	                    ALog.d(TAG, "shake detected w/ speed: " + speed + 
	                        ", sinceLast: " + sinceLast);
	                    
	            			Animation am = AnimationUtils.loadAnimation(this, R.anim.shaking);
	            			ImageView img1 = (ImageView) findViewById(R.id.weapon_img1);
	            			ImageView img2 = (ImageView) findViewById(R.id.lun);
	            			TextView shengdan = (TextView) findViewById(R.id.shengdan);
	            	        n = (Integer.parseInt(shengdan.getText().toString()));
	            	        n--;
	            	         if(n<0){
	            	        	 shengdan.setText(""+0);
	            	        	final Toast msg1 = Toast.makeText(getApplicationContext(), "reload", Toast.LENGTH_SHORT);
	            				msg1.setGravity(Gravity.CENTER, 100, 180);
	            				msg1.show();
	            				img2.setVisibility(View.VISIBLE);
	            				gridlistSpent();
	            	         }
	            	         else{
	            	        	 final View lt = findViewById(R.id.root_layout1);
	            	        	 lt.setBackgroundColor(Color.BLACK);
	            	        	 
	            	        	 img1.setImageResource(mWeapon.mFireResId);
	            	        	 img1.setBackgroundColor(Color.BLACK);
	            	        	 img2.setVisibility(View.VISIBLE);
	            	        	shengdan.setText(""+n);
	            	        	mWeapon.playFightSound();
	            	        	img1.startAnimation(am);
	            	        	img2.startAnimation(am);
	            	        	
	            	        	// After 50 ms the muzzle flash gives way to the weapon's idle look.
	            	        	new Handler().postDelayed(new Runnable() {
	            	        	public void run() {
	            	        	lt.setBackgroundColor(mWeapon.mBgColor);
	            	        	 
	            	        	 img1.setImageResource(mWeapon.mIconResId);
	            	        	 img2.setImageResource(mWeapon.mLunId);
	            	        	 img1.setBackgroundColor(Color.BLACK);
	            	        	 img2.setBackgroundColor(Color.BLACK);
	            	        	}
	            	        	}, 50);
	                    gridlist(n);
	            			  }

	                   mVbr.vibrate(100); /*震动100毫秒*/
	                }
	                // The previous reading is updated on every accepted sample, whether or not it
	                // fired.
	                last_x = x;
	                last_y = y;
	                last_z = z;
	            }
	        }
	        
	    }
	  
	 
	 @Override
		public void onBackPressed() {
			super.onBackPressed();
		}
	 /**
	  * Pairs with onPause: the wake lock and the sensor listener are taken on each resume and
	  * given back on each pause.
	  */
	 @Override
	    protected void onResume() {
	        mWakeLocker.acquire();
	        //注册监听器
	        mSensorMgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
	        super.onResume();
	        // Logged only after the base class resume has run.
	        ALog.d(TAG, "onResume(), finish.");
	        }
	 protected void onPause() {
	        
	        // 释放设备电源锁, 如果设备在不用电的情况下会进入休眠状态, 我们需要释放它
	        mWakeLocker.release();
	        // 不需要的时候取消我们注册的感应器
	        mSensorMgr.unregisterListener(this);
	        
	        // Both releases happen before the base class pause runs.
	        super.onPause();
	        ALog.d(TAG, "onPause().");
	    }

		@Override
		protected void onDestroy() {

			super.onDestroy();
			
			// Logged after the base class teardown, with nothing else released here.
			ALog.d(TAG, "onDestroy().");
		}
		
}
