// Stand-in for androidx.savedstate.SavedStateRegistry: a static map of state providers.
package savedstate;

import java.util.HashMap;

public final class StateRegistry {
    private static final HashMap<String, Object> providers = new HashMap<>();

    public static void registerProvider(String key, Object provider) {
        // A repeated key replaces the old provider here, while SavedStateRegistry throws.
        providers.put(key, provider);
    }
}
