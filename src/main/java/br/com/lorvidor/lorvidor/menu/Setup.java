/*
 * Loads the settings screen from R.xml.preferences. For the scanner, ip and porta keys it puts the
 * stored value into each preference's summary and attaches a SetupPreferenceChangeListener built
 * with this activity.
 */
package br.com.lorvidor.lorvidor.menu;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import br.com.lorvidor.lorvidor.R;

import unnamed.SetupPreferenceChangeListener;

/**
 * Settings: the barcode scanner and the server address. Each preference shows its value as summary.
 */
public class Setup extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// Each key must exist in the preferences XML, or findPreference returns null and the next
		// line throws.
		for (String chave : new String[] { "scanner", "ip", "porta" }) {
			Preference preferencia = findPreference(chave);
			preferencia.setSummary(getPreferenceManager().getSharedPreferences().getString(chave, null));
			preferencia.setOnPreferenceChangeListener(new SetupPreferenceChangeListener(this));
		}
	}
}
