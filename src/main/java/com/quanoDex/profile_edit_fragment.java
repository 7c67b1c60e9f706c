/*
 * Shows the signed-in user's profile from the "pref_user_details" preferences and, when opened
 * with an "isEdit" argument, lets the user change it. onCreateView binds the views, registers
 * listeners, switches the fields between read-only and editable through viewStatus, fills them
 * through setData, and loads country names from a raw JSON resource for the country picker. A new
 * photo goes through checkRunTimePermission, onRequestPermissionsResult, a choice dialog, then
 * either the gallery plus a crop step or the camera, and ends in onActivityResult. Every photo
 * path leaves a PNG copy in finalFile. Save validates the form, sends it with finalFile through
 * AddShow.editProfile, and on a status of "1" writes the new values back to the preferences.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.Utils.FileUtils;
import com.Utils.RealPathUtil;
import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.custom.Opensans_regular_TextViewCustomSkolaSansMedium;
import com.helper.MyProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class profile_edit_fragment extends Fragment {
    ImageView profile_back_btn;

    private TextView textViewNameHeader;
    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextPassword;
    private TextView textViewMobile;
    private TextView textViewCountry;
    private TextView textViewOccupation;
    private TextView textViewDob;
    private Button buttonCancel;
    private Button buttonSave;
    private LinearLayout layoutUpdate;
    private RadioButton radioButtonMale;
    private RadioButton radioButtonFemale;
    /**
     * Starts as "male", then setData overwrites it from the stored gender and the radio button
     * listeners keep it current. Save both sends and stores this value.
     */
    private String gender = "male";

    private ImageView imageViewAvtar;
    private ImageView imageViewEye;

    private ImageView imageViewProfile;
    /**
     * Filled in onCreateView from the raw country resource. It stays null if that text is not a
     * non-empty JSON array. Both country dialogs index into it by the tapped position.
     */
    public String[] countrys;
    File file;
    Uri mCapturedImageURI;
    /**
     * Read by setData and by the save handler, so it must be assigned before either runs.
     */
    SharedPreferences sharedPreferences;
    MyProgressDialog progressdialog;

    /**
     * Holds the last bitmap decoded for the avatar. Each Glide target stores it here and then
     * writes it to disk.
     */
    Bitmap bitmapFinal;

    /**
     * The three request codes link each startActivityForResult call to its case in
     * onActivityResult, so they must stay distinct.
     */
    private static final int RESULT_SELECT_IMAGE = 1;
    private static final int PICK_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;

    /**
     * Set only by the avatar tap. Once permission is settled, the photo source dialog opens only
     * while this is true.
     */
    boolean isPermissionFromGallery;
    /**
     * True only when every requested permission was granted, or on API levels below 23 where no
     * runtime request is made.
     */
    boolean isPermitted = false;

    /**
     * Set once in onCreateView from the arguments. The date, occupation, country and avatar
     * handlers all check it, because those views stay clickable in read-only mode.
     */
    private boolean isEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.profile_fragment_layout, container, false);
        // Loaded first because setData and the save handler both read these preferences.
        sharedPreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        profile_back_btn = (ImageView) mRootView.findViewById(R.id.profile_back_btn);
        textViewNameHeader = (Opensans_regular_TextViewCustomSkolaSansMedium) mRootView.findViewById(R.id.textView_person_header);
        editTextName = (EditText) mRootView.findViewById(R.id.textView_person_name);
        editTextEmail = (EditText) mRootView.findViewById(R.id.textView_email);
        editTextPassword = (EditText) mRootView.findViewById(R.id.textView_password);
        textViewMobile = (TextView) mRootView.findViewById(R.id.textView_mobile);
        textViewCountry = (TextView) mRootView.findViewById(R.id.textView_country);
        textViewOccupation = (TextView) mRootView.findViewById(R.id.textView_occupation);
        textViewDob = (TextView) mRootView.findViewById(R.id.textView_dob);
        buttonCancel = (Button) mRootView.findViewById(R.id.button_cancel);
        buttonSave = (Button) mRootView.findViewById(R.id.button_save);
        layoutUpdate = (LinearLayout) mRootView.findViewById(R.id.layout_update);
        radioButtonMale = (RadioButton) mRootView.findViewById(R.id.radioMale);
        radioButtonFemale = (RadioButton) mRootView.findViewById(R.id.radioFemale);
        imageViewAvtar = (ImageView) mRootView.findViewById(R.id.imageView_add_profile_pic);
        imageViewProfile = (ImageView) mRootView.findViewById(R.id.default_profile_pic);
        imageViewEye = (ImageView) mRootView.findViewById(R.id.password_icon_show);

        // Listeners are registered before setData, so setData's setChecked calls also fire the
        // radio listeners, and those agree with the gender that setData assigns.
        clickListener();

        Bundle bundle = getArguments();
        // Only the presence of the "isEdit" key matters. Its value is never read.
        if (bundle != null && bundle.containsKey("isEdit")) {
            viewStatus(true);
            isEdit = true;
        } else {
            isEdit = false;
            viewStatus(false);
        }

        // Runs after viewStatus. It only fills in values and never changes whether a field is
        // editable.
        setData();

        // read Country list from text file
        String countryString;
        // readTxt returns the whole resource as text, or an empty string if nothing could be read,
        // so an empty result leaves countrys null.
        countryString = readTxt();
        if (countryString != null) {
            try {
                if (countryString.length() > 0) {
                    // The expected shape is an array of objects, each with a "name" string. For
                    // example, [{"name":"Chile"},{"name":"Peru"}] gives countrys =
                    // {"Chile","Peru"}. Any parse error is caught and only logged.
                    JSONArray jsonArray = new JSONArray(countryString);
                    if ((jsonArray != null) && (jsonArray.length() > 0)) {
                        countrys = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            countrys[i] = jsonObject.getString("name");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Tapping the date row and tapping textViewDob (its listener is in clickListener) open the
        // same picker. Both pickers have to be kept in step when either one changes.
        mRootView.findViewById(R.id.layout_dob).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isEdit) {
                    // DatePicker months are zero-based. Picking year 1990, month 0, day 5
                    // therefore gives "05/01/1990". Locale.US keeps the digits Western whatever
                    // the device locale.
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Calendar newCalendar = Calendar.getInstance();
                    // The picker always opens at today's date, not at the stored date of birth.
                    DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            textViewDob.setText(dateFormatter.format(newDate.getTime()));
                        }
                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    fromDatePickerDialog.show();
                }
            }
        });

        mRootView.findViewById(R.id.layout_occ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isEdit) {
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.select_dialog_multichoice);
                    // The rows use the multichoice layout, but setAdapter makes a single tap pick
                    // one item and close the dialog.
                    adapter.addAll(occupations);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Select Occupation");

                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // item is the adapter position, which follows the order of
                            // occupations, so it names the tapped label.
                            textViewOccupation.setText(occupations[item]);

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        });

        mRootView.findViewById(R.id.layout_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.select_dialog_multichoice);
                    // Relies on countrys having been parsed in onCreateView.
                    adapter.addAll(countrys);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Select Country");
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // The adapter holds the countrys entries in array order, so the tapped
                            // position maps straight back to its name.
                            textViewCountry.setText(countrys[item]);
                        }
                    });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        // isShowing true means the password is shown as plain text. The first tap sets it true and
        // removes the mask; the next tap puts the mask back.
        imageViewEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing) {
                    isShowing = false;
                    editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    isShowing = true;
                    editTextPassword.setTransformationMethod(null);
                }
            }
        });

        return mRootView;
    }

    private void setData() {
        // Every value passes through checkString, so a missing key or a stored "null" shows as an
        // empty field.
        textViewNameHeader.setText(checkString(sharedPreferences.getString("username", "")));
        editTextName.setText(checkString(sharedPreferences.getString("Name", "")));
        editTextEmail.setText(checkString(sharedPreferences.getString("Email", "")));
        editTextPassword.setText(checkString(sharedPreferences.getString("password", "")));
        textViewMobile.setText(checkString(sharedPreferences.getString("PhoneNumber", "")));
        textViewOccupation.setText(checkString(sharedPreferences.getString("occupation", "")));
        textViewCountry.setText(checkString(sharedPreferences.getString("country", "")));
        textViewDob.setText(checkString(sharedPreferences.getString("dob", "")));
        // The match ignores case, so "Male" selects male. Any other value, including a missing
        // key, selects female.
        if (sharedPreferences.getString("gender", "").toLowerCase(Locale.ENGLISH).equals("male")) {
            radioButtonMale.setChecked(true);
            radioButtonFemale.setChecked(false);
            gender = "male";
        } else {
            radioButtonMale.setChecked(false);
            radioButtonFemale.setChecked(true);
            gender = "female";
        }
        // With no stored photo the avatar keeps its layout default and finalFile stays null, so
        // save sends no image.
        if (sharedPreferences.getString("photo", "").length() > 0) {
            String imagePath = sharedPreferences.getString("photo", "");
            // saveImageToExternal writes into a named folder under the public Pictures directory,
            // and save stores that absolute path. A path containing the lowercase folder name is
            // therefore a local copy. Anything else is treated as a server file name appended to
            // the remote profile-image path.
            if (imagePath.toLowerCase(Locale.ENGLISH).contains("/cash panda/")) {

                Glide.with(getActivity())
                        .load(new File(imagePath))
                        .asBitmap()
                        .centerCrop()
                        .into(new BitmapImageViewTarget(imageViewProfile) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Each loaded bitmap is copied to a new timestamped PNG, so
                                // finalFile points at a fresh local file. Save uploads it even
                                // when the photo was not changed.
                                bitmapFinal = resource;
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imageViewProfile.setImageDrawable(circularBitmapDrawable);
                                try {
                                    // The file name comes from the current time, whatever name is
                                    // passed here.
                                    finalFile = saveImageToExternal("temp1", bitmapFinal);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                Glide.with(getActivity())
                        .load("http://profiles.example/webservice/assets/profile_image/" + imagePath)
                        .asBitmap()
                        .centerCrop()
                        .into(new BitmapImageViewTarget(imageViewProfile) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Same handling as the local branch: it keeps the bitmap, draws it
                                // as a circle, and saves a local PNG into finalFile.
                                bitmapFinal = resource;
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imageViewProfile.setImageDrawable(circularBitmapDrawable);
                                try {
                                    finalFile = saveImageToExternal("temp1", bitmapFinal);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns "" for null, for an empty string, or for exactly "null". Anything else comes back
     * unchanged, so "NULL" passes through.
     */
    private String checkString(String string) {
        if (string != null && string.length() > 0) {
            if (string.equals("null")) {
                string = "";
            }
        } else {
            string = "";
        }
        return string;
    }

    /**
     * Toggles only the name, email and password fields, the radio buttons, the save/cancel bar and
     * the avatar button. Mobile is never editable here. Country, occupation and date rely on their
     * isEdit checks instead.
     */
    private void viewStatus(boolean b) {
        if (b) {
            editTextEmail.setEnabled(true);
            editTextEmail.setFocusable(true);
            editTextEmail.setClickable(true);
            editTextPassword.setEnabled(true);
            editTextPassword.setFocusable(true);
            editTextPassword.setClickable(true);
            editTextName.setEnabled(true);
            editTextName.setFocusable(true);
            editTextName.setClickable(true);
            layoutUpdate.setVisibility(View.VISIBLE);
            imageViewAvtar.setVisibility(View.VISIBLE);
            radioButtonMale.setEnabled(true);
            radioButtonFemale.setEnabled(true);
        } else {
            editTextEmail.setEnabled(false);
            editTextEmail.setFocusable(false);
            editTextEmail.setClickable(false);
            editTextPassword.setEnabled(false);
            editTextPassword.setFocusable(false);
            editTextPassword.setClickable(false);
            editTextName.setEnabled(false);
            editTextName.setFocusable(false);
            editTextName.setClickable(false);
            layoutUpdate.setVisibility(View.GONE);
            imageViewAvtar.setVisibility(View.GONE);
            radioButtonMale.setEnabled(false);
            radioButtonFemale.setEnabled(false);
        }
    }

    private void clickListener() {
        profile_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back and cancel both pop the back stack without saving anything.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: email empty, email format, name, then password. The
                // first failure shows a toast and stops. All of them test the trimmed text.
                if (TextUtils.isEmpty(editTextEmail.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter email address", Toast.LENGTH_LONG).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(editTextEmail.getText().toString().trim()).matches()) {
                    Toast.makeText(getActivity(), "Enter valid email address", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(editTextName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter full name", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter password", Toast.LENGTH_LONG).show();
                } else {
                    // Kept in a field so that both callbacks can dismiss it.
                    progressdialog = new MyProgressDialog(getActivity());
                    progressdialog.show();
                    // Arguments in order: trimmed name, stored username, trimmed email, trimmed
                    // password, mobile, date of birth, gender, country, occupation, finalFile (may
                    // be null), and false. The result comes back through onLoaded or onFailed.
                    new AddShow().editProfile(getActivity(), new ErrorListner() {
                        @Override
                        public void onLoaded(String output) {
                            if (progressdialog.isShowing()) {
                                progressdialog.dismiss();
                            }
                            try {
                                JSONObject object = new JSONObject(output);
                                // Only a status of exactly "1" counts as success. Any other value,
                                // or no status at all, shows the server's "msg" text.
                                if (object.optString("status").equals("1")) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("Email", "" + editTextEmail.getText().toString());
                                    editor.putString("Name", "" + editTextName.getText().toString());
                                    editor.putString("gender", "" + gender);
                                    editor.putString("dob", "" + textViewDob.getText().toString());
                                    editor.putString("occupation", "" + textViewOccupation.getText().toString());
                                    editor.putString("country", "" + textViewCountry.getText().toString());
                                    // The stored password is removed after a successful save, so
                                    // the next setData shows an empty password field.
                                    // "isEditProfile" is then set to "1".
                                    editor.remove("password");
                                    editor.putString("isEditProfile", "1");
                                    // The photo path is replaced only when a local file exists. An
                                    // absolute path in the picture folder is what setData later
                                    // recognises as local.
                                    if (finalFile != null)
                                        editor.putString("photo", "" + finalFile.getAbsolutePath());
                                    editor.apply();
                                    // The details are stored even when the user has left the screen; the dialogs need it.
                                    if (getActivity() == null)
                                        return;

                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText("Profile Updated")
                                            .setContentText("Your profile successfully updated.")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                    // Confirming the success dialog pops this screen off
                                                    // the back stack.
                                                    getActivity().getSupportFragmentManager().popBackStack();
                                                }
                                            })
                                            .show();
                                    ((MainActivity)getActivity()).reloadOfferFragment(2);

                                } else if (getActivity() != null) {
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                            .setTitleText("Oopss..")
                                            .setContentText(object.optString("msg"))
                                            .show();
                                }

                            } catch (JSONException e) {
                                // A reply that is not a JSON object ends here, and the parser's
                                // message is shown to the user.
                                e.printStackTrace();
                                if (getActivity() != null)
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                            .setTitleText("Oopss..")
                                            .setContentText(e.getMessage())
                                            .show();
                            }
                        }

                        @Override
                        public void onFailed(String errorData) {
                            // The progress dialog is always dismissed first, so a failed request
                            // never leaves it on screen.
                            if (progressdialog.isShowing()) {
                                progressdialog.dismiss();
                            }
                            if (getActivity() != null)
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                        .setTitleText("Oopss..")
                                        .setContentText(errorData)
                                        .show();
                        }
                    }, editTextName.getText().toString().trim(),
                            sharedPreferences.getString("username", ""),
                            editTextEmail.getText().toString().trim(),
                            editTextPassword.getText().toString().trim(),
                            textViewMobile.getText().toString(),
                            textViewDob.getText().toString(),
                            gender,
                            textViewCountry.getText().toString(),
                            textViewOccupation.getText().toString(),
                            finalFile, false);
                }

            }
        });
        imageViewAvtar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the permission request so that the result handler knows
                // to open the photo source dialog.
                if (isEdit) {
                    isPermissionFromGallery = true;
                    checkRunTimePermission();
                }
            }
        });

        radioButtonMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the button becoming checked updates gender. The other button's uncheck
                // event is ignored, so gender always follows the checked button.
                if (b) {
                    gender = "male";
                }
            }
        });
        radioButtonFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gender = "female";
                }
            }
        });
        // Duplicates the occupation dialog attached to layout_occ in onCreateView.
        textViewOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.select_dialog_multichoice);
                    adapter.addAll(occupations);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Select Occupation");

                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            textViewOccupation.setText(occupations[item]);

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Duplicates the country dialog attached to layout_country. It also depends on countrys
        // having been parsed.
        textViewCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.select_dialog_multichoice);
                    adapter.addAll(countrys);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Select Country");
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            textViewCountry.setText(countrys[item]);

                        }
                    });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        // Duplicates the date picker on layout_dob, with the same dd/MM/yyyy format.
        textViewDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Calendar newCalendar = Calendar.getInstance();
                    DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            textViewDob.setText(dateFormatter.format(newDate.getTime()));
                        }
                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    fromDatePickerDialog.show();
                }

            }
        });
    }

    private void checkRunTimePermission() {
        Log.d("msg", "***checkRunTimePermission()");
        // Camera and external storage write are requested together on every tap, including when
        // they were already granted.
        String[] permissionArrays = new String[]{Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//ask for permision
            // The answer arrives in onRequestPermissionsResult, which checks for the same 11111
            // code, so the two must match.
            requestPermissions(permissionArrays, 11111);
        } else {// already permitted
            // Below API 23 permissions are granted at install, so the source dialog opens straight
            // away.
            isPermitted = true;
            if (isPermissionFromGallery)
                openGalleryFragment();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 11111) {
            boolean openActivityOnce = true, openDialogOnce = true;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                // This keeps a running AND over all results. For grants [GRANTED, DENIED] it goes
                // true, then false. An empty result array leaves isPermitted unchanged.
                isPermitted = (i == 0 || isPermitted) && grantResults[i] == PackageManager.PERMISSION_GRANTED;

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // user rejected the permission
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);
                    if (showRationale) {
                        if (openDialogOnce) {
                            openDialogOnce = false;
                            alertView();
                        }
                    }
                }
            }
            // The source dialog opens only when every permission was granted.
            if (isPermitted) {
                if (isPermissionFromGallery)
                    openGalleryFragment();
            }
        }
    }

    private void alertView() {

        // RE-TRY dismisses the dialog and calls checkRunTimePermission, which asks again. I'M SURE
        // only dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                .setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without those permission the app is unable to save your profile. App needs to save profile image in your external storage and also need to get profile image from camera or external storage.Are you sure you want to deny this permission?")

                .setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.dismiss();
                    }
                })
                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.dismiss();
                        checkRunTimePermission();

                    }
                });


        dialog.show();
    }

    /**
     * Kept in a field so that the inner click listeners can dismiss the dialog they belong to.
     */
    Dialog dialog;

    /**
     * Shows a title-less dialog with three choices: exit, gallery and camera. Each choice
     * dismisses the dialog, and gallery or camera first starts its activity, whose result returns
     * to onActivityResult.
     */
    private void openGalleryFragment() {
        Log.d("msg", "***openGalleryFragment()  isPermitted" + isPermitted);
        if (isPermitted) {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.fragment_gallery);

            TextView txt_exit = (TextView) dialog.findViewById(R.id.txt_exit);
            txt_exit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.txt_gallery).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activeGallery();
                    dialog.dismiss();

                }
            });
            dialog.findViewById(R.id.txt_camera).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activeTakePhoto();
                    dialog.dismiss();


                }
            });
            dialog.show();
        }
    }

    private void activeTakePhoto() {
        // No output URI is supplied, so the camera app returns only a small bitmap in the "data"
        // extra, which the PICK_FROM_CAMERA case reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    /**
     * The source URI handed to the crop activity in doCrop, set from the gallery result.
     */
    Uri mImageCaptureUri;

    private void activeGallery() {

        try {
            // Below KitKat a GET_CONTENT chooser is used. From KitKat on, OPEN_DOCUMENT is used so
            // that onActivityResult can take a persistable permission on the returned URI. Both
            // paths return with RESULT_SELECT_IMAGE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_SELECT_IMAGE);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, RESULT_SELECT_IMAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancel, are ignored entirely, including the
        // default branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_IMAGE:
                    Uri galleryImageSelectUri;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        galleryImageSelectUri = data.getData();
                    } else {
                        galleryImageSelectUri = data.getData();
                        // Keeps only the read and write grant bits from the result flags.
                        // takePersistableUriPermission accepts only flags that were actually
                        // granted.
                        final int takeFlags = data.getFlags()
                                & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        );
                        getActivity().getContentResolver()
                                .takePersistableUriPermission(galleryImageSelectUri, takeFlags);
                    }

                    // uriToFilename turns the document URI into a file path through the
                    // RealPathUtil helper that matches the API level.
                    file = new File(uriToFilename(galleryImageSelectUri));
                    mImageCaptureUri = Uri.fromFile(new File(uriToFilename(galleryImageSelectUri)));

                    // When the resolved path gives only the root file URI, the path is resolved
                    // again through FileUtils.getPath.
                    if (mImageCaptureUri.toString().equals("file:///")) {
                        mImageCaptureUri = Uri.fromFile(new File(FileUtils.getPath(getActivity(), galleryImageSelectUri)));
                    }
                    // The crop activity writes into the finalFile prepared by doCrop and reports
                    // back through PICK_FROM_FILE.
                    doCrop(250, 1);
                    break;
                case PICK_FROM_CAMERA:

                    // The camera thumbnail is inserted into MediaStore to get a content URI for
                    // Glide, and it is also saved as a PNG. The Glide target then saves it once
                    // more, so finalFile ends up as the second copy.
                    bitmapFinal = null;
                    bitmapFinal = data.getExtras().getParcelable("data");
                    Uri tempUri2 = getImageUri(getActivity(), bitmapFinal);
                    try {
                        finalFile = saveImageToExternal("" + System.currentTimeMillis(), bitmapFinal);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Glide.with(getActivity())
                            .load(tempUri2)
                            .asBitmap()
                            .centerCrop()
                            .into(new BitmapImageViewTarget(imageViewProfile) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    bitmapFinal = resource;
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    imageViewProfile.setImageDrawable(circularBitmapDrawable);
                                    try {
                                        finalFile = saveImageToExternal("temp1", bitmapFinal);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    Log.e("bitmap from camera", "" + bitmapFinal);
                    break;
                case PICK_FROM_FILE:
                    // The crop result sits in the file chosen by doCrop. Glide reloads it, and the
                    // target writes yet another timestamped PNG, which replaces finalFile.
                    Glide.with(getActivity())
                            .load(Uri.fromFile(finalFile))
                            .asBitmap()
                            .centerCrop()
                            .into(new BitmapImageViewTarget(imageViewProfile) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    bitmapFinal = resource;
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    imageViewProfile.setImageDrawable(circularBitmapDrawable);

                                    try {
                                        finalFile = saveImageToExternal("temp1", bitmapFinal);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * The image that save uploads. It stays null until a photo is loaded by setData or picked
     * here.
     */
    File finalFile = null;
    /**
     * Starts false, and the eye toggle treats false as the password being masked.
     */
    private boolean isShowing = false;
    private boolean isProfile = false;

    /**
     * Creates the picture folder under the public Pictures directory if it is missing. The file is
     * named after the current milliseconds, for example "1234567890123.png", and imgName is not
     * used.
     */
    public File saveImageToExternal(String imgName, Bitmap bm) throws IOException {
        //Create Path to save Image
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/Cash Panda");

        if (!path.exists()) {
            path.mkdirs();
        }
        File imageFile = new File(path, System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(imageFile);
        try {
            // PNG is lossless, so the quality value has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out); // Compress Image
            out.flush();
            out.close();
            // Scanning makes the new file visible to gallery apps. The scan result is only logged.
            MediaScannerConnection.scanFile(getActivity(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });


            return imageFile;
        } catch (Exception e) {
            // On any failure the stream is closed and the cause is rethrown wrapped in an
            // IOException, so callers only need to catch IOException.
            out.close();
            throw new IOException(e);
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 0, bytes);
        // insertImage adds the bitmap to the shared image store and returns the new entry's URI as
        // a string, which is then parsed.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

	/**
	 * Chooses the RealPathUtil variant by API level: below 11, 11 to 18, then 19 and above.
	 */
	private String uriToFilename(Uri uri) {
        String path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            path = RealPathUtil.getRealPathFromURI_BelowAPI11(getActivity(), uri);
        }
        // SDK >= 11 && SDK < 19
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            path = RealPathUtil.getRealPathFromURI_API11to18(getActivity(), uri);
        }
        // SDK >= 19 (Android 4.4)
        else {
            path = RealPathUtil.getRealPathFromURI_API19(getActivity(), uri);
        }
        return path;
    }

    private void doCrop(int photo_size, int isCircularImg) {
        try {

            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + "/Cash Panda");
            if (!path.exists()) {
                path.mkdirs();
            }
            // The output file is created with a timestamped name before the crop starts, so the
            // PICK_FROM_FILE case can load from finalFile.
            finalFile = new File(path, System.currentTimeMillis() + ".png");
            // The crop intent asks for a square 256 by 256 result and names finalFile as the
            // output. If no activity handles this action, startActivityForResult throws, and the
            // catch shows the exception message in a toast.
            final Intent intent = new Intent("com.android.camera.action.CROP");

            intent.setDataAndType(mImageCaptureUri, "image/*");
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("crop", true);
            intent.putExtra("return-data", true);

            intent.putExtra("output", Uri.fromFile(finalFile));

            startActivityForResult(intent, PICK_FROM_FILE);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("gallery", "dsf"+e.getMessage());
        }
    }

    private String readTxt() {
        // Reads the raw country resource one byte at a time into a buffer. toString() then decodes
        // it with the platform's default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.country);
        System.out.println(inputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }


    /**
     * The array order sets the indices that both occupation dialogs use. Labels are shown and
     * stored exactly as written, including the trailing space in "Employed ".
     */
    public String[] occupations = {"Student", "Employed ", "Unemployed", "Housewife", "Retired", "Self Employed"};
}
