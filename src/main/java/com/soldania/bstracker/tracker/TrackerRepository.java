/*
 * Stores and reads locally kept trackers through content-resolver helpers, tied to the user whose
 * phone number sits in the data preferences. A tracker is one ProblemReport row plus one
 * TrackerHistoryDetail row per form field, linked by the report id. Creation writes the report
 * first and the details after, and deletion removes the details before the report. isActiveTracker
 * classifies a tracker by a status pair.
 */
package com.soldania.bstracker.tracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.soldania.bstracker.IdNamePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import unnamed.ProblemReport;
import unnamed.ProblemReportOps;
import unnamed.TrackerHistoryDetail;
import unnamed.TrackerHistoryDetailOps;
import unnamed.StorageUtils;

/**
 * 事件管理的逻辑控制器。实现事件本地存储的创建、查询、删除，以及事件的状态逻辑处理。
 */
public class TrackerRepository {
    private final static String logTag = TrackerRepository.class.getSimpleName();

    /**
     * 统计本地已存储的事件数目。
     * 
     * @param context 应用上下文。
     * @return 事件数目。
     */
    public static int countTrackers(Context context) {

        // The user is the phoneNum value in the private data preferences; if it is absent, null is
        // passed as the user name.
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String userName = sp.getString("phoneNum", null);

        return ProblemReportOps.countProblemReports(context.getContentResolver(), userName, false);
    }

    /**
     * 将事件数据创建到本地存储中。
     * @param context 应用上下文。
     * @param intent 携带事件类型的Intent。
     * @param coordinate 事件定位坐标。
     * @param trackerLocation 事件位置。
     * @param trackerInfo 事件的字段信息。
     * @return 创建的事件，失败时为null。
     */
    public static final ProblemReport createTracker(Context context, Intent intent, String coordinate, String trackerLocation, TreeMap<String, IdNamePair> trackerInfo) {
        // The report object is filled before the insert; the id returned by the insert is set on
        // it only at the end, after every detail row is written.
        ProblemReport report = new ProblemReport();

        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String userName = sp.getString("phoneNum", null);
        String password = sp.getString("password", null);
        report.setCoordinate(coordinate);
        int reportId = 0;
        try {
            report.setUserName(userName);
            report.setPassword(password);
            report.setCreateTime(StorageUtils.getDateTimeString());
            report.setProblemType(intent.getStringExtra("ProblemType"));
            report.setLocation(trackerLocation);
            // The report row must be written before the details because each detail row stores
            // this id as its tracker id.
            reportId = ProblemReportOps.insertProblemReport(context.getContentResolver(), report);

            // Missing standard fields are added to the caller's map, which is changed in place:
            // form types 5, 7, 4 and 8 for create time, problem type, location and coordinate.
            if (!trackerInfo.containsKey("CreateTime")) {
                trackerInfo.put("CreateTime", new IdNamePair(5, StorageUtils.getDateTimeString()));
            }

            if (!trackerInfo.containsKey("ProblemType")) {
                trackerInfo.put("ProblemType", new IdNamePair(7, intent.getStringExtra("ProblemType")));
            }

            if (!trackerInfo.containsKey("TrackerLocation")) {
                trackerInfo.put("TrackerLocation", new IdNamePair(4, trackerLocation));
            }
            if (!trackerInfo.containsKey("Coordinate")) {
                trackerInfo.put("Coordinate", new IdNamePair(8, coordinate));
            }

            // TreeMap values come out in key order, so with only the four defaults the details are
            // inserted as Coordinate, CreateTime, ProblemType, TrackerLocation; each pair becomes
            // one row with its name as content and its id as form type.
            for (IdNamePair nvp : trackerInfo.values()) {
                TrackerHistoryDetail detail = new TrackerHistoryDetail();
                detail.setContent(nvp.getName());
                detail.setFormType(nvp.getId());
                detail.setTrackerId(reportId);
                TrackerHistoryDetailOps.insertTrackerHistoryDetail(context.getContentResolver(), detail);
            }
            report.setId(reportId);
        } catch (Exception e) {
           // Any exception, including a null trackerInfo or a null intent, makes the method return
           // null; a report row already stored is deleted with its details.
           if (reportId > 0) {
               deleteTracker(context, reportId);
           }
           report = null;
        }
        return report;
    }

