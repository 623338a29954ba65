/*
 * Preference change handler that shows each new value as the preference's summary. Returning true
 * accepts the change so the preference stores it.
 */
package unnamed;

import android.preference.Preference;

import br.com.lorvidor.lorvidor.menu.Setup;

public final class SetupPreferenceChangeListener
    implements android.preference.Preference.OnPreferenceChangeListener
{
    public SetupPreferenceChangeListener(Setup setup1)
    {
        setup = setup1;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        preference.setSummary(obj.toString());
        return true;
    }

    final Setup setup;
}
