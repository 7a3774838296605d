/*
 * Opens the app's SQLite file through ORMLite, creates the three model tables on first open, and
 * hands out DAOs for the two tables the rest of the code queries.
 */
package app.fun.batteryutility.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.fun.model.BatteryChargeDetails;
import app.fun.model.BatteryDailyStatusDetails;
import app.fun.model.BatteryHistAverageValues;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database. Each table is named after its model class, which the raw SQL in
 * CommonUtil and the power tasks relies on.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "batteryutility.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, and onUpgrade
     * currently changes nothing.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // IfNotExists keeps a repeated call from failing on a table that already exists.
            TableUtils.createTableIfNotExists(connectionSource, BatteryChargeDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, BatteryDailyStatusDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, BatteryHistAverageValues.class);
        } catch (SQLException e) {
            // The exception is logged and swallowed; tables after the failing one are not created.
            Log.e(TAG, "onCreate() error", e);
            Crashlytics.logException(new Exception(TAG + "onCreate() error", e));
        }
    }

    /**
     * Version 1 is the only schema, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<BatteryChargeDetails, Integer> getBatteryChargeDetailsDao() throws SQLException {
        // getDao builds the DAO for the class and throws SQLException if it cannot, which callers
        // must handle.
        return getDao(BatteryChargeDetails.class);
    }

    public Dao<BatteryDailyStatusDetails, Integer> getBatteryDailyStatusDetailsDao() throws SQLException {
        return getDao(BatteryDailyStatusDetails.class);
    }
}
