/*
 * Static helpers that read and write default SharedPreferences values, convert action lists to and
 * from a JSON array, derive a date-based integer code, format elapsed time with localized unit
 * words, and map command names to device categories. The two JSON methods share the keys type,
 * name, value and date (epoch milliseconds), so the output of one can be parsed back by the other.
 * Every method is static and no instance state is used.
 */
package net.melvono.domospeak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools extends Activity {

	// Recupere une info de conf (Prefs)
	public static String getConf(String name, String byDefault, DomoSpeak domoSpeak) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(domoSpeak);
		return preferences.getString(name, byDefault);
	}
    
	// Recupere une info de conf (Prefs)
	public static Boolean getConf(String name, Boolean byDefault, DomoSpeak domoSpeak) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(domoSpeak);
		return preferences.getBoolean(name, byDefault);
	}
	// Sauve une info de conf (Prefs)
	public static void saveConf(String name, String value, Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putString(name, value);
		// commit writes synchronously, and its returned success flag is ignored.
		editor.commit();
	}
    
    //Convert List of action to JSONArray
    public static JSONArray convertListActionToJSON(ArrayList<Action> listAction) {
        JSONArray result = new JSONArray();
        
        // An empty list yields an empty array.
        if (!listAction.isEmpty()) {
            for (int i = 0; i < listAction.size(); i++) {
                JSONObject thisJSON = new JSONObject();
                // A failed put skips only this action; the rest are still added.
                try {
                    thisJSON.put("type", listAction.get(i).getType());
                    thisJSON.put("name", listAction.get(i).getName());
                    thisJSON.put("value", listAction.get(i).getValue());
                    // Stored as epoch milliseconds so convertJSONToListAction can rebuild the
                    // Date.
                    thisJSON.put("date", listAction.get(i).getDate().getTime());
                    result.put(thisJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return result;
    }
    
    @SuppressLint("UseValueOf")
	public static ArrayList<Action> convertJSONToListAction(String listHistoryAction) {
    	JSONArray listJSON = new JSONArray();
		try {
			// If parsing fails, listJSON stays the empty array and the method returns an empty
			// list.
			listJSON = new JSONArray(listHistoryAction);
		}
		catch (JSONException e1) {
			e1.printStackTrace();
		}
		
        ArrayList<Action> result = new ArrayList<Action>();
     
		// isNull(0) is true for an empty array or a null first element, and either case returns an
		// empty list even if later elements exist.
		if (!listJSON.isNull(0)) {
			for (int i = 0; i < listJSON.length(); i++) {
				JSONObject thisJSON;
				 
				try {
					// Each element is re-parsed from its string form; an element that is not an
					// object, or lacks any of the four keys, throws JSONException and is skipped.
					thisJSON = new JSONObject(listJSON.get(i).toString());
					Action a = new Action(thisJSON.get("type").toString(), thisJSON.get("name").toString());
					a.setValue(thisJSON.get("value").toString());
					
					
					// A non-numeric date raises NumberFormatException, which the JSONException
					// handler below does not catch.
					Long lastUpdate = new Long(thisJSON.get("date").toString());
					a.setDate(new Date(lastUpdate));
					
					result.add(a);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
        
        return result;
    }
	
	//Generate a security code from the current date
	public static int getKeyAppCrypt() {
		GregorianCalendar mCalendar;
		// Monday as first day plus at least four days in the first week gives ISO-style week
		// numbers.
		mCalendar = new GregorianCalendar(Locale.FRANCE);
		mCalendar.setMinimalDaysInFirstWeek(4);

		int weekreal = mCalendar.get(Calendar.WEEK_OF_YEAR);
		int dayofweek = mCalendar.get(Calendar.DAY_OF_WEEK);
		int dayofmonth = mCalendar.get(Calendar.DAY_OF_MONTH);
		int dayofyear = mCalendar.get(Calendar.DAY_OF_YEAR);		
		
		// E.g. week 10, Tuesday (3), day of month 5, day of year 64 gives 11*3*6*64*17 = 215424;
		// the value changes daily and peaks near 75 million, within int range.
		return ((weekreal + 1) * dayofweek) * (dayofmonth + 1) * dayofyear * 17;
	}
	
	
	public static String getDiffTime(Date dateUpdate, Context context) {
		Date now = new Date();
		long nowTime = now.getTime();
		long dateTime = dateUpdate.getTime();
		
		// Whole seconds elapsed, truncated; a future dateUpdate gives a negative count, which
		// lands in the seconds branch.
		int dateDiff = (int) ((nowTime - dateTime) / 1000);
		
		String result = "";
		
		// Only the largest whole unit is reported, truncated: 5400 seconds gives 1 and the
		// singular hour string.
		if (dateDiff < 60) {
			int nbSeconds = dateDiff;
			// Counts of 0 and 1 both use the singular string.
			if (nbSeconds < 2) {
				result = nbSeconds + " " + context.getString(R.string.second);
			}
			else {
				result = nbSeconds + " " + context.getString(R.string.seconds);
			}
		}
		else if (dateDiff < 60*60) {
			int nbMinutes = dateDiff / 60;
			if (nbMinutes < 2) {
				result = nbMinutes + " " + context.getString(R.string.minute);
			}
			else {
				result = nbMinutes + " " + context.getString(R.string.minutes);
			}
		}
		else if (dateDiff < 60*60*24) {
			int nbHours = dateDiff / 60 / 60;
			if (nbHours < 2) {
				result = nbHours + " " + context.getString(R.string.hour);
			}
			else {
				result = nbHours + " " + context.getString(R.string.hours);
			}
		}
		else {
			// E.g. 200000 seconds gives 2 days.
			int nDays = dateDiff / 60 / 60 / 24;
			if (nDays < 2) {
				result = nDays + " " + context.getString(R.string.day);
			}
			else {
				result = nDays + " " + context.getString(R.string.days);
			}
		}
		
		return result;
		
	}
	
	/**
	 * Maps a command name to its device category; any other name is returned unchanged.
	 */
	public static String getTypeDevice(String action) {
		String type = action;
		// Matching is exact and case-sensitive, so "Turn_on" is not mapped.
		switch(action) {
			case "turn_on":
			case "turn_off":
				type = "deviceOnOff";
				break;
			case "up":
			case "down":
			case "stop":
				type = "deviceUpDown";
				break;
			case "temperature":
			case "humidity":
				type = "deviceTempHumidity";
				break;
		}
		return type;
	}
}
