/*
 * Handles the install-referrer broadcast by storing the referrer string and, while a marker file
 * is absent, binding the device and building a short Base64 nonce from device and package details.
 * The storage field is shared: onReceive and savefile each pick it, and readfile relies on
 * savefile having set it first. savefile creates the dir_document directory and writes the user id
 * and device serial into the marker file, or defers to readfile when the directory already exists.
 * readfile decodes that file and shows a toast when it is missing, empty or does not match. A null
 * or empty referrer opens alertdialog_fragment_referer.
 */
package com.eldavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.widget.Toast;

import com.app.cash.panda.R;
import add.Native.com.admodule.SecurePreferences;
import com.quanoDex.alertdialog_fragment_referer;
import com.loopj.android.http.Base64;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static final String TAG = "InstallReferrerReceiver";
    /**
     * Static, so it holds the last received referrer across instances; every broadcast overwrites
     * it, with null when the extra is missing.
     */
    public static String referrer;

    Storage storage = null;
    String nonce_encode;
    SharedPreferences sharedpreferences;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Get referrer code from intent
        referrer = intent.getStringExtra("referrer");
        // Saved before the marker-file check, so it is recorded on every broadcast, not only the
        // first.
        SecurePreferences.savePreferences(context,"reffral_code",referrer);

        // External storage is used when writable, otherwise internal; savefile makes the same
        // choice so both look in the same place.
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = SimpleStorage.getExternalStorage();    // need EXTERNAL PERMISSION
        } else {
            storage = SimpleStorage.getInternalStorage(context);
        }
        // This directory and file name must match those used in savefile and readfile, or the
        // check never sees the written file.
        boolean isExists = storage.isFileExist(context.getString(R.string.dir_document), "/jkm114vfhn4vid.jkl");
        if(isExists == false){
            // The CheckFirstTimeRefer flag is set only after savefile returns, so savefile runs at
            // most once while that preference survives.
            if(SecurePreferences.getBooleanPreference(context,"CheckFirstTimeRefer") == false){
                savefile(context);
                SecurePreferences.savePreferences(context,"CheckFirstTimeRefer",true);
            }

            manufacturer = Build.MANUFACTURER;
            model = Build.MODEL;
            serial = Build.SERIAL;
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        context.getPackageName(), 0);
                String packageName = info.packageName;
                int versionCode = info.versionCode;
                versionName = info.versionName;
                // Because this sits in the same try block, a failure here also sends control to
                // the catch, which overwrites a versionName that was already read.
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
            } catch (Exception ex) {
                versionName = "2.0.4";
            }
            int min = 0;
            int random = 0;
            String device_type = "android";
            Random r = new Random();
            // Gives 0, 1 or 2: the character index taken from each string below.
            random = r.nextInt(3) + min;

            // Null or empty values become "unknown", so every string has at least one character
            // for the fallback substring.
            if(manufacturer == null || manufacturer.equals("")){
                manufacturer = "unknown";
            }
            if(model == null || model.equals("")){
                model = "unknown";
            }
            if(versionName == null || versionName.equals("")){
                versionName = "unknown";
            }
            if(serial == null || serial.equals("")){
                serial = "unknown";
            }

            // Example: random 1 with "Google", "Pixel", "ABC", "1.0" and "android" takes "o", "i",
            // "B", "." and "n".
            try {
                manufacturer_randome = manufacturer.substring(random, random+1);
                model_random = model.substring(random, random+1);
                serial_random = serial.substring(random, random+1);
                versionName_random = versionName.substring(random, random+1);
                devicetype_random = device_type.substring(random, random+1);
            }catch (Exception ex){
                // Reached when a value is shorter than random+1, such as model "X1" with random 2;
                // it restarts with index 0, which the checks above keep in range.
                random = 0;
                manufacturer_randome = manufacturer.substring(random, 1);
                model_random = model.substring(random, 1);
                serial_random = serial.substring(random, 1);
                versionName_random = versionName.substring(random, 1);
                devicetype_random = device_type.substring(random, 1);
            }
            // The digit comes first and then five characters, so the example above gives "1oiB.n".
            String nonce = random+""+manufacturer_randome+""+model_random+""+serial_random+""+versionName_random+""+devicetype_random;

            try {
                byte[] data = nonce.getBytes("UTF-8");
                nonce_encode = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if(referrer == null || referrer.equals("") ){
                Intent i = new Intent(context, alertdialog_fragment_referer.class);
                // The flag is needed because a receiver's context is not an Activity, and Android
                // requires a new task when starting an activity from such a context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("referrer", referrer);
                context.startActivity(i);
            }

        }
    }
    String manufacturer_randome;
    String model_random;
    String serial_random;
    String versionName_random;
    String devicetype_random;
    String manufacturer;
    String model;
    String serial;
    String versionName;
    String ipAddress;

    public void savefile(Context context){
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = SimpleStorage.getExternalStorage();    // need EXTERNAL PERMISSION
        } else {
            storage = SimpleStorage.getInternalStorage(context);
        }
        boolean isExists = storage.isDirectoryExists(context.getString(R.string.dir_document));
        // An existing directory is treated as earlier setup, so the file is checked rather than
        // rewritten.
        if(isExists == true){
            readfile(context);
        }else {
            storage.createDirectory(context.getString(R.string.dir_document));
            String serial = Build.SERIAL;
            try {
                sharedpreferences  = context.getSharedPreferences("pref_user_details", 0);
                String tc = sharedpreferences.getString("UserId","");
                // The file content is "UserId,serial" in Base64; a missing UserId defaults to "",
                // giving ",SERIAL".
                String Combine = Base64.encodeToString((tc + "," + serial).getBytes("UTF-8"), Base64.DEFAULT);
                byte[] data = Base64.decode(Combine, Base64.DEFAULT);
                String utf8 = "";
                try {
                    utf8 = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                boolean value = storage.createFile(context.getString(R.string.dir_document), "/jkm114vfhn4vid.jkl", Combine);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Checks the marker file against the current UserId preference and the device serial, showing
     * a toast on any mismatch.
     */
    public void readfile(Context context){
        boolean files = storage.isFileExist(context.getString(R.string.dir_document), "/jkm114vfhn4vid.jkl");

        if (files == true){
            String rr = storage.readTextFile(context.getString(R.string.dir_document), "/jkm114vfhn4vid.jkl");
            String serial = Build.SERIAL;

            // An empty file counts as blocked.
            if(rr.equals("")){
                Toast.makeText(context,"You Are block !!",Toast.LENGTH_LONG).show();
            }else {
                byte[] data = Base64.decode(rr, Base64.DEFAULT);
                String userTC = null;
                String userSerial = null;
                try {
                    // Splits on the comma: "42,ABC" gives user id "42" and serial "ABC", and
                    // ",ABC" gives an empty id.
                    String[] c = new String(data, "UTF-8").split(",");
                    userTC = c[0];
                    userSerial = c[1];

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sharedpreferences  = context.getSharedPreferences("pref_user_details", 0);
                String tc = sharedpreferences.getString("UserId","");

                // Both parts must match exactly; on a match nothing is shown.
                if(tc.equals(userTC) && serial.equals(userSerial)){
                }else {
                    Toast.makeText(context,"You Are block !!",Toast.LENGTH_LONG).show();
                }
            }
        }else {
            // The directory exists but the file is missing, which also gives a toast.
            Toast.makeText(context,"You are Block",Toast.LENGTH_LONG).show();
        }
    }

}
