/*
 * Hosts a navigation drawer of converter categories and swaps the chosen converter fragment into
 * the content frame, recoloring the action bar, status bar tint and accent color for each
 * category. The drawer entries are built from hide flags read from default shared preferences, as
 * two parallel lists: localized titles for display and English names used as switch keys. The
 * chosen entry's index and both names are saved in onPause and onSaveInstanceState, and onCreate
 * reads them back and passes them to showFragment. onCreate must set actionBar, systemBarManager,
 * drawerList and mainFrame before calling showFragment, because the theme methods and the drawer
 * check use them. Options menu items are looked up in onCreateOptionsMenu and shown or hidden in
 * onPrepareOptionsMenu from flags that showFragment and the menu handlers set.
 */
package com.PelroVio.SConverter;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	
	/**
	 * Public static settings and shared UI objects. The onCreate of each new instance overwrites
	 * them.
	 */
	public static boolean hideVolumeFlow, hideWeight, darkTheme, swipeEnabled,
						  calcFabEnabled, animationEnabled, tintStatusBar, transparentNav, recreateOnRestart,
						  animateTransition;

	/**
	 * listItem holds the localized title of the selected category. listItemEn holds the English
	 * name that showFragment and clearCurrentUnit switch on.
	 */
	public static String listItem, listItemEn;
	
	/**
	 * accentColor is written by every apply*Theme method, so it always matches the last category
	 * shown. The floating button's color is read from it.
	 */
	public static int accentColor, hintColor;
	
	public static ActionBar actionBar;
	
	public static ListView drawerList;
	
	public static Typeface robotoLight;
	
	/**
	 * This single instance is changed in place by applyNumberSeparators rather than replaced.
	 */
	public static DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols();
	
	public static String groupingSeparator, decimalSeparator;
	
	public static boolean hideAcceleration, hideArea, hideDigitalStorage, hideCurrency, hideEnergy, hideForce,
						  hideFuelConsumption, hideLength, hideNumeralSystems, hidePower, hidePressure,
						  hideShoe, hideSpeed, hideTemperature, hideTime, hideTorque, hideTransferSpeed,
						  hideVolume;
	
	/**
	 * While true, onPrepareOptionsMenu hides the clear action. showFragment and the clear action
	 * set it back to true.
	 */
	public static boolean clearHidden = true;
	
	FrameLayout mainFrame;
	
	/**
	 * Index of the selected entry in the current drawer list. It shifts when categories before it
	 * are hidden.
	 */
	int position;
	
	LinearLayout undoBar;
	
	FloatingActionButton floatingButton;
	
	DrawerLayout drawerLayout;
	
	CharSequence originalTitle, currentTitle;
	
	private ActionBarDrawerToggle drawerToggle;
	
	private String[] drawerTitles;
	
	String[] drawerTitlesEn;
	
	private DrawerListAdapter drawerAdapter;
	
	private MenuItem clearItem, mergeWeightItem, splitWeightItem, mergeLengthItem, splitLengthItem, customItem, calcItem;
	
	/**
	 * The *Mergeable flags are set per category in showFragment. The *Combined flags are read from
	 * preferences and flipped by the merge and split actions.
	 */
	private boolean lengthMergeable, lengthCombined, weightMergeable, weightCombined;
	
	/**
	 * Controls whether the custom-unit action appears. Numeral Systems and Shoe Size turn it off.
	 */
	boolean customUnitVisible;
	
    SystemBarTintManager systemBarManager;
    
    SystemBarTintManager.SystemBarConfig systemBarConfig;
	
	/**
	 * Refreshed in onPrepareOptionsMenu and read by onKeyDown to decide between closing the drawer
	 * and finishing.
	 */
	boolean drawerOpen;
	/**
	 * Created with the activity, so delayed runnables posted here run on the thread that built it.
	 */
	private final Handler handler = new Handler();

	/**
	 * Opens the category whose English name is textEn, at drawer index id. When initialize is true
	 * the fragment is replaced in content_frame; when false the fragment already there is kept,
	 * and only the theme, flags, button, title and drawer check are refreshed. If the name is not
	 * in the switch, the method returns before touching any view, but position, listItem,
	 * listItemEn and clearHidden have already been overwritten.
	 */
	final void showFragment(String text, String textEn, int id, boolean initialize) {

		position = id;
		listItem = text;
		listItemEn = textEn;

		clearHidden = true;
		
		Fragment frag = null;
		// The switch is keyed on the English name so that localized titles do not matter. Each
		// case picks the fragment class and the color, and sets the three menu flags that
		// onPrepareOptionsMenu reads.
		switch (textEn) {
		case "Torque":
			frag = new TorqueFragment();
			this.applyPurpleTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Area":
			frag = new AreaFragment();
			this.applyPurpleTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Digital Storage":
			frag = new DigitalStorageFragment();
			this.applyOrangeTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Acceleration":
			frag = new AccelerationFragment();
			this.applyBlueTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Energy":
			frag = new EnergyFragment();
			this.applyRedTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Force":
			frag = new ForceFragment();
			this.applyBlueTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Fuel Consumption":
			frag = new FuelConsumptionFragment();
			this.applyPurpleTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Length":
			frag = new LengthFragment();
			this.applyGreenTheme();
			weightMergeable = false; lengthMergeable = true; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Weight":
			frag = new WeightFragment();
			this.applyOrangeTheme();
			weightMergeable = true; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			// Only the title uses this rewrite. listItem and listItemEn were set before the
			// switch, so they keep "Weight", which clearCurrentUnit also handles.
			text = "Mass";
			break;
		// Both "Weight" and "Mass" open WeightFragment with the same flags.
		case "Mass":
			frag = new WeightFragment();
			this.applyOrangeTheme();
			weightMergeable = true; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Numeral Systems":
			frag = new NumeralSystemsFragment();
			this.applyRedTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = false;
			actionBar.setSubtitle(null);
			break;
		case "Power":
			frag = new PowerFragment();
			this.applyBlueTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Pressure":
			frag = new PressureFragment();
			this.applyPurpleTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Shoe Size":
			frag = new ShoeSizeFragment();
			this.applyGreenTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = false;
			actionBar.setSubtitle(null);
			break;
		case "Speed":
			frag = new SpeedFragment();
			this.applyOrangeTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Time":
			frag = new TimeFragment();
			this.applyBlueTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Temperature":
			frag = new TemperatureFragment();
			this.applyRedTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Volume":
			frag = new VolumeFragment();
			this.applyOrangeTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Volumetric Flow":
			frag = new VolumetricFlowFragment();
			this.applyRedTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		case "Transfer Speed":
			frag = new TransferSpeedFragment();
			this.applyGreenTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			actionBar.setSubtitle(null);
			break;
		// Unlike the other cases, Currency leaves the action bar subtitle as it is.
		case "Currency":
			frag = new CurrencyConverterFragment();
			this.applyGreenTheme();
			weightMergeable = false; lengthMergeable = false; customUnitVisible = true;
			break;
		default:
			return;
		}

		if (initialize) {
			// The animation choice is copied only when a new fragment is put in, so restoring from
			// saved state keeps the previous value.
			animateTransition = animationEnabled;
			// The new fragment looks its fields up through the activity before the fragment manager
			// takes the old view out, so the old view goes first; otherwise picking the converter
			// on show binds the new fragment to the old fields.
			((ViewGroup) findViewById(R.id.content_frame)).removeAllViews();
			getFragmentManager().beginTransaction().replace(R.id.content_frame, frag).commit();
			invalidateOptionsMenu();
		}
		
		// Removes the button built by the previous call before a new one is made. On the first
		// call floatingButton is null, and the exception that raises is swallowed.
		try {
			((ViewGroup) floatingButton.getParent()).removeView(floatingButton);
		} catch (Exception e) {}

        if (calcFabEnabled) {
	
    		// The button takes accentColor, which the apply*Theme call in the switch has just set,
    		// so its color follows the category.
    		floatingButton = new FloatingActionButtonBuilder(this)
    	  		 .setIcon(getResources().getDrawable(R.drawable.ic_dialpad))
    	  		 .setColor(accentColor)
    	  		 .setGravity(Gravity.BOTTOM | Gravity.END)
    	  		 .setMargins(0, 0, 16, 16)
    	  		 .build();
    	
    		floatingButton.setOnClickListener(createFabClickListener());
    	
    		// Moves undoBar to the front of mainFrame's children after the new button is built.
    		mainFrame.bringChildToFront(undoBar);
        
        }
		
		//check the selected item in the drawer
		drawerList.setItemChecked(id, true);
		
		//set the title to the selected item
		setTitle(text);

		// Resets the action bar to a plain title.
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		
		// Runs only when the layout has a drawer. The refresh is posted to run 200 ms later on the
		// handler.
		if(drawerLayout != null)
		handler.postDelayed(new MainActivityRefreshRunnable(this), 200);
	}
	

	
	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS on the window. OR with the bit turns it on, and AND
	 * with its complement turns it off, leaving every other flag unchanged. Callers check for SDK
	 * 19 or higher first.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
	    Window win = getWindow();
	    WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    if (on) {
	        winParams.flags |= bits;
	    } else {
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}
	
	/**
	 * Same bit toggle as setTranslucentStatus, applied to FLAG_TRANSLUCENT_NAVIGATION.
	 */
	@TargetApi(19)
	private void setTranslucentNav(boolean on) {
	    Window win = getWindow();
	    WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
	    if (on) {
	        winParams.flags |= bits;
	    } else {
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}

	/**
	 * Only the first character of each separator string is used. For example, the defaults "," and
	 * "." give a grouping separator ',' and a decimal separator '.'. Both strings must be
	 * non-empty because charAt(0) is read.
	 */
	public static void applyNumberSeparators() {
		
		decimalSymbols.setGroupingSeparator(groupingSeparator.charAt(0));
		decimalSymbols.setDecimalSeparator(decimalSeparator.charAt(0));
		
	}
	
	/**
	 * Wraps this activity in a listener for the floating button that showFragment builds.
	 */
	private View.OnClickListener createFabClickListener() {
	    return (new MainActivityClickListener(this));
	}
	
	/**
	 * Starts the Calculator activity. The calc menu action calls it.
	 */
	final void openCalculator() {
		
		Intent i = new Intent(this, Calculator.class);
		startActivity(i);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back closes the drawer when it is open and otherwise finishes the activity. The method
	    // returns false for every key, so the event is reported as not handled.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        if (drawerOpen) { drawerLayout.closeDrawer(drawerList); }
	        else { this.finish(); }
	    }
	    return false;
	}
	
	/**
	 * Sends the clear request to the static clear method of the fragment class matching
	 * listItemEn, passing this activity. Weight and Mass share one branch, and an unknown name
	 * does nothing.
	 */
	private void clearCurrentUnit() {
		
		switch(listItemEn) {
		case "Torque":
			TorqueFragment.clearFields(this);
			break;
		case "Area":
			AreaFragment.clearAllFields(this);
			break;
		case "Digital Storage":
			DigitalStorageFragment.clearInputs(this);
			break;
		case "Acceleration":
			AccelerationFragment.clearFields(this);
			break;
		case "Energy":
			EnergyFragment.clearInputs(this);
			break;
		case "Force":
			ForceFragment.clearFields(this);
			break;
		case "Fuel Consumption":
			FuelConsumptionFragment.clearInputs(this);
			break;
		case "Length":
			LengthFragment.clearAll(this);
			break;
		case "Weight":
		case "Mass":
			WeightFragment.clearAll(this);
			break;
		case "Numeral Systems":
			NumeralSystemsFragment.clearFields(this);
			break;
		case "Power":
			PowerFragment.clearInputs(this);
			break;
		case "Pressure":
			PressureFragment.clearAllFields(this);
			break;
		case "Shoe Size":
			ShoeSizeFragment.resetFields(this);
			break;
		case "Speed":
			SpeedFragment.clearFields(this);
			break;
		case "Time":
			TimeFragment.clearInputs(this);
			break;
		case "Temperature":
			TemperatureFragment.clearFields(this);
			break;
		case "Volume":
			VolumeFragment.clearFields(this);
			break;
		case "Volumetric Flow":
			VolumetricFlowFragment.clearInputs(this);
			break;
		case "Transfer Speed":
			TransferSpeedFragment.clearInputs(this);
			break;
		case "Currency":
			CurrencyConverterFragment.clearInputs(this);
			break;
		default: break;
		}
	}
	
	/**
	 * Each apply*Theme method sets three things from darkTheme: the action bar background
	 * drawable, the status bar tint and accentColor, taking the *_dark resource variants when the
	 * dark theme is on. systemBarManager and actionBar must already be set.
	 */
	public void applyBlueTheme() {
		
		if (darkTheme) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_blue_dark));
			systemBarManager.setTintColor(getResources().getColor(R.color.blue_dark));
			accentColor = getResources().getColor(R.color.blue_dark);
		} else {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_blue));
			systemBarManager.setTintColor(getResources().getColor(R.color.blue));
			accentColor = getResources().getColor(R.color.blue);
		}

	}

	/**
	 * Green variant of the same three assignments.
	 */
	public void applyGreenTheme() {
		
		if (darkTheme) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_green_dark));
			systemBarManager.setTintColor(getResources().getColor(R.color.green_dark));
			accentColor = getResources().getColor(R.color.green_dark);
		} else {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_green));
			systemBarManager.setTintColor(getResources().getColor(R.color.green));
			accentColor = getResources().getColor(R.color.green);
		}
		
	}

	/**
	 * Orange variant of the same three assignments.
	 */
	public void applyOrangeTheme() {
		
		if (darkTheme) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_orange_dark));
			systemBarManager.setTintColor(getResources().getColor(R.color.orange_dark));
			accentColor = getResources().getColor(R.color.orange_dark);
		} else {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_orange));
			systemBarManager.setTintColor(getResources().getColor(R.color.orange));
			accentColor = getResources().getColor(R.color.orange);
		}
		
	}

	/**
	 * Purple variant of the same three assignments.
	 */
	public void applyPurpleTheme() {
		
		if (darkTheme) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_purple_dark));
			systemBarManager.setTintColor(getResources().getColor(R.color.purple_dark));
			accentColor = getResources().getColor(R.color.purple_dark);
		} else {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_purple));
			systemBarManager.setTintColor(getResources().getColor(R.color.purple));
			accentColor = getResources().getColor(R.color.purple);
		}

	}

	/**
	 * Red variant of the same three assignments.
	 */
	public void applyRedTheme() {
		
		if (darkTheme) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_red_dark));
			systemBarManager.setTintColor(getResources().getColor(R.color.red_dark));
			accentColor = getResources().getColor(R.color.red_dark);
		} else {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.holo_red));
			systemBarManager.setTintColor(getResources().getColor(R.color.red));
			accentColor = getResources().getColor(R.color.red);
		}
		
	}
	
	/**
	 * Each key defaults to false, so with no stored value every category is shown. The keys match
	 * those written in onPause.
	 */
	public void loadHidePrefs() {
		
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		hideAcceleration = shared.getBoolean("ACCELERATION", false);
		hideArea = shared.getBoolean("AREA", false);
		hideCurrency = shared.getBoolean("CURRENCY", false);
		hideDigitalStorage = shared.getBoolean("DIGITALSTORAGE", false);
		hideEnergy = shared.getBoolean("ENERGY", false);
		hideForce = shared.getBoolean("FORCE", false);
		hideFuelConsumption = shared.getBoolean("FUELCONSUMPTION", false);
		hideLength = shared.getBoolean("LENGTH", false);
		hideNumeralSystems = shared.getBoolean("NUMERALSYSTEMS", false);
		hidePower = shared.getBoolean("POWER", false);
		hidePressure = shared.getBoolean("PRESSURE", false);
		hideShoe = shared.getBoolean("SHOE", false);
		hideSpeed = shared.getBoolean("SPEED", false);
		hideTemperature = shared.getBoolean("TEMPERATURE", false);
		hideTime = shared.getBoolean("TIME", false);
		hideTorque = shared.getBoolean("TORQUE", false);
		hideTransferSpeed = shared.getBoolean("TRANSFER_SPEED", false);
		hideVolume = shared.getBoolean("VOLUME", false);
		hideVolumeFlow = shared.getBoolean("VOLUMEFLOW", false);
		hideWeight = shared.getBoolean("WEIGHT", false);
		
	}
	
	/**
	 * Fills the localized and English lists in the same fixed order, skipping hidden categories,
	 * so index i in the drawer always maps to drawerTitlesEn[i]. For example, hiding Area moves
	 * Currency from index 2 to 1. The adapter receives only the localized titles. The Mass entry
	 * is governed by hideWeight.
	 */
	public void buildDrawerItems() {
		
		List<String> mDrawerTitles = new ArrayList<String>();
		List<String> mDrawerTitlesEn = new ArrayList<String>();
		
		if (!hideAcceleration) { mDrawerTitles.add(getResources().getString(R.string.acceleration));
								 mDrawerTitlesEn.add(getResources().getString(R.string.acceleration_en)); }
		if (!hideArea) { mDrawerTitles.add(getResources().getString(R.string.area));
						 mDrawerTitlesEn.add(getResources().getString(R.string.area_en)); }
		if (!hideCurrency) { mDrawerTitles.add(getResources().getString(R.string.currency));
							 mDrawerTitlesEn.add(getResources().getString(R.string.currency_en)); }
		if (!hideDigitalStorage) { mDrawerTitles.add(getResources().getString(R.string.digitalstorage));
				mDrawerTitlesEn.add(getResources().getString(R.string.digitalstorage_en)); }
		if (!hideEnergy) { mDrawerTitles.add(getResources().getString(R.string.energy));
						   mDrawerTitlesEn.add(getResources().getString(R.string.energy_en)); }
		if (!hideForce) { mDrawerTitles.add(getResources().getString(R.string.force));
				mDrawerTitlesEn.add(getResources().getString(R.string.force_en)); }
		if (!hideFuelConsumption) { mDrawerTitles.add(getResources().getString(R.string.fuelconsumption));
				mDrawerTitlesEn.add(getResources().getString(R.string.fuelconsumption_en)); }
		if (!hideLength) { mDrawerTitles.add(getResources().getString(R.string.length));
				mDrawerTitlesEn.add(getResources().getString(R.string.length_en)); }
		if (!hideWeight) { mDrawerTitles.add(getResources().getString(R.string.mass));
				mDrawerTitlesEn.add(getResources().getString(R.string.mass_en)); }
		if (!hideNumeralSystems) { mDrawerTitles.add(getResources().getString(R.string.numeralsystems));
				mDrawerTitlesEn.add(getResources().getString(R.string.numeralsystems_en)); }
		if (!hidePower) { mDrawerTitles.add(getResources().getString(R.string.power));
				mDrawerTitlesEn.add(getResources().getString(R.string.power_en)); }
		if (!hidePressure) { mDrawerTitles.add(getResources().getString(R.string.pressure));
				mDrawerTitlesEn.add(getResources().getString(R.string.pressure_en)); }
		if (!hideShoe) { mDrawerTitles.add(getResources().getString(R.string.shoe));
				mDrawerTitlesEn.add(getResources().getString(R.string.shoe_en)); }
		if (!hideSpeed) { mDrawerTitles.add(getResources().getString(R.string.speed));
				mDrawerTitlesEn.add(getResources().getString(R.string.speed_en)); }
		if (!hideTemperature) { mDrawerTitles.add(getResources().getString(R.string.temperature));
				mDrawerTitlesEn.add(getResources().getString(R.string.temperature_en)); }
		if (!hideTime) { mDrawerTitles.add(getResources().getString(R.string.time));
				mDrawerTitlesEn.add(getResources().getString(R.string.time_en)); }
		if (!hideTorque) { mDrawerTitles.add(getResources().getString(R.string.torque));
				mDrawerTitlesEn.add(getResources().getString(R.string.torque_en)); }
		if (!hideTransferSpeed) { mDrawerTitles.add(getResources().getString(R.string.transfer));
				mDrawerTitlesEn.add(getResources().getString(R.string.transfer_en)); }
		if (!hideVolume) { mDrawerTitles.add(getResources().getString(R.string.volume));
				mDrawerTitlesEn.add(getResources().getString(R.string.volume_en)); }
		if (!hideVolumeFlow) { mDrawerTitles.add(getResources().getString(R.string.volumeflow));
				mDrawerTitlesEn.add(getResources().getString(R.string.volumeflow_en)); }
		
		drawerTitles = mDrawerTitles.toArray(new String[0]);
		drawerTitlesEn = mDrawerTitlesEn.toArray(new String[0]);
		
		drawerAdapter = new DrawerListAdapter(this, this, drawerTitles);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new MainActivityItemClickListener(this));
		
	}
	
	/**
	 * drawerToggle exists only when the layout has a drawer, which the null check guards.
	 */
	@Override
	public void  onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);

		if(drawerLayout != null)
		drawerToggle.onConfigurationChanged(newConfig);
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// The theme must be chosen before setContentView so that the layout inflates with the dark
		// style.
		darkTheme = shared.getBoolean("THEMEDARK", false);
		
		if(darkTheme)
		setTheme(R.style.AppTheme_Dark);
		
		setContentView(R.layout.activity_main);
	    
	    tintStatusBar = shared.getBoolean("TINTSTATUS", true);
	    transparentNav = shared.getBoolean("TRANSNAV", true);
	    
	    // The translucent window flags are set before the tint manager is created, and only on SDK
	    // 19 or higher.
	    if ((Build.VERSION.SDK_INT >= 19) && tintStatusBar) setTranslucentStatus(true);
	    if ((Build.VERSION.SDK_INT >= 19) && transparentNav) setTranslucentNav(true);
	    
	    systemBarManager = new SystemBarTintManager(this);
	    systemBarManager.setStatusBarTintEnabled(true);
	    
	    systemBarConfig = systemBarManager.getConfig();
		
		recreateOnRestart = false;
		
		robotoLight = Typeface.createFromAsset(this.getAssets(), "roboto_light.ttf");
		
		originalTitle = currentTitle = getTitle();
		
		actionBar = getActionBar();
		
		// drawerList must be found before buildDrawerItems sets its adapter.
		drawerList = (ListView) findViewById(R.id.left_drawer);
		
		loadHidePrefs();
		
		buildDrawerItems();
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// When the inflated layout has no drawer_layout, drawerToggle stays null. Every later use
		// of it is guarded by this same null check.
		if (drawerLayout != null) {
			
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);

			drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
			drawerLayout.setDrawerListener(drawerToggle);

		}
		
		if (darkTheme) {
			drawerList.setBackgroundColor(getResources().getColor(R.color.dark));
		}
		
		// Pads the drawer list so it clears the bars. With a tinted status bar, the top inset
		// includes the action bar. With only a translucent navigation bar, the top padding is
		// action bar height plus status bar height. Right and bottom insets leave room for the
		// navigation bar.
		if (Build.VERSION.SDK_INT >= 19) {
			
			if(tintStatusBar)
			drawerList.setPadding(0, systemBarConfig.getPixelInsetTop(true), systemBarConfig.getPixelInsetRight(), systemBarConfig.getPixelInsetBottom());
			
			else if (transparentNav)
			drawerList.setPadding(0, systemBarConfig.getActionBarHeight() + systemBarConfig.getStatusBarHeight(), systemBarConfig.getPixelInsetRight(), systemBarConfig.getPixelInsetBottom());

		}
	    
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		undoBar = (LinearLayout) findViewById(R.id.undobar);
    		
    	// The stored index is corrected to where listItemEn now sits, because hidden categories
    	// may have shifted entries. For example, a saved Length at 7 becomes 6 after Area is
    	// hidden. If the name is no longer listed, the stored POSITION is kept.
    	position = shared.getInt("POSITION", 0);
		listItem = shared.getString("LISTITEM", getResources().getString(R.string.acceleration));
		listItemEn = shared.getString("LISTITEM_EN", "Acceleration");
		for (int i = 0; i < drawerTitlesEn.length; i++) {
			if (drawerTitlesEn[i].equals(listItemEn)) position = i;
		}

		lengthCombined = shared.getBoolean("LENGTHCOMBINED", false);
		weightCombined = shared.getBoolean("WEIGHTCOMBINED", false);
		
		// The stored separators must be set before applyNumberSeparators reads them.
		groupingSeparator = shared.getString("GROUPING", ",");
		decimalSeparator = shared.getString("DECIMAL", ".");
		
		applyNumberSeparators();
		
		swipeEnabled = shared.getBoolean("SWIPE", true);
		
		animationEnabled = shared.getBoolean("ANIMATION", true);
		
		calcFabEnabled = shared.getBoolean("CALC_FAB", true);
    			
		hintColor = getResources().getColor(R.color.hint_dark);

		// On a fresh start the fragment is added with initialize true. After recreation, the
		// bundle's values replace the ones corrected above, and initialize false leaves the
		// existing fragment in place.
		if (savedInstanceState == null) {
			showFragment(listItem, listItemEn, position, true);
		} else {
			position = savedInstanceState.getInt("POSITION");
			listItem = savedInstanceState.getString("LISTITEM");
			listItemEn = savedInstanceState.getString("LISTITEM_EN");	
	        showFragment(listItem, listItemEn, position, false);	
		}
		
	}
	
	/**
	 * Keeps references to the items so that onPrepareOptionsMenu and the clear action can change
	 * their visibility.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		
		clearItem = menu.findItem(R.id.action_clear);
		mergeWeightItem = menu.findItem(R.id.action_merge_weight);
		splitWeightItem = menu.findItem(R.id.action_split_weight);
		mergeLengthItem = menu.findItem(R.id.action_merge_length);
		splitLengthItem = menu.findItem(R.id.action_split_length);
		customItem = menu.findItem(R.id.action_custom);
		calcItem = menu.findItem(R.id.action_calc);
		
		return true;
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The drawer toggle gets the event first, so the home button opens or closes the drawer.
		if (drawerLayout != null) {
			if (drawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
		}
		
		switch(item.getItemId()) {
		// Each merge or split action calls the fragment's static method, flips the flag and
		// invalidates the menu, so onPrepareOptionsMenu swaps which item of the pair is visible.
		case R.id.action_merge_weight:
			WeightFragment.showCombinedMode(this);
			weightCombined = true;
			invalidateOptionsMenu();
			return true;
		case R.id.action_split_weight:
			WeightFragment.showSeparateMode(this);
			weightCombined = false;
			invalidateOptionsMenu();
			return true;
		case R.id.action_merge_length:
			LengthFragment.showFootAndInch(this);
			lengthCombined = true;
			invalidateOptionsMenu();
			return true;
		case R.id.action_split_length:
			LengthFragment.hideFootAndInch(this);
			lengthCombined = false;
			invalidateOptionsMenu();
			return true;
		case R.id.action_custom:
			Intent i = new Intent(this, CustomUnitActivity.class);
			startActivity(i);
			return true;
		// Hides the clear item at once and sets clearHidden, so the next onPrepareOptionsMenu
		// keeps it hidden.
		case R.id.action_clear:
			clearCurrentUnit();
			clearHidden = true;
			clearItem.setVisible(false);
			return true;
		case R.id.action_calc:
			openCalculator();
			return true;
		case R.id.action_settings:
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			return true;
		case R.id.action_about:
			Intent aboutintent = new Intent(this, AboutActivity.class);
			startActivity(aboutintent);
			return true;
		case R.id.action_rate:
			
			// Tries the market: URI first. If starting it throws, for instance because no app
			// handles that scheme, the web store page is opened instead.
			try {
			    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			} catch (Exception e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
			
			return true;
		// Sends a plain-text share containing the store link built from the package name.
		case R.id.action_share:
			Intent sIntent = new Intent();
			sIntent.setAction(Intent.ACTION_SEND);
			sIntent.putExtra(Intent.EXTRA_TEXT, "Check out this awesome unit converter!\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
			sIntent.setType("text/plain");
			startActivity(sIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
	
	/**
	 * Persists the selection, the separators and every hide flag under the same keys that onCreate
	 * and loadHidePrefs read. commit writes synchronously before returning.
	 */
	@Override
	public void onPause() {
		
		super.onPause();
		
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = shared.edit();
		
		editor.putInt("POSITION", position);
		editor.putString("LISTITEM", listItem);
		editor.putString("LISTITEM_EN", listItemEn);
		editor.putString("GROUPING", groupingSeparator);
		editor.putString("DECIMAL", decimalSeparator);

		editor.putBoolean("ACCELERATION", hideAcceleration);
		editor.putBoolean("AREA", hideArea);
		editor.putBoolean("CURRENCY", hideCurrency);
		editor.putBoolean("DIGITALSTORAGE", hideDigitalStorage);
		editor.putBoolean("ENERGY", hideEnergy);
		editor.putBoolean("FORCE", hideForce);
		editor.putBoolean("FUELCONSUMPTION", hideFuelConsumption);
		editor.putBoolean("LENGTH", hideLength);
		editor.putBoolean("NUMERALSYSTEMS", hideNumeralSystems);
		editor.putBoolean("POWER", hidePower);
		editor.putBoolean("PRESSURE", hidePressure);
		editor.putBoolean("SHOE", hideShoe);
		editor.putBoolean("SPEED", hideSpeed);
		editor.putBoolean("TEMPERATURE", hideTemperature);
		editor.putBoolean("TIME", hideTime);
		editor.putBoolean("TORQUE", hideTorque);
		editor.putBoolean("TRANSFER_SPEED", hideTransferSpeed);
		editor.putBoolean("VOLUME", hideVolume);
		editor.putBoolean("VOLUMEFLOW", hideVolumeFlow);
		editor.putBoolean("WEIGHT", hideWeight);
		
		editor.commit();
		
	}
	
	/**
	 * After state is restored, syncState makes the drawer indicator match whether the drawer is
	 * open.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		if (drawerLayout != null)
		drawerToggle.syncState();
		
	}
	
	/**
	 * Items tied to the content are hidden while the drawer is open. For example, with Length
	 * shown, the drawer closed and lengthCombined false, merge-length is visible and split-length
	 * is hidden. The custom item ignores the drawer state. The calc item appears only when the
	 * floating button is off, so exactly one of the two calculator entry points is shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		if (drawerLayout != null)
		drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		else
		drawerOpen = false;
		
		clearItem.setVisible(!drawerOpen && !clearHidden);
		mergeWeightItem.setVisible(!drawerOpen && weightMergeable && !weightCombined);
		splitWeightItem.setVisible(!drawerOpen && weightMergeable && weightCombined);
		mergeLengthItem.setVisible(!drawerOpen && lengthMergeable && !lengthCombined);
		splitLengthItem.setVisible(!drawerOpen && lengthMergeable && lengthCombined);
		customItem.setVisible(customUnitVisible);
		calcItem.setVisible(!calcFabEnabled);
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * When recreateOnRestart is true, the activity finishes and starts again with the same intent,
	 * using a fade. The drawer rebuild below still runs on this instance, so hide flags changed
	 * while it was stopped are picked up.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		
		if (recreateOnRestart) {
		
			Intent intent = getIntent();
			finish();
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		}
		
		loadHidePrefs();
		
		buildDrawerItems();
		
		drawerAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Relies on showFragment having built floatingButton whenever calcFabEnabled is true.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (calcFabEnabled)
		floatingButton.refresh();
		
	}
	
	/**
	 * Saves the same three values as onPause, but in the bundle that onCreate's restore branch
	 * reads.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		outState.putInt("POSITION", position);
		outState.putString("LISTITEM", listItem);
		outState.putString("LISTITEM_EN", listItemEn);
		
	}
	
	/**
	 * Records currentTitle and writes the action bar title directly. actionBar must be set before
	 * showFragment calls this.
	 */
	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		actionBar.setTitle(currentTitle);
	}

}
