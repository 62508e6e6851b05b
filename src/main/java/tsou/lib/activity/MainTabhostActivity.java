/*
 * Builds the app's main screen as an activity group with a bottom radio-button tab bar, one button
 * per configured bottom type, each backed by a child activity that the shared TabManager starts
 * inside a content frame. onCreate optionally shows a title bar with logo and weather, then
 * initView lays out the tabs, registers an intent per tab position with TabManager and checks the
 * default tab. onCheckedChanged rebuilds the intent for login-gated tabs at click time, so the
 * current login state decides the screen, then starts that tab. dispatchKeyEvent sends Back to the
 * home tab first and asks before finishing when already there.
 */
package tsou.lib.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouApplication;
import tsou.lib.base.TsouApplication.NotifyLocation;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;
import tsou.lib.config.TsouConfig.Category;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;
import tsou.lib.util.WeatherUtil;

@SuppressWarnings("deprecation")
public class MainTabhostActivity extends ActivityGroup implements OnCheckedChangeListener {

	private FrameLayout mContent;
	private RadioGroup mRadioGroup;
	/**
	 * True while the tab buttons are visible; flipped by the optional show/hide button.
	 */
	private boolean isShow = true;
	private boolean isPersonalInit = false;
	private Context mContext;
	/**
	 * Index of the HOME tab among the configured bottom types; stays 0 when no HOME type is
	 * configured.
	 */
	private int mHomePosition;
	private ImageView mLineView,mLogoView,mWeatherImageView;
	private TextView mWeatherTextView;
	/**
	 * Written by the weather worker thread and read by the handler in loadWeatherInfo, which runs
	 * after the worker posts its message.
	 */
	private Drawable mWeatherDrawable;
	private RelativeLayout mHomeWeatherLayout;
	private LinearLayout homeTitleLayout;
	private String mWeatherTemp1;
	public static String cityName;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.main_tabhost);
		
		// Only the SPECIAL category shows the title layout with logo and weather.
		if(TsouConfig.APP_CATEGORY==Category.SPECIAL) {
			
			homeTitleLayout=(LinearLayout) findViewById(R.id.in_home_title_layout);
			homeTitleLayout.setVisibility(View.VISIBLE);
			
			initSpecial1View();
		}
		
		initView();
	}
	
	private void initSpecial1View() {
		mLogoView=(ImageView) findViewById(R.id.home_logo);
		mLogoView.setImageResource(R.drawable.logo);
		
		
		mHomeWeatherLayout=(RelativeLayout) findViewById(R.id.homeWeatherLayout);
		mWeatherImageView=(ImageView) findViewById(R.id.main_weather_img);
		mWeatherTextView=(TextView) findViewById(R.id.main_weather_text);
		
		// With weather off, the weather layout is hidden and no fetch starts.
		if (TsouConfig.HOME_HAS_WEATHER) {
			
			mHomeWeatherLayout.setVisibility(View.VISIBLE);
			
			loadWeatherInfo();
			
			// Once the application reports a location, the cached weather is dropped and loaded
			// again for the located city.
			if(TsouConfig.HOME_IS_WEATHER_FIXED) {
				((TsouApplication)getApplication()).setNotifyLocation(new NotifyLocation() {
					
					@Override
					public void knowLocation() {
						AppShareData.weatherBean = null;
						loadWeatherInfo();
					}
				});
			}
		}else {
			
			mHomeWeatherLayout.setVisibility(View.GONE);
		}
	
	}
	
	private void loadWeatherInfo() {
		// The handler is created on the calling thread, here the UI thread, so handleMessage can
		// touch views while the network work runs on the background thread below.
		final Handler handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				mWeatherImageView.setBackgroundDrawable(mWeatherDrawable);
				mWeatherTextView.setText(mWeatherTemp1 + "\n" + AppShareData.weatherBean.getCityName());
				super.handleMessage(msg);
			}
			
		};
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// Reuses the shared weather bean unless it is missing or has a null or empty
				// temp1, so the fetch runs again only then, for example after knowLocation has set
				// the bean to null.
				if(AppShareData.weatherBean==null||AppShareData.weatherBean.getTemp1()==null||"".equals(AppShareData.weatherBean.getTemp1())) {
					
					// A fixed-weather setup uses the located city from StaticConstant; otherwise,
					// or when that city is empty, the city from the string resource is used.
					String city = TsouConfig.HOME_IS_WEATHER_FIXED ? StaticConstant.city: getString(R.string.tsou_city_tianqi);
					AppShareData.weatherBean = WeatherUtil.getWeatherJosn(HelpClass.isEmpty(city) ? getString(R.string.tsou_city_tianqi) : city, mContext);

				}
				
				try {

					// Posts to the UI only when the fetch gave a usable temp1, so the handler can
					// read the bean's city name.
					if (AppShareData.weatherBean != null && !"".equals(AppShareData.weatherBean.getTemp1()) && AppShareData.weatherBean.getTemp1() != null) {
						
						mWeatherDrawable = WeatherUtil.getWeatherImgId(AppShareData.weatherBean.getWeather(), mContext);

						mWeatherTemp1 = AppShareData.weatherBean.getTemp1();

						handler.sendEmptyMessage(0);
					}

				} catch (Exception e) {
				}
			}
		}).start();
	}

	private void initView() {
		mLineView=(ImageView)findViewById(R.id.user_defined_line);
		if(TsouConfig.TAB_HAS_TOP) {
			// Scales the divider height to a 640-pixel design: a screen width of 720 gives
			// 720/640*10 = 11.25, truncated to 11 pixels.
			mLineView.getLayoutParams().height=(int) (StaticConstant.sWidth/640.0f*10);
			mLineView.setVisibility(View.VISIBLE);
		}
		
		DisplayMetrics metric = new DisplayMetrics();
		findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		final int sWidth = metric.widthPixels;
		mContent = (FrameLayout) this.findViewById(R.id.layout_content);
		ViewGroup.LayoutParams p = mContent.getLayoutParams();
		// Leaves a bottom margin of tsou_bottomMargin on the content frame, and only when its
		// layout params support margins.
		if (p instanceof MarginLayoutParams) {
			((MarginLayoutParams) p).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.tsou_bottomMargin));
		}
		TabManager tm = TabManager.instance();
		tm.setTabHost(this);
		tm.setContent(mContent);
		// Sized by the number of bottom types only; the optional show/hide button gets no tab
		// slot.
		tm.initTabSpac(TsouConfig.TAB_BOTTOM_TYPE.length);

		mRadioGroup = (RadioGroup) this.findViewById(R.id.buttom_radioGroup);

		// Tab widths share the screen among all buttons in the group, counting the show/hide
		// button when it is added.
		int size = TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM ? TsouConfig.TAB_BOTTOM_TYPE.length + 1 : TsouConfig.TAB_BOTTOM_TYPE.length;

		// The show/hide button is added first, so it sits at child index 0 and every tab button is
		// shifted one index to the right.
		if (TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM) {
			final Button btn = new Button(mContext);
			LinearLayout.LayoutParams plp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			plp.weight=1;
			btn.setBackgroundResource(R.drawable.bt_show);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int count = mRadioGroup.getChildCount();
					if (isShow) {
						btn.setBackgroundResource(R.drawable.bt_show2);
						isShow = false;
						// Hides every child except index 0, the toggle button itself; INVISIBLE
						// keeps their space in the row.
						for (int i = count - 1; i > 0; i--) {
							mRadioGroup.getChildAt(i).setVisibility(View.INVISIBLE);
						}
					} else {
						btn.setBackgroundResource(R.drawable.bt_show);
						isShow = true;
						for (int i = 1; i < count; i++) {
							mRadioGroup.getChildAt(i).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			// Width is the screen width divided by the button count, and height keeps the
			// TAB_HEIGHT:TAB_WIDTH ratio; with 1080 px and 5 buttons the width is 216, and a
			// 98:128 ratio gives 216*98/128 = 165 after integer division.
			LayoutParams params = new LayoutParams(sWidth / size , 0);
			params.height = (params.width * TsouConfig.TAB_HEIGHT) / TsouConfig.TAB_WIDTH;
			mRadioGroup.addView(btn, params);
		}

		for (int i = 0; i < TsouConfig.TAB_BOTTOM_TYPE.length; i++) {
			RadioButton rb = (RadioButton) View.inflate(this, R.layout.main_tabhost_radio, null);
			rb.setBackgroundResource(getBottomImgId(TsouConfig.TAB_BOTTOM_TYPE[i]));
			rb.setOnCheckedChangeListener(this);
			// The default tag holds the bottom type and the keyed tag holds the tab index;
			// onCheckedChanged reads both to choose the behaviour and the TabManager slot.
			rb.setTag(TsouConfig.TAB_BOTTOM_TYPE[i]);
			rb.setTag(R.id.buttom_radioGroup, i);
			LayoutParams params = new LayoutParams(sWidth / size , 0);
			params.height = (params.width * TsouConfig.TAB_HEIGHT) / TsouConfig.TAB_WIDTH;
			mRadioGroup.addView(rb, params);	
			// The class from getClassByType is the default target; COMMENT, SHARE, SHOPPING and
			// the SPECIAL types replace the whole intent below.
			Intent intent = new Intent(this, getClassByType(TsouConfig.TAB_BOTTOM_TYPE[i]));
			if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.HOME) {
				intent.putExtra("ExtraTitleBarAble", false);
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.COMMENT) {
				intent = new Skip(this).getListIntent(TypeConstant.COMMENT, TypeConstant.ID_0, "", getString(R.string.my_comment));
			} else if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.SHARE) {
				intent = new Skip(this).getListIntent(TypeConstant.SHARE, TypeConstant.ID_0, "", getString(R.string.my_share));
			}
			else if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.SHOPPING) {
				intent = new Skip(this).getListIntent(TypeConstant.SHOPPING, TypeConstant.ID_0, "", getString(R.string.shopping_cart));
			}
			else if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.SPECIAL0) {
				intent =getSpecialIntent(TsouConfig.SPECIAL_POS_ARRAY[0]);
			}
			else if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.SPECIAL1) {
				intent =getSpecialIntent(TsouConfig.SPECIAL_POS_ARRAY[1]);
			}
			else if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.SPECIAL2) {
				intent =getSpecialIntent(TsouConfig.SPECIAL_POS_ARRAY[2]);
			}
			// Each tab intent, including the replaced ones, gets ExtraHasBack set to false.
			intent.putExtra("ExtraHasBack", false);
			// The slot has to be filled before setChecked below, because checking fires
			// onCheckedChanged, which starts the activity in this slot.
			tm.setTabSpac(i, tm.new TabSpac("item", intent));
			// The configured default tab is checked while building, which starts its activity
			// through onCheckedChanged.
			if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.TAB_DEFAULT_CHECKED) {
				if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_bodyhome);
				}
				rb.setChecked(true);
			}
			if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.HOME) {
				mHomePosition = i;
				AppShareData.mHomePosition=i;
			}
		}
	}
	/**
	 * With IS_PRODUCT_BY_SELECT set, the tab opens a fixed menu list with type id 1; otherwise it
	 * opens the channel at the given position in the shared channel list, with its type, type id,
	 * channel id and title.
	 */
	private Intent getSpecialIntent(int position) {
		Intent intent;
		if(TsouConfig.IS_PRODUCT_BY_SELECT) {
			
			intent = new Skip(mContext).getListIntent(TypeConstant.MENU, "1", "", "分类");
			
		}else {
			// -1 selects the last channel
		    int index=position==-1?(AppShareData.channelList.size()-1):position;
			ChannelBean bean =AppShareData.channelList.get(index);
			intent = new Skip(mContext).getListIntent(bean.getType(),bean.getTypeid(),bean.getChid() , bean.getTitle());
			// SPECIAL_INSIDE decides the ExtraTitleBarAble flag: false when set, true otherwise.
			if (TsouConfig.SPECIAL_INSIDE) {
				intent.putExtra("ExtraTitleBarAble", false);
			}else {
				intent.putExtra("ExtraTitleBarAble", true);
			}
		}
		return intent;
	}
	

	/**
	 * Maps a bottom type to its button background; types without a case keep 0.
	 */
	private int getBottomImgId(BottomType type) {
		int imgId = 0;
		switch (type) {
		case COLLECTION:
			imgId = R.drawable.bottom_collection;
			break;
		case HOME:
			imgId = R.drawable.bottom_home;
			break;
		case MAP:
			imgId = R.drawable.bottom_map;
			break;
		case MORE:
			imgId = R.drawable.bottom_more;
			break;
		case PERSEONAL:
			imgId = R.drawable.bottom_personal;
			break;
		case SEARCH:
			imgId = R.drawable.bottom_search;
			break;
		case SET:
			imgId = R.drawable.bottom_set;
			break;
		case OTHER:
			imgId = R.drawable.bottom_other;
			break;
		case COMMENT:
			imgId = R.drawable.bottom_comment;
			break;
		case SHARE:
			imgId = R.drawable.bottom_share;
			break;
		case SHOPPING:
			imgId = R.drawable.bottom_shopping;
			break;
		case SPECIAL0:
			imgId = R.drawable.bottom_special0;
			break;
		}
		return imgId;
	}

	/**
	 * Maps a bottom type to the activity class used as the tab's default intent; types without a
	 * case, such as the SPECIAL ones, fall to PersonalCenterActivity, but initView replaces their
	 * intent anyway.
	 */
	private Class<?> getClassByType(BottomType type) {
		Class<?> activityClass;
		switch (type) {
		case COLLECTION:
			activityClass = MainCollectionActivity.class;
			break;
		case HOME:
			activityClass = MainHomeActivity.class;
			break;
		case MAP:
			activityClass = BaiduMapActivity.class;
			break;
		case MORE:
			// MORE opens SpecialMoreActivity in the SPECIAL category and the settings screen
			// otherwise.
			activityClass = TsouConfig.APP_CATEGORY==TsouConfig.Category.SPECIAL?SpecialMoreActivity.class:MainSettingActivity.class;
			break;
		case PERSEONAL:
			activityClass = PersonalCenterActivity.class;
			break;
		case SEARCH:
			activityClass = MainSearchActivity.class;
			break;
		case SET:
			activityClass = MainSettingActivity.class;
			break;
		case OTHER:
			activityClass = TsouConfig.TAB_OTHER_CLASS;
			break;
		case COMMENT:
			activityClass = TsouListActivity.class;
			break;
		case SHOPPING:
			activityClass = TsouListActivity.class;
			break;
		case SHARE:
			activityClass = TypeOtherActivity.class;
			break;
		default:
			activityClass = PersonalCenterActivity.class;
			break;
		}
		return activityClass;
	}

	/**
	 * Logged in means the shared user id is not the empty string.
	 */
	public boolean isLoggedIn() {
		return !AppShareData.userId.equals("");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TabManager tm = TabManager.instance();
		// Only the newly checked button is handled; the event for the button that loses its check
		// is ignored.
		if (isChecked) {
			BottomType type = (BottomType)buttonView.getTag();
			// Reads back the index stored under the buttom_radioGroup key in initView, which is
			// also the TabManager slot.
			int position=Integer.parseInt(buttonView.getTag(R.id.buttom_radioGroup).toString());
			switch (type) {
	      	case HOME:
	      		if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_bodyhome);
				}
				break;
	      	case PERSEONAL:
	      		// The slot is replaced on every selection, so a login done after startup takes
	      		// effect the next time the tab is chosen.
	      		if (isLoggedIn()) {
						tm.setTabSpac(position, tm.new TabSpac("item", new Intent(this, PersonalCenterActivity.class)));
						isPersonalInit=true;
					} else {
						// When logged out, the slot opens LoadOrRegister, with the task code in
						// Extra and the target class in DATA.
						Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS).putExtra("DATA",PersonalCenterActivity.class);
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
						isPersonalInit=false;
					}
	      		if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
				}
				break;
	      	case COLLECTION:
	      		if (isLoggedIn()) {
						Intent intent = new Intent(this, MainCollectionActivity.class);
						intent.putExtra("ExtraTitle", getString(R.string.collection_title));
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
					} else {
						Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS).putExtra("DATA",MainCollectionActivity.class);
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
					}
	      		break;
	      	case MAP:
	      		if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
				}
				break;
	      	case SET:
	      		 if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
						findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
					}
				break;
	      	case MORE:
	      		if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
				}
				break;
	      	case SEARCH:
	      		if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
				}
				break;
	      	case COMMENT:
	      		if (isLoggedIn()) {
						Intent intent = new Skip(this).getListIntent(TypeConstant.COMMENT, TypeConstant.ID_0, "", getString(R.string.my_comment));
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
					} else {
						// Type-based tabs pass the list type in ExtraType instead of a class, with
						// the TASK_CHANGE_MAIN_BY_TYPE task.
						Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE).putExtra("ExtraType", TypeConstant.COMMENT);
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
					}
	      		if(HelpClass.isEqual(TsouConfig.APP_CID, "1404","1399","1432")) {
					findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);
				}
				break;
	      		case SHARE:
	      			if (isLoggedIn()) {
							Intent intent = new Skip(this).getListIntent(TypeConstant.SHARE, TypeConstant.ID_0, "", getString(R.string.my_share));
							tm.setTabSpac(position, tm.new TabSpac("item", intent));
						} else {
							Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE).putExtra("ExtraType", TypeConstant.SHARE);
							tm.setTabSpac(position, tm.new TabSpac("item", intent));
						}
	      			break;
	      		case SHOPPING:
	      			if (isLoggedIn()) {
						Intent intent = new Skip(this).getListIntent(TypeConstant.SHOPPING, TypeConstant.ID_0, "", getString(R.string.shopping_cart));
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
					} else {
						Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE).putExtra("ExtraType", TypeConstant.SHOPPING);
						tm.setTabSpac(position, tm.new TabSpac("item", intent));
					}
	      			break;
			}
			// Starts the activity in the slot for this position, either the one set in initView or
			// the one just replaced above.
			tm.startTabActivity(position);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down Back event is taken here; every other event goes to the default
		// dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			TabManager tm = TabManager.instance();
			// From any other tab, Back returns to the home tab; only on the home tab does it ask
			// to quit.
			if (tm.getCurPosition() != mHomePosition) {
				tm.startTabActivity(mHomePosition);
				// With the show/hide button at child index 0, the home button is at mHomePosition
				// + 1.
				if (TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM) {
					((RadioButton) mRadioGroup.getChildAt(mHomePosition + 1)).setChecked(true);
				} else {
					((RadioButton) mRadioGroup.getChildAt(mHomePosition)).setChecked(true);
				}
			}else {
				// Yes finishes this activity group; No only closes the dialog.
				Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.quit)).setMessage(getString(R.string.isQuit));
				builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						 finish();
					}
				}).setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				}).show();
			}
			// Returning true consumes the key down, so the default Back handling does not also
			// run.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	
}
