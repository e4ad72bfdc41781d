/*
 * Signs a user in against a remote Control endpoint, stores the result in the private "data"
 * preferences, then hands off to the main menu. onCreate attaches LoginClickListener to the login
 * button, and that listener calls submitLogin with the typed phone number and password. At
 * start-up onCreate also reads the stored state and either calls autoLogin with the saved
 * credentials or goes straight to the menu. Both login paths build the same QueryParams request,
 * send it through HttpUtils on the calling thread and parse the JSON reply. On success they commit
 * phoneNum, password, username, isoauser and the freelogin flag before openMainMenu runs, and
 * isoauser is the key onCreate checks on the next launch.
 */
package com.soldania.bstracker.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.menu.MainMenuActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.QueryParams;

public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Opened in onCreate; autoLogin and submitLogin both read and write it, so neither may run
     * before onCreate has set it.
     */
    private SharedPreferences prefs;
    private EditText phoneInput;
    private EditText passwordInput;

    /**
     * Preference key for a boolean that every successful login sets to true; onCreate skips the
     * form only when it is set and a phone number is still stored.
     */
    private final String freeLoginKey = "freelogin";

    /**
     * Starts the main menu and closes this screen. For the exact account string "operator@demo" it
     * only closes this activity and starts no menu. finish() runs in both cases, so Back never
     * returns to the login form.
     */
    private void openMainMenu(String phoneNum) {
        if(!"operator@demo".equals(phoneNum)) {
            Intent intent = new Intent(this, MainMenuActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void autoLogin() {
        // Reads the credentials committed by the last successful login; each is null if nothing
        // was saved or if a logout removed it.
        String phoneNum = prefs.getString("phoneNum", null);
        String password = prefs.getString("password", null);

        // Missing or empty saved credentials make this method do nothing, which leaves the form on
        // screen for manual entry.
        if ((null == phoneNum) || (null == password) || ("".equals(phoneNum)) || ("".equals(password)))
        {

        }
        else
        {
            QueryParams params = new QueryParams();

            params.setMethod("Login");
            params.setModule("User");
            params.setLanguage("zh_CN");
            params.setUsername(phoneNum);
            params.setPassword(password);

            // The query string carries the method, module, language, username and password; the
            // GET blocks the calling thread until it returns.
            String url = "http://203.0.113.10/MYcubo/Control?" + params.buildQueryString();
            // Starts as an empty string rather than null, so after a thrown exception control
            // still reaches the JSON parse. The parse then throws on the empty text and lands in
            // the JSONException branch.
            String response = "";
            try {
                response = HttpUtils.getWithParams(url, null);
            }
            catch (Exception e) {
                Log.e("Login", e.getMessage(), e);
                Toast.makeText(getBaseContext(), R.string.text_network_not_avaiable, Toast.LENGTH_LONG).show();
            }

            // A null return from HttpUtils is treated the same as a network failure.
            if(response == null) {
                Toast.makeText(getBaseContext(), R.string.text_network_not_avaiable, Toast.LENGTH_LONG).show();
            } else {
                boolean result = false;
                try
                {
                    JSONObject jsonRespnse = new JSONObject(response);
                    // A missing or non-boolean success field counts as a failed login.
                    result = jsonRespnse.optBoolean("success", false);

                    if(result)
                    {
                        String userName = null;
                        // The data object is optional. Without it, username is stored as null and
                        // isoauser stays false.
                        JSONObject userInfo = jsonRespnse.optJSONObject("data");
                        if(userInfo != null) {
                            // optString returns an empty string, not null, when data has no name
                            // field.
                            userName = userInfo.optString("name");
                        }

                        JSONArray groups = userInfo != null ? userInfo.optJSONArray("group") : null;
                        boolean isoauser = false;
                        if(groups != null) {
                            // Checks every group. isoauser becomes true if any entry has id 105;
                            // entries that are not objects are skipped, and an entry without an id
                            // reads as 0.
                            for(int i = 0; i < groups.length(); i ++){
                                JSONObject group = groups.optJSONObject(i);

                                if(group != null) {
                                    int groupId = group.optInt("id", 0);
                                    if(groupId == 105) {

                                        isoauser = true;
                                    }
                                }
                            }
                        }

                        // All five values go through one editor, so a single commit writes them
                        // together. isoauser is stored as the int 1 or 0, the type onCreate tries
                        // first.
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putString("phoneNum", phoneNum);
                        prefsEditor.putString("password", password);
                        prefsEditor.putString("username", userName);
                        prefsEditor.putInt("isoauser", isoauser ? 1 : 0);
                        prefsEditor.putBoolean(freeLoginKey, true);
                        // commit() writes synchronously and reports success. The menu opens only
                        // after the values are persisted; a failed write leaves the user on this
                        // screen with no message.
                        boolean commitResult = prefsEditor.commit();

                        if(commitResult)
                        {
                            openMainMenu(phoneNum);
                        }
                    }
                    else
                    {
                        // The server answered but success was false, meaning the credentials were
                        // rejected.
                        Toast.makeText(this, R.string.text_login_error, Toast.LENGTH_SHORT).show();
                    }
                }
                catch(JSONException e)
                {
                    Log.e("Login", e.getMessage(), e);
                    Toast.makeText(getBaseContext(), R.string.text_network_not_avaiable, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Called by LoginClickListener. It follows the same request, parse and persist steps as
     * autoLogin, but uses the form's contents and reports empty fields with a toast instead of
     * silently returning.
     */
    final void submitLogin() {
        String phoneNum = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();

        if ((null == phoneNum) || (null == password) || ("".equals(phoneNum)) || ("".equals(password)))
        {
            Toast.makeText(this, R.string.text_login_empty, Toast.LENGTH_SHORT).show();
        }
        else
        {
            QueryParams params = new QueryParams();

            params.setMethod("Login");
            params.setModule("User");
            params.setLanguage("zh_CN");
            params.setUsername(phoneNum);
            params.setPassword(password);

            String url = "http://203.0.113.10/MYcubo/Control?" + params.buildQueryString();
            String response = "";
            try {
                response = HttpUtils.getWithParams(url, null);
            }
            catch (Exception e) {
                Log.e("Login", e.getMessage(), e);
                Toast.makeText(getBaseContext(), R.string.text_network_not_avaiable, Toast.LENGTH_LONG).show();
            }

            if(response == null) {
                Toast.makeText(getBaseContext(), R.string.text_network_not_avaiable, Toast.LENGTH_LONG).show();
            } else {
                boolean result = false;
                try
                {
                    JSONObject jsonRespnse = new JSONObject(response);
                    result = jsonRespnse.optBoolean("success", false);

                    if(result)
                    {
                        String userName = null;
                        JSONObject userInfo = jsonRespnse.optJSONObject("data");
                        if(userInfo != null) {
                            userName = userInfo.optString("name");
                        }

                        JSONArray groups = userInfo != null ? userInfo.optJSONArray("group") : null;
                        boolean isoauser = false;
                        if(groups != null) {
                            for(int i = 0; i < groups.length(); i ++){
                                JSONObject group = groups.optJSONObject(i);

                                if(group != null) {
                                    int groupId = group.optInt("id", 0);
                                    if(groupId == 105) {

                                        isoauser = true;
                                    }
                                }
                            }
                        }

                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putString("phoneNum", phoneNum);
                        prefsEditor.putString("password", password);
                        prefsEditor.putString("username", userName);
                        prefsEditor.putInt("isoauser", isoauser ? 1 : 0);
                        prefsEditor.putBoolean(freeLoginKey, true);
                        // As in autoLogin, openMainMenu runs only when this commit succeeds.
                        boolean commitResult = prefsEditor.commit();

                        if(commitResult)
                        {
                            openMainMenu(phoneNum);
                        }
                    }
                    else
                    {
                        Toast.makeText(this, R.string.text_login_error, Toast.LENGTH_SHORT).show();
                    }
                }
                catch(JSONException e)
                {
                    Log.e("Login", e.getMessage(), e);
                    Toast.makeText(getBaseContext(), R.string.text_network_not_avaiable, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Created during field initialisation, before onCreate runs, and attached to the login button
     * in onCreate.
     */
    View.OnClickListener loginClickListener = new LoginClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below can find the inputs and the
        // button.
        setContentView(R.layout.login);

        // The same "data" file that MainMenuActivity reads for the username and partly clears on
        // logout.
        prefs = getSharedPreferences("data", MODE_PRIVATE);

        String phoneNum = prefs.getString("phoneNum", null);

        phoneInput = (EditText)findViewById(R.id.phone_num);
        passwordInput = (EditText)findViewById(R.id.pwd);

        View loginBtn = findViewById(R.id.btnLogin);

        loginBtn.setOnClickListener(loginClickListener);

        boolean freeLogin = prefs.getBoolean(freeLoginKey, false);

        // -1 marks that isoauser has never been written, meaning no successful login has been
        // stored yet.
        int loginStatus = -1;

        try {
            // isoauser may be stored as a boolean instead of an int. In that case getInt throws
            // ClassCastException, and the handler reads the boolean and maps it to 1 or 0.
            loginStatus = prefs.getInt("isoauser", -1);
        } catch(ClassCastException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);

            boolean loginAsOauser = prefs.getBoolean("isoauser", false);

            loginStatus = loginAsOauser ? 1 : 0;
        }

        // With no stored status, try a silent login using the saved credentials. Otherwise skip
        // the form only if freelogin is set and phoneNum remains. Logout removes phoneNum but
        // keeps isoauser, so after a logout neither branch runs and the form stays up.
        if(-1 == loginStatus) {
            autoLogin();
        } else if (freeLogin && phoneNum != null) {
            openMainMenu(phoneNum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
