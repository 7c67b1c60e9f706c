package add.Native.com.admodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AddShow {

    private String imei = "";
    private ProgressDialog progressDialog;

    private static String digestHex(String str) {
        String hexDigest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(str.getBytes());
            byte[] digests = md.digest();

            StringBuilder sb = new StringBuilder();
            for (byte digest : digests) {
                String digestHex = Integer.toHexString(0xFF & digest);
                while (digestHex.length() < 2) {
                    digestHex = "0" + digestHex;
                }
                sb.append(digestHex);
            }
            hexDigest = sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            hexDigest = "";
        }
        return hexDigest;
    }

    private void postWithoutParams(final Context context, final ErrorListner listener, int requestCode, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), requestCode);
        RequestParams requestParams = new RequestParams();
        callFinal(context, listener, addListner.decrypted, requestParams, b);
    }

    private void postRegistration(final Context context, final ErrorListner listener, final int requestCode, final String sEmail, final String sName, final String sUserName, final String sPassword,
                                  final String sMobileNumber, final String sExtraValue, final String sGender, final String sCountry, final String sOccupation, final File sphoto, final String sGcmToken) {
        String userAgent = System.getProperty("http.agent");
        progressDialog = new ProgressDialog(context);
        AsyncHttpClient client = new AsyncHttpClient();
        String nonce = getDeviceInfoOrNonce(context, true);
        client.addHeader("nonce", nonce);
        client.setTimeout(60000);
        AddListner addListner = new AddListner(context.getPackageName(), requestCode);
        String url = addListner.decrypted;
        RequestParams params = new RequestParams();
        params.put("email", sEmail);
        params.put("password", sPassword);
        params.put("device_token", sGcmToken);
        if (requestCode == 1298) {
            params.put("name", sName);
            params.put("username", sUserName);
            params.put("phone_number", sMobileNumber);
            params.put("", sExtraValue);
            params.put("gender", sGender);
            params.put("country", sCountry);
            params.put("occupation", sOccupation);
            if (sphoto != null && sphoto.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(sphoto.getAbsolutePath(), options);
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] data = bos.toByteArray();
                    params.put("file", new ByteArrayInputStream(data), System.currentTimeMillis() + ".png");
                }
            }
        }
        String deviceInfo = getDeviceInfoOrNonce(context, false);
        params.put("device_info", deviceInfo);
        Log.d("msg", "Url : " + url);
        client.setUserAgent(userAgent);
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (requestCode == 1298) {
                    try {
                        String s = new String(responseBody, "UTF-8");
                        JSONObject object = new JSONObject(s);
                        String keyString = "crypto";
                        if (object.getString("status").equals("1")) {
                            SecurePreferences.savePreferences(context, keyString, object.getString("access_token"));
                        } else {
                            Toast.makeText(context, object.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                        listener.onLoaded(new String(responseBody, "UTF-8"));
                    } catch (Exception e) {
                        listener.onFailed(e.getMessage());
                    }
                } else if (requestCode == 1398) {
                    try {
                        String sResponse = new String(responseBody, "UTF-8");
                        JSONObject object = new JSONObject(sResponse);
                        String keyString = "crypto";
                        if (object.getString("status").equals("1")) {
                            SecurePreferences.savePreferences(context, keyString, object.getString("access_token"));
                        } else {
                            Toast.makeText(context, object.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                        listener.onLoaded(new String(responseBody, "UTF-8"));
                    } catch (Exception e) {
                        listener.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onFailed(error.getMessage());
            }
        });
    }

    private void postWithPage(final Context context, final ErrorListner listener, int requestCode, String page, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), requestCode);
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        callFinal(context, listener, addListner.decrypted, requestParams, b);
    }

    public void addCoins(final Context context, final ErrorListner listener, String type, String coins, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 1498);
        String url = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("amount", coins);
        callFinal(context, listener, url, requestParams, b);
    }

    public void addPaymentRequest(final Context context, final ErrorListner listener, String amount, String email, String method, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2398);
        String sUrl = addListner.decrypted;

        RequestParams requestParams = new RequestParams();
        requestParams.put("amount", amount);
        requestParams.put("email", email);
        requestParams.put("method", method);
        callFinal(context, listener, sUrl, requestParams, b);
    }

    public void addRefferal(final Context context, final ErrorListner listener, String token, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2798);
        String sUrl = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        requestParams.put("refer_by", token);
        callFinal(context, listener, sUrl, requestParams, b);
    }

    public void callFinal(final Context context, final ErrorListner listener,
                          String sUrl, RequestParams params, boolean b) {
        String userAgent = System.getProperty("http.agent");
        String deviceInfo = getDeviceInfoOrNonce(context, false);
        params.put("device_info", deviceInfo);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        String keyString = "crypto";
        httpClient.addHeader("token", SecurePreferences.getStringPreference(context, keyString));
        httpClient.addHeader("Cache-Control", "no-cache");
        httpClient.setTimeout(60000);
        httpClient.setUserAgent(userAgent);
        String nonce = getDeviceInfoOrNonce(context, true);
        httpClient.addHeader("nonce", nonce);
        Log.d("msg", "Url : " + sUrl);
        Log.d("msg", "nonce : " + nonce);
        httpClient.post(sUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String sResponse = new String(responseBody, "UTF-8");
                    Log.d("msg", "CallFinal Response : " + sResponse);
                    listener.onLoaded(sResponse);
                } catch (Exception e) {
                    listener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onFailed(error.getMessage());
            }
        });
    }

    public void callFinalGet(final Context context, final ErrorListner listener,
                             String sUrl, RequestParams params, boolean b) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(60000);
        Log.d("msg", "Url : " + sUrl + "\n" + "Params : " + params.toString());
        httpClient.get(sUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String sResponse = new String(responseBody, "UTF-8");
                    Log.d("msg", "CallFinal Response : " + sResponse);
                    listener.onLoaded(sResponse);
                } catch (Exception e) {
                    listener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onFailed(error.getMessage());
            }
        });
    }

    public void changePassword(final Context context, final ErrorListner listener, String old_password, String new_password, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2498);
        String sUrl = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        requestParams.put("old_password", old_password);
        requestParams.put("new_password", new_password);
        callFinal(context, listener, sUrl, requestParams, b);
    }

    public void dailyCheckIn(final Context context, final ErrorListner listener, boolean b) {
        postWithoutParams(context, listener, 1598, b);
    }

    public void dissmissDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            progressDialog = null;
        }
    }


    public void editProfile(final Context context, final ErrorListner listener,
                            String name, String username, String email, String password, String mobile, String extraValue,
                            String gender, String country, String occupation, File photo, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2898);
        String sUrl = addListner.decrypted;

        RequestParams requestParams = new RequestParams();
        requestParams.put("name", name);
        requestParams.put("username", username);
        requestParams.put("email", email);
        requestParams.put("password", password);
        requestParams.put("phone_number", mobile);
        requestParams.put("", extraValue);
        requestParams.put("gender", gender);
        requestParams.put("country", country);
        requestParams.put("occupation", occupation);

        if (photo != null && photo.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), options);
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] data = bos.toByteArray();
                requestParams.put("file", new ByteArrayInputStream(data), System.currentTimeMillis() + ".png");
            }
        }
        callFinal(context, listener, sUrl, requestParams, b);
    }

    public void forgotPassword(final Context context, final ErrorListner listener, String email, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2598);
        String sUrl = addListner.decrypted;
        RequestParams params = new RequestParams();
        params.put("email", email);
        callFinal(context, listener, sUrl, params, b);
    }

    public void getCoinHistory(Context context, ErrorListner listener, String page, boolean b) {
        postWithPage(context, listener, 1698, page, b);
    }

    public void getContestDetail(Context context, ErrorListner listener, boolean b) {
        postWithoutParams(context, listener, 1898, b);
    }

    public void getContestHistory(Context context, ErrorListner listener, String page, boolean b) {
        postWithPage(context, listener, 2298, page, b);
    }

    // Returns a hex digest of the device fields as nonce, otherwise the encrypted device info.
    public String getDeviceInfoOrNonce(Context context, boolean isNonceOrBody) {
        if (Ids.udid.equals(""))
            Ids.udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String deviceType = "android";
        String deviceName = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String serialNumber = Build.SERIAL;
        try {
            TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = mngr.getDeviceId();
        } catch (Exception e) {
            imei = "";
        }
        String appVersion = "2.4.4";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        if (deviceName == null || deviceName.equals("")) {
            deviceName = "unknown";
        }
        if (deviceModel == null || deviceModel.equals("")) {
            deviceModel = "unknown";
        }
        if (appVersion == null || appVersion.equals("")) {
            appVersion = "unknown";
        }
        if (serialNumber == null || serialNumber.equals("")) {
            serialNumber = "unknown";
        }
        String result = "";
        if (isNonceOrBody) {
            String source = deviceType + deviceName + deviceModel + imei + serialNumber + appVersion + Ids.udid;
            try {
                result = digestHex(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String source = "device_type=android||device_name=" + deviceName + "||device_model=" + deviceModel + "||imei=" + imei
                    + "||serial_number=" + serialNumber + "||app_version=" + appVersion + "||udid=" + Ids.udid;
            MCrypt mCrypt = new MCrypt();
            try {
                result = MCrypt.bytesToHex(mCrypt.encrypt(source));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void getNotifications(Context context, ErrorListner listener, String id, String page, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 3398);
        RequestParams requestParams = new RequestParams();
        String url = addListner.decrypted;
        requestParams.put("user_id", id);
        requestParams.put("page", page);
        callFinalGet(context, listener, url, requestParams, b);
    }

    public void getOffers(Context context, ErrorListner listener, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 3298);
        String url = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        callFinal(context, listener, url, requestParams, b);
    }


    public void getPaymentRequest(Context context, ErrorListner listener, boolean b) {
        postWithoutParams(context, listener, 2098, b);
    }

    public void getReferrals(Context context, ErrorListner listener, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 3198);
        String url = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        callFinal(context, listener, url, requestParams, b);
    }

    public void getTotalCoins(Context context, ErrorListner listener, boolean b) {
        postWithoutParams(context, listener, 1798, b);
    }

    public void getUserDetail(Context context, ErrorListner listener, boolean b) {
        postWithoutParams(context, listener, 1998, b);
    }

    public void participating(Context context, ErrorListner listener, String id, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2198);
        String sUrl = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        requestParams.put("contest_id", id);
        callFinal(context, listener, sUrl, requestParams, b);
    }


    public void registerUser(final Context context, final ErrorListner listener, String email, String name, String username, String password, String mobile,
                             String extraValue, String gender, String country, String occupation, File photo, String sGcmToken, boolean b) {
        postRegistration(context, listener, 1298, email, name, username, password, mobile, extraValue, gender, country, occupation, photo, sGcmToken);
    }

    public void loginUser(final Context context, final ErrorListner listener, String email, String name, String username, String password, String mobile,
                          String extraValue, String gender, String country, String occupation, String sGcmToken, boolean b) {
        postRegistration(context, listener, 1398, email, name, username, password, mobile, extraValue, gender, country, occupation, null, sGcmToken);
    }

    public void signOut(final Context context, final ErrorListner listener, boolean b) {
        AddListner addListner = new AddListner(context.getPackageName(), 2698);
        String url = addListner.decrypted;
        RequestParams requestParams = new RequestParams();
        callFinal(context, listener, url, requestParams, b);
    }

    public void startDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.setMessage("Please Wait");
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
