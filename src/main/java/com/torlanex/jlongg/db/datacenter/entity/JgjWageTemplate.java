/*
 * Holds the five numbers of a wage template as plain fields with a getter and a setter each.
 * Nothing here computes pay from them.
 */
package com.torlanex.jlongg.db.datacenter.entity;

/**
 * A workmate's wage template: work_hours_to_workday hours make one work day worth
 * work_money_to_workday; overtime_type 1 pays overtime by work day (overtime_hours_to_workday
 * hours make one), any other type by the hour (overtime_hour_money).
 */
public class JgjWageTemplate {
    /**
     * A float, so fractional hours such as 7.5 can be stored.
     */
    private float work_hours_to_workday;
    private double work_money_to_workday;
    /**
     * Defaults to 0 when never set, which falls under the class's rule for any type other than 1,
     * paying overtime by the hour.
     */
    private int overtime_type;
    /**
     * Read under the class's rule only when overtime_type is 1.
     */
    private float overtime_hours_to_workday;
    /**
     * The hourly overtime rate, which the class's rule applies when overtime_type is not 1.
     */
    private double overtime_hour_money;

    public float getWork_hours_to_workday() {
        return work_hours_to_workday;
    }

    public void setWork_hours_to_workday(float work_hours_to_workday) {
        this.work_hours_to_workday = work_hours_to_workday;
    }

    public double getWork_money_to_workday() {
        return work_money_to_workday;
    }

    public void setWork_money_to_workday(double work_money_to_workday) {
        this.work_money_to_workday = work_money_to_workday;
    }

    public int getOvertime_type() {
        return overtime_type;
    }

    public void setOvertime_type(int overtime_type) {
        this.overtime_type = overtime_type;
    }

    public float getOvertime_hours_to_workday() {
        return overtime_hours_to_workday;
    }

    public void setOvertime_hours_to_workday(float overtime_hours_to_workday) {
        this.overtime_hours_to_workday = overtime_hours_to_workday;
    }

    public double getOvertime_hour_money() {
        return overtime_hour_money;
    }

    public void setOvertime_hour_money(double overtime_hour_money) {
        this.overtime_hour_money = overtime_hour_money;
    }
}
