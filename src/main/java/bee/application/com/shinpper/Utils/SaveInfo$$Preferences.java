/*
 * Implements SaveInfo on a private SharedPreferences file, "saveinfo" or "saveinfo_" plus a name.
 * The account, password and history setters write with commit, while setCheck and clear use apply.
 * The getters return an empty string or false for keys never written.
 */
package bee.application.com.shinpper.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

public class SaveInfo$$Preferences implements SaveInfo {

    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;
    private Converter.Factory mConverterFactory;

    public SaveInfo$$Preferences(Context context, Converter.Factory factory){
        mPreferences = context.getSharedPreferences("saveinfo", Context.MODE_PRIVATE);
        mConverterFactory = factory;
    }

    /**
     * Each name maps to its own preferences file, so several stores can be kept apart.
     */
    public SaveInfo$$Preferences(Context context, Converter.Factory factory, String name){
        mConverterFactory = factory;
        mPreferences = context.getSharedPreferences("saveinfo_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public void setUserAccount(String value) {
        // commit writes synchronously, so the value is saved before the method returns.
        mPreferences.edit().putString("useraccount", value).commit();
    }

    @Override
    public void setUserPsw(String value) {
        mPreferences.edit().putString("userpsw", value).commit();
    }

    @Override
    public void setHistory(String value) {
        mPreferences.edit().putString("history", value).commit();
    }

    @Override
    public String getUserAccount() {
        return mPreferences.getString("useraccount", "");
    }

    @Override
    public String getUserPsw() {
        return mPreferences.getString("userpsw", "");
    }

    @Override
    public String getHistory() {
        return mPreferences.getString("history", "");
    }

    @Override
    public boolean getCheck() {
        return mPreferences.getBoolean("check", false);
    }

    @Override
    public void setCheck(boolean check) {
        // apply writes in the background, so the method can return before the flag is saved.
        mPreferences.edit().putBoolean("check",check).apply();
    }

    @Override
    public void clear() {
        // Removes every key in this file, including the check flag, and leaves other preference
        // files untouched.
        mPreferences.edit().clear().apply();
    }
}
