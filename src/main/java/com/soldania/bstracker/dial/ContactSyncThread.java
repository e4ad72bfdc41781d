/*
 * Fetches a group's user list from the server on a background thread. When the response's "data"
 * array is non-empty, it calls ContactOps.deleteAllContacts and then inserts one contact per
 * entry. Afterwards it posts a ContactRefreshTask so the list reloads on the UI thread. Any
 * exception is only logged, and in that case no refresh is posted.
 */
package com.soldania.bstracker.dial;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ContactOps;
import unnamed.HttpUtils;
import unnamed.JsonUtils;
import unnamed.QueryParams;
import unnamed.StorageUtils;

class ContactSyncThread extends Thread {
    final SyncClickListener parent;

    ContactSyncThread(SyncClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
	public void run() {
		try {
			QueryParams queryParams = new QueryParams();
			queryParams.setModule("User");
			queryParams.setMethod("GroupUserSelect");
			queryParams.put("detail", "true");
			queryParams.put("id", "104");
			String uri = StorageUtils.buildLoginUrl(parent.activity.getBaseContext());
			uri += queryParams.buildQueryString();
			String text = HttpUtils.getWithParams(uri, null);
			Log.d("QuickDial", text);
			// If "data" is missing or empty, the stored contacts are left as they are, but the
			// refresh is still posted.
			JSONArray array = JsonUtils.toJsonObject(text).optJSONArray("data");
			if (array != null && array.length() > 0) {
				// 删除所有的用户信息
				ContactOps.deleteAllContacts(parent.activity.getContentResolver());
				// 写入新的用户信息到通信录
				for (int i=0; i<array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					String name = object.optString("name");
					// An entry without employeeId is stored with id 999.
					int id = object.optInt("employeeId", 999);
					String mobile = object.optString("mobilePhone");
					String dept = object.optString("department");
					// For example, "Sales-East" stores "East" and "Sales" stores "Sales", while a
					// lone "-" splits into an empty array and stores "".
					String []parts = dept.split("-");
					String title = object.optString("title");
					if (parts.length >= 2) {
						ContactOps.insertContact(parent.activity.getContentResolver(), name, "", mobile, parts[1], title, null, id);
					} else if (parts.length == 1) {
						ContactOps.insertContact(parent.activity.getContentResolver(), name, "", mobile, parts[0], title, null, id);
					} else {
						ContactOps.insertContact(parent.activity.getContentResolver(), name, "", mobile, "", title, null, id);
					}
				}
			}
			parent.activity.handler.post(new ContactRefreshTask(this));
		} catch (Exception e) {
			Log.d("QuickDial", e.getMessage(), e);
		} finally {
			Thread.currentThread().interrupt();
		}
	}
}
