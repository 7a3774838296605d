/*
 * Maps a single battery reading (level, temperature and voltage, with a transaction date) to an
 * ORMLite table whose key the database generates on insert. Getters and setters only store and
 * return values.
 */
package app.fun.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class BatteryDailyStatusDetails {
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Integer batteryLevel;
    @DatabaseField
    private Double temp, voltage;
    /**
     * No dataType is given here, unlike the Date fields in the other two tables, so ORMLite picks
     * the column type from the java.util.Date field type.
     */
    @DatabaseField
    private Date trxDate;

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Long getId() {
        return id;
    }

    public Double getTemp() {
        return temp;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }
}
