/*
 * Maps one charging session to an ORMLite table row. A row holds the battery level, temperature
 * and voltage at the start and at the end, the start and end times, and a transaction date.
 * ORMLite reads and fills the fields through their annotations, so the getters and setters serve
 * only application code. Boxed types let each column hold null when a value was not recorded.
 */
package app.fun.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * No tableName is given, so ORMLite names the table after the class, lower-cased.
 */
@DatabaseTable
public class BatteryChargeDetails {
    /**
     * The database assigns this key on insert, so it stays null on a new object until ORMLite
     * creates the row.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    /**
     * One annotation on a two-name declaration applies to both fields, so each name becomes its
     * own column.
     */
    @DatabaseField
    private Integer chargeInitLevel, chargeEndLevel;
    @DatabaseField
    private Double chargeInitTemp, chargeEndTemp;
    @DatabaseField
    private Double chargeInitVoltage, chargeEndVoltage;
    /**
     * DataType.DATE applies to all three Date fields declared on this line: start, end and
     * transaction date.
     */
    @DatabaseField(dataType = DataType.DATE)
    private Date chargeStartTime, chargeEndTime, trxDate;

    public Integer getChargeEndLevel() {
        return chargeEndLevel;
    }

    public Double getChargeEndTemp() {
        return chargeEndTemp;
    }

    public Date getChargeEndTime() {
        return chargeEndTime;
    }

    public Double getChargeEndVoltage() {
        return chargeEndVoltage;
    }

    public Integer getChargeInitLevel() {
        return chargeInitLevel;
    }

    public Double getChargeInitTemp() {
        return chargeInitTemp;
    }

    public Double getChargeInitVoltage() {
        return chargeInitVoltage;
    }

    public Date getChargeStartTime() {
        return chargeStartTime;
    }

    public Long getId() {
        return id;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public void setChargeEndLevel(Integer chargeEndLevel) {
        this.chargeEndLevel = chargeEndLevel;
    }

    public void setChargeEndTemp(Double chargeEndTemp) {
        this.chargeEndTemp = chargeEndTemp;
    }

    public void setChargeEndTime(Date chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }

    public void setChargeEndVoltage(Double chargeEndVoltage) {
        this.chargeEndVoltage = chargeEndVoltage;
    }

    public void setChargeInitLevel(Integer chargeInitLevel) {
        this.chargeInitLevel = chargeInitLevel;
    }

    public void setChargeInitTemp(Double chargeInitTemp) {
        this.chargeInitTemp = chargeInitTemp;
    }

    public void setChargeInitVoltage(Double chargeInitVoltage) {
        this.chargeInitVoltage = chargeInitVoltage;
    }

    public void setChargeStartTime(Date chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }
}
