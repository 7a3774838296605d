/*
 * Maps one row of battery history statistics to an ORMLite table: the average, minimum and maximum
 * voltage and temperature, plus a transaction date. Nothing here computes these figures, and the
 * setters store whatever they are given. As in the other tables, the key is generated by the
 * database on insert, and boxed Doubles allow any figure to stay null.
 */
package app.fun.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class BatteryHistAverageValues {
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Double avgVoltage, avgTemp;
    @DatabaseField
    private Double minVoltage, maxVoltage;
    @DatabaseField
    private Double minTemp, maxTemp;
    /**
     * trxDate is the only date column in this table, stored with DataType.DATE like the date
     * columns in BatteryChargeDetails.
     */
    @DatabaseField(dataType = DataType.DATE)
    private Date trxDate;

    public Double getAvgTemp() {
        return avgTemp;
    }

    public Double getAvgVoltage() {
        return avgVoltage;
    }

    public Long getId() {
        return id;
    }

    public Double getMaxTemp() {
        return maxTemp;
    }

    public Double getMaxVoltage() {
        return maxVoltage;
    }

    public Double getMinTemp() {
        return minTemp;
    }

    public Double getMinVoltage() {
        return minVoltage;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public void setAvgTemp(Double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setAvgVoltage(Double avgVoltage) {
        this.avgVoltage = avgVoltage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxTemp(Double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMaxVoltage(Double maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setMinTemp(Double minTemp) {
        this.minTemp = minTemp;
    }

    public void setMinVoltage(Double minVoltage) {
        this.minVoltage = minVoltage;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }
}
