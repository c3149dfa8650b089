/*
 * Keeps the app's settings in the default SharedPreferences of the Context passed to the first
 * getInstance call: boolean flags, the stored version code, the measurement unit, the angle type
 * and a favourites list. Favourites are stored as a JSON array of submenu ids. Adding or removing
 * one reads that array, changes it and writes the whole array back, and getFavourites turns the
 * ids back into MachineSubMenu objects from MenuModel. setUnit and setAngle also set static flags
 * in SyrezoConstants as they store the value. Every setter writes through commit, so the value is
 * saved to storage before the call returns.
 */
package com.syrezo.coromant.machiningcalculator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper util class to provide easy access to SharedPreferences.
 *
 */
public class PreferenceUtil {

	public static final String PREF_IS_FIRST_RUN = "firstRun";
	private static final String APP_FIRST_TIME_NOTE_DISPLAYED_KEY = "is_first_time_note_displayed";
	private static final String OFFLINE_JSON_KEY = "offline_json_key";
	private static final String USER_JSON_KEY = "user_json_key";
	private static final String OFFLINE_MENU_ITEM_ID_JSON_KEY = "offline_menu_json_key_item_id";
	private static final String OFFLINE_MENU_JSON_KEY = "offline_menu_json_key";
	private static final String TAG = "PreferenceUtil";
	private static final String VERSION_CODE_KEY = "app_version_code";
	private static final String TERMS_ACCEPTED_KEY = "is_terms_accepted";
	private static final String FAVOURITE_PREVIOUSLY_ADDED = "favourite_previously_added";
	private static final String FAVOURITES_KEY = "favourites_key";
	private SharedPreferences mDefaultSharedPreference;
	/**
	 * Shared instance created by the first getInstance call; its preferences come from that call's
	 * Context.
	 */
	private static PreferenceUtil instance;
	private static final String MEASURE_UNIT_KEY = "measure_unit_key";
	private static final String SHOW_TOOL_ASSEMBLER_LANDING = "show_tool_assembler_landing_page";
	private static final String PRODUCT_INFO_KEY = "product_info_key";
	private static final String USER_INFO_KEY = "user_info_key";
    private static final String SAVE_KEY = "save_key";
    private static final String FAVOURITES_KEY_NEW = "favourites_key_new";
    private static final String QUICK_ORDER_KEY = "quick_order_key";
	private static final String GRID_HEADER_TEXT_DISPLAYED_KEY = "is_grid_header_text_displayed";

	public PreferenceUtil(Context context) {
		mDefaultSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * After the first call the existing instance is returned and the Context argument is ignored.
	 */
	public static PreferenceUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceUtil(context);
		}
		return instance;
	}

	public void setAppVersionCode(int newVersionCode) {
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putInt(VERSION_CODE_KEY, newVersionCode);
		editor.commit();
	}

	public int getAppVersionCode() {
		// Returns -1 until a version code has been stored, so a fresh install can be told apart
		// from a stored code.
		return mDefaultSharedPreference.getInt(VERSION_CODE_KEY, -1);
	}

	public SharedPreferences getDefaultSharedPreferences() {
		return mDefaultSharedPreference;
	}

	public boolean isFirstRun() {
		// Defaults to true, so the app counts as on its first run until setFirstRun(false) has
		// been committed.
		return mDefaultSharedPreference.getBoolean(PREF_IS_FIRST_RUN, true);
	}

	public void setFirstRun(boolean firstRun) {
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putBoolean(PREF_IS_FIRST_RUN, firstRun);
		editor.commit();
	}

	public boolean isFirstTimeNoteDisplayed() {
		return mDefaultSharedPreference.getBoolean(APP_FIRST_TIME_NOTE_DISPLAYED_KEY, false);
	}

	public void setFirstTimeNoteDisplayed(boolean displayed) {
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putBoolean(APP_FIRST_TIME_NOTE_DISPLAYED_KEY, displayed);
		editor.commit();
	}

	public boolean isTermAccepted() {
		return mDefaultSharedPreference.getBoolean(TERMS_ACCEPTED_KEY, false);
	}

	public void setTermsAccepted(boolean accepted) {
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putBoolean(TERMS_ACCEPTED_KEY, accepted);
		editor.commit();
	}

	public boolean favouritePreviouslyAdded() {
		return mDefaultSharedPreference.getBoolean(FAVOURITE_PREVIOUSLY_ADDED, false);
	}

	public void setFavouritePreviouslyAdded(boolean added) {
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putBoolean(FAVOURITE_PREVIOUSLY_ADDED, added);
		editor.commit();
	}

	/**
	 * The id is appended without a check, so adding the same submenu twice stores its id twice.
	 * removeFavourite then drops only the first copy, because List.remove removes one occurrence.
	 */
	public void addFavourite(MachineSubMenu submenu) {
		List<String> favouriteIdentifiers = getFavoriteIdentifiers();
		favouriteIdentifiers.add(submenu.getId());
		saveFavourites(favouriteIdentifiers);
	}

	public void removeFavourite(MachineSubMenu submenu) {
		List<String> favouriteIdentifiers = getFavoriteIdentifiers();
		favouriteIdentifiers.remove(submenu.getId());
		saveFavourites(favouriteIdentifiers);
	}

	public void saveFavourites(List<String> favourites) {
		// Gson writes the list as a JSON array of id strings, for example ["12","40"], which
		// getFavoriteIdentifiers parses back.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putString(FAVOURITES_KEY, gson.toJson(favourites));
		editor.commit();
	}

	public List<String> getFavoriteIdentifiers() {
		// A missing key yields "[]", so callers get an empty list, not null. Gson builds an
		// ArrayList for a List type, which lets addFavourite and removeFavourite modify the
		// result.
		String storedItems = mDefaultSharedPreference.getString(FAVOURITES_KEY, "[]");
		Gson gson = new Gson();
		Type listType = new TypeToken<List<String>>() {
		}.getType();
		return gson.fromJson(storedItems, listType);
	}

	public List<MachineSubMenu> getFavourites() {
		List<String> favouriteIdentifiers = getFavoriteIdentifiers();

		List<MachineSubMenu> favourites = new ArrayList<>();
		// Each stored id is compared with every submenu item's getId, so the result follows the
		// stored order. Ids with no matching item are dropped, and an id shared by several items
		// adds each of them.
		List<MachineSubMenu> allSubmenuItems = MenuModel.getInstance().getAllSubmenuItems();
		for (String id : favouriteIdentifiers) {
			for (MachineSubMenu current : allSubmenuItems) {
				if (current.getId().equals(id)) {
					favourites.add(current);
				}
			}
		}
		return favourites;
	}

	/**
	 * Reading does not touch SyrezoConstants.metric_mode; only setUnit updates it.
	 */
	public int getUnit() {
		// Defaults to 0 when nothing is stored, the value setUnit treats as metric.
		return mDefaultSharedPreference.getInt("unit", 0);
	}

	public void setUnit(int unit) {
		// metric_mode is true only for unit 0; any other value, such as 1, sets it to false before
		// the value is stored.
		SyrezoConstants.metric_mode = unit == 0;
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putInt("unit", unit);
		editor.commit();
	}

	public int getAngle() {
		// Defaults to 0 when no angle type has been stored.
		return mDefaultSharedPreference.getInt("angle_type", 0);
	}

	public void setAngle(int angle) {
		// Only 0 sets SyrezoConstants.entering_angle to true.
		SyrezoConstants.entering_angle = angle == 0;
		SharedPreferences.Editor editor = mDefaultSharedPreference.edit();
		editor.putInt("angle_type", angle);
		editor.commit();
	}
}
