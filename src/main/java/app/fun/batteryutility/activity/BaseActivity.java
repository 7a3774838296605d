/*
 * Gives every subclass its own PreferenceHelper and BatteryHistoryDao, created along with each
 * activity instance.
 */
package app.fun.batteryutility.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.fun.batteryutility.database.BatteryHistoryDao;
import app.fun.batteryutility.util.PreferenceHelper;

/**
 * Base for the app's activities. It holds the preference helper and the charge history reader.
 */
public class BaseActivity extends AppCompatActivity {
    protected PreferenceHelper utilityHelper = new PreferenceHelper();
    protected BatteryHistoryDao batteryDao = new BatteryHistoryDao();
}
