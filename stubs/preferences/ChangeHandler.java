// Stand-in for Preference.OnPreferenceChangeListener: told the newly chosen value.
package preferences;

import java.io.Serializable;

public interface ChangeHandler {
    boolean onPreferenceChange(Serializable newValue);
}