    /**
     * Works like createTracker but takes the type and creation time as arguments instead of
     * reading ProblemType from an intent and the clock; the rollback on failure works the same
     * way.
     */
    public static final ProblemReport createTrackerFromValues(Context context, String trackerType, String createTime,
                                                              String coordinate, String trackerLocation, TreeMap<String, IdNamePair> trackerInfo) {
        ProblemReport report = new ProblemReport();

        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String userName = sp.getString("phoneNum", null);
        String password = sp.getString("password", null);
        report.setCoordinate(coordinate);
        int reportId = 0;
        try {
            report.setUserName(userName);
            report.setPassword(password);
            report.setCreateTime(createTime);
            report.setProblemType(trackerType);
            report.setLocation(trackerLocation);
            reportId = ProblemReportOps.insertProblemReport(context.getContentResolver(), report);

            // The report uses createTime, but a missing CreateTime detail is filled with the
            // current time string, so the two values can differ.
            if (!trackerInfo.containsKey("CreateTime")) {
                trackerInfo.put("CreateTime", new IdNamePair(5, StorageUtils.getDateTimeString()));
            }

            if (!trackerInfo.containsKey("ProblemType")) {
                trackerInfo.put("ProblemType", new IdNamePair(7, trackerType));
            }

            if (!trackerInfo.containsKey("TrackerLocation")) {
                trackerInfo.put("TrackerLocation", new IdNamePair(4, trackerLocation));
            }
            if (!trackerInfo.containsKey("Coordinate")) {
                trackerInfo.put("Coordinate", new IdNamePair(8, coordinate));
            }

            for (IdNamePair nvp : trackerInfo.values()) {
                TrackerHistoryDetail detail = new TrackerHistoryDetail();
                detail.setContent(nvp.getName());
                detail.setFormType(nvp.getId());
                detail.setTrackerId(reportId);
                TrackerHistoryDetailOps.insertTrackerHistoryDetail(context.getContentResolver(), detail);
            }
            report.setId(reportId);
        } catch (Exception e) {
            // As in createTracker, any exception returns null and removes a stored report together
            // with its details.
            if (reportId > 0) {
                deleteTracker(context, reportId);
            }
            report = null;
        }
        return report;
    }

    /**
     * 获取当前用户存储的事件。
     * @param context 应用上下文。
     * @param uploaded 是否已上传至服务器事件。
     * @return 满足条件的所有事件信息列表。
     */
    public static final ArrayList loadTrackers(Context context, boolean uploaded) {
        // The list holds whatever ProblemReportOps returns for the phoneNum user and the uploaded
        // flag, as a raw ArrayList.
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String userName = sp.getString("phoneNum", null);
        return ProblemReportOps.queryProblemReports(context.getContentResolver(), userName, uploaded);
    }

    /**
     * 删除指定的事件。
     * @param context 应用上下文。
     * @param trackerId 要删除的事件ID。
     */
    public static final void deleteTracker(Context context, int trackerId) {
        // Details go first, then the report row, the reverse of creation order; the rollback in
        // both create methods uses this method.
        TrackerHistoryDetailOps.deleteTrackerHistoryDetails(context.getContentResolver(), trackerId);
        ProblemReportOps.deleteProblemReport(context.getContentResolver(), trackerId);
    }

    /**
     * 判断当前事件是否是未完成的。
     * @param trackerInfo 事件的当前状态。
     * @return true表示事件还未结束，false表示事件已经完成。
     */
    public static final boolean isActiveTracker(Collection trackerInfo) {
        boolean isActive = false;
        // Null gives false here; an empty collection also gives false, since no pair is read
        // below.
        if (trackerInfo == null) {
            return false;
        }
        Iterator iter = trackerInfo.iterator();
        // Only the first element is read: a first pair with id 4 gives true, while 3, 5 or any id
        // other than 0, 1, 2 and 4 gives false.
        if (iter.hasNext()) {
            IdNamePair pair = (IdNamePair) iter.next();
            switch (pair.getId()) {
                case 0:
                    isActive = true;
                    break;
                case 1:
                    isActive = true;
                    break;
                case 2:
                    isActive = true;
                    break;
                case 4:
                    isActive = true;
                    break;
                case 3:
                    break;
                case 5:
                    break;
            }
        }
        return isActive;
    }
}
