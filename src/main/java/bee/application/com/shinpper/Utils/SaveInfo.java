/*
 * Declares the stored login account, password, history and check flag. Its @Commit, @Default and
 * @Clear annotations match the commit writes, default values and clear in SaveInfo$$Preferences.
 */
package bee.application.com.shinpper.Utils;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Commit;
import com.baoyz.treasure.Default;
import com.baoyz.treasure.Preferences;

@Preferences
public interface SaveInfo {
    @Commit
    void setUserAccount(String account);
    @Commit
    void setUserPsw(String pwd);
    @Commit
    void setHistory(String history);
    @Default("")
    String getUserAccount();
    @Default("")
    String getUserPsw();
    @Default("")
    String getHistory();
    @Default("false")
    boolean getCheck();
    void setCheck(boolean check);
    @Clear
    void clear();
}
