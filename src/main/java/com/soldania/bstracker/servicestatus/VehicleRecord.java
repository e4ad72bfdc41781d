/*
 * Mutable record for one vehicle row on the line detail screen. LineDetailLoadThread fills it
 * through its setters from one vehicleRecord JSON object, and VehicleListAdapter reads it back
 * through the getters to render plate, driver, trip counts and mileages. Total mileage is not
 * stored; the adapter adds the two mileage fields.
 */
package com.soldania.bstracker.servicestatus;

/**
 * 车辆记录(在 ServiceLineDetailActivity 类中使用)
 *
 */
public class VehicleRecord {

    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 驾驶员名称
     */
    private String driverName;

    /**
     * 实车次
     */
    private int actualTimes;

    /**
     * 满载车次
     */
    private int fullTimes;

    /**
     * 计划车次
     */
    private int planTimes;

    /**
     * 营运里程
     */
    private double serviceMileage;

    /**
     * 非营运里程
     */
    private double unServiceMileage;

    public String getVehicleNo() {
        return vehicleNo;
    }

    /**
     * Set from serviceMileage with 0.0 given as the JSON fallback; the unServiceMileage setter
     * below works the same way.
     */
    public void setServiceMileage(double serviceMileage) {
        this.serviceMileage = serviceMileage;
    }

    public void setActualTimes(int actualTimes) {
        this.actualTimes = actualTimes;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setUnServiceMileage(double unServiceMileage) {
        this.unServiceMileage = unServiceMileage;
    }

    public void setFullTimes(int fullTimes) {
        this.fullTimes = fullTimes;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getActualTimes() {
        return actualTimes;
    }

    /**
     * planTimes is the value shown after the slash in the trip text.
     */
    public void setPlanTimes(int planTimes) {
        this.planTimes = planTimes;
    }

    public int getPlanTimes() {
        return planTimes;
    }

    public double getServiceMileage() {
        return serviceMileage;
    }

    public double getUnServiceMileage() {
        return unServiceMileage;
    }
}
