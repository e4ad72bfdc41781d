/*
 * Fetches one line's detail on a background thread and fills the detail activity's shared vehicles
 * and sepItems lists, which VehicleListAdapter and IntervalListAdapter read directly. The JSON
 * response must have resultCode 1 and a result object, otherwise code 145 is sent. After both
 * lists are rebuilt, code 146 is sent so DetailHandler refreshes the adapters. Any exception while
 * requesting or parsing also ends in 145.
 */
package com.soldania.bstracker.servicestatus;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.StringUtils;

/**
 * 服务信息 - 线路详情 - 加载数据线程
 *
 */
class LineDetailLoadThread extends Thread {
    final ServiceLineDetailActivity activity;
    final String lineCode;

    LineDetailLoadThread(ServiceLineDetailActivity activity, String lineCode) {
        this.activity = activity;
        this.lineCode = lineCode;
    }

    @Override
    public void run() {
        try {
            // When StringUtils.isNumberRoad reports true, every 路 character is removed before the
            // request; otherwise the code is sent unchanged. LineStateThread applies the same
            // rule.
            String jsonText = LineDetailRequest.requestLineDetail(!StringUtils.isNumberRoad(lineCode) ? lineCode : lineCode.replaceAll("路", ""));

            // getInt below throws when resultCode is missing or not numeric, and the catch turns
            // that into 145.
            final JSONObject jObject = JsonUtils.toJsonObject(jsonText);
            // 返回码
            int resultCode = jObject.getInt("resultCode");
            if (resultCode != 1) {
                activity.sendMessageWhat(activity.handler, 145);
                return;
            }

            final JSONObject result = jObject.optJSONObject("result");
            if (result == null) {
                activity.sendMessageWhat(activity.handler, 145);
                return;
            }

            // 车辆
            activity.vehicles.clear();
            // vehicles was cleared just before, so a JSON error part way through leaves only the
            // records read so far, and the catch sends 145 without an adapter refresh.
            final JSONArray vehicleRecord = result.optJSONArray("vehicleRecord");
            if (vehicleRecord != null) {
                for (int i = 0; i < vehicleRecord.length(); i++) {
                    JSONObject item = vehicleRecord.getJSONObject(i);
                    final VehicleRecord record = new VehicleRecord();
                    record.setVehicleNo(JsonUtils.optString(item, "vehicleNo", ""));
                    record.setDriverName(JsonUtils.optString(item, "driverName", ""));
                    record.setActualTimes(JsonUtils.optInt(item, "actualTimes", 0));
                    record.setFullTimes(JsonUtils.optInt(item, "fullTimes", 0));
                    record.setPlanTimes(JsonUtils.optInt(item, "planTimes", 0));
                    record.setServiceMileage(JsonUtils.optDouble(item, "serviceMileage", 0.0));
                    record.setUnServiceMileage(JsonUtils.optDouble(item, "unServiceMileage", 0.0));
                    activity.vehicles.add(record);
                }
            }

            // 长发车间隔
            activity.sepItems.clear();
            final JSONArray longIntervalRecord = result.optJSONArray("longIntervalRecord");
            if (longIntervalRecord != null) {
                // Walking from the last index down stores the records in reverse, so a response
                // listing a, b, c gives sepItems c, b, a.
                for (int i = longIntervalRecord.length() - 1; i >= 0; i--) { // 倒置排序
                    final JSONObject item = longIntervalRecord.getJSONObject(i);
                    final ServiceLineRecord record = new ServiceLineRecord();
                    // ServiceLineRecord's fields carry interval data: lineName holds direct,
                    // company holds station, interval holds the interval and time holds the latest
                    // arrival. IntervalListAdapter reads them back with the same mapping.
                    record.setLineName(JsonUtils.optString(item, "direct"));
                    record.setCompany(JsonUtils.optString(item, "station"));
                    record.setInterval(JsonUtils.optString(item, "interval"));
                    record.setTime(JsonUtils.optString(item, "lastestArrivalTime"));
                    activity.sepItems.add(record);
                }
            }

            // Sent only after both lists are complete, so the adapters redraw once against
            // finished data.
            activity.sendMessageWhat(activity.handler, 146);

        } catch (Exception e) {
            Log.e(ServiceLineDetailActivity.TAG, e.getLocalizedMessage(), e);
            activity.sendMessageWhat(activity.handler, 145);

        } finally {
            Thread.currentThread().interrupt();
        }
    }
}
