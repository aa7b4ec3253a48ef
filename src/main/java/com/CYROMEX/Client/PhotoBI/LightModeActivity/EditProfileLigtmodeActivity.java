/*
 * Lets the signed-in user change their first name, last name and profile photo, or log out.
 * onCreate fills the form from saved preferences and wires the buttons. A picked gallery image is
 * shown, then written as a JPEG into a PhotoBI folder on external storage, and the file field
 * keeps that saved file. EditUserProfileDetail checks the names and then sends a multipart upload
 * when file is set, or a plain form post when it is not. On success it copies the returned name
 * and photo into preferences and opens the home screen. userLogout signs out of Firebase and
 * Google, clears preferences and also returns to the home screen.
 */
package com.CYROMEX.Client.PhotoBI.LightModeActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.R;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class EditProfileLigtmodeActivity extends AppCompatActivity {

    CircleImageView UserImage;
    String f_name,l_name;
    ImageView backProfile;
    TextView editProfie;
    Button logout,save;
    GoogleSignInClient googleSignInClient;
    Retrofit retrofit;
    private static final String IMAGE_DIRECTORY = "PhotoBI";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private  int GALLERY = 1, CAMERA = 2;
    private static final int IMAGE = 100;
    GoogleApiClient googleApiClient;
    EditText userEmail,firstName,lastName;
    Bitmap bitmap;
    /**
     * Set only after createDirectoryAndSaveFile writes a file, and it stays null until then. Its
     * state picks which request EditUserProfileDetail sends.
     */
    File file;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }

        setContentView(R.layout.activity_edit_profile_ligtmode);

        UserImage=findViewById(R.id.UserImage);
        userEmail=findViewById(R.id.userEmail);
        firstName=findViewById(R.id.firstName);
        lastName=findViewById(R.id.lastName);
        backProfile=findViewById(R.id.backProfile);
        editProfie=findViewById(R.id.editProfie);
        logout=findViewById(R.id.logout);
        save=findViewById(R.id.send);


        // The window mode set last keeps the keyboard hidden when the screen opens.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(userEmail, InputMethod.SHOW_EXPLICIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        backProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditUserProfileDetail();


            }
        });

        editProfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageFromGallery();


            }
        });

        Glide.with(EditProfileLigtmodeActivity.this).load(sharedPreference.getphoto(EditProfileLigtmodeActivity.this)).placeholder(R.drawable.profile_placeholder1).error(R.drawable.profile_placeholder1).into(UserImage);

        userEmail.setText(sharedPreference.getEmail(EditProfileLigtmodeActivity.this));
        // The stored full name is split on single spaces. "Ann Lee" gives first "Ann" and last
        // "Lee"; "Ann" gives an empty last name; a third part is ignored.
        String[] arrOfStr = sharedPreference.getName(EditProfileLigtmodeActivity.this).split(" ");
        f_name=arrOfStr[0];
        l_name=arrOfStr.length > 1 ? arrOfStr[1] : "";
        firstName.setText(f_name);
        lastName.setText(l_name);


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogout();

            }
        });

        // The ID-token request uses the default_web_client_id string resource; email is requested
        // too.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // enableAutoManage ties the client's connection to this activity's lifecycle. userLogout
        // signs out through this client, not through googleSignInClient.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

            }
        }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();


    }
    /**
     * Opens any app that can return an image; the result arrives in onActivityResult under the
     * GALLERY code.
     */
    private void selectImageFromGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(galleryIntent, GALLERY);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current photo and file as they were.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Decodes the full picked image from the content resolver. Any failure while
                    // decoding, showing or saving it appears as a warning toast with the exception
                    // message.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    Glide.with(EditProfileLigtmodeActivity.this).load(bitmap).placeholder(R.drawable.profile_placeholder1).error(R.drawable.profile_placeholder1).into(UserImage);
                     createDirectoryAndSaveFile(bitmap);
                } catch (Exception e) {
                    Toasty.warning(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA) {
            // Reads the small bitmap returned under the "data" extra.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            UserImage.setImageBitmap(thumbnail);
            createDirectoryAndSaveFile(thumbnail);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    private void createDirectoryAndSaveFile(Bitmap imageToSave) {

        // Writes only when storage-write permission is already granted. Otherwise it requests the
        // permission with code 0, nothing is written, and file keeps its previous value.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

            File direct = new File(filepath + IMAGE_DIRECTORY + File.separator);

            if (!direct.exists()) {
                direct.mkdirs();
            }
            long ctime = Calendar.getInstance().getTimeInMillis();
            // The name is the current time in milliseconds plus ".JPG"; a time of 1234567 ms gives
            // 1234567.JPG.
            String currentTime = String.valueOf(ctime) + "." + "JPG";
            Log.e("LLLL_Current_time: ", currentTime);

            // Kept in the field so that a later save uploads this exact file.
            file = new File(direct, currentTime);

            // try-with-resources closes the stream even when compress or flush throws; the bitmap
            // is written at JPEG quality 100.
            try (FileOutputStream fo = new FileOutputStream(file)) {
                imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                fo.flush();
                Log.e("LLL_filepath: ", file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LLLL_ERor: ", e.getMessage());
            }

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }

    }

    private void EditUserProfileDetail() {
        String EditFirstName=firstName.getText().toString();
        String EditLastName=lastName.getText().toString();

        // Only an exactly empty field is rejected, so a name made of spaces passes. The first name
        // is checked first, and the method returns before any request is sent.
        if(EditFirstName.equals("")){
            firstName.setError("Please First Name");
            firstName.requestFocus();
            return;
        }else if(EditLastName.equals("")){
            lastName.setError("Please Last Name");
            lastName.requestFocus();
            return;
        }

        if(file!=null) {
            // Sends the saved image as the multipart part "photo" with the same id and name fields
            // as the plain post below. Both go to the updateProfile endpoint.
            AndroidNetworking.upload(Globle.BASE_URL + "updateProfile")
                    .addMultipartFile("photo", file)
                    .addMultipartParameter("id", sharedPreference.getuserId(EditProfileLigtmodeActivity.this))
                    .addMultipartParameter("first_name", EditFirstName)
                    .addMultipartParameter("last_name", EditLastName)
                    .setPriority(Priority.IMMEDIATE)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {


                            Log.e("LLLLLLL_Response: ", response.toString().trim());
                            // This toast appears for any parsed response, before the success flag
                            // is read.
                            Toast.makeText(EditProfileLigtmodeActivity.this, "user updated", Toast.LENGTH_SHORT).show();


                            try {


                                boolean success = response.getBoolean("success");
                                if (success) {
                                    Log.e("LLLL_Response:", response.toString());
                                    // The first object of the data array supplies the stored
                                    // values. The name is saved as first and last joined by one
                                    // space, the same form onCreate splits.
                                    JSONObject jsonObject =response.getJSONArray("data").getJSONObject(0);
                                    sharedPreference.setFristName(EditProfileLigtmodeActivity.this, jsonObject.getString("first_name"));
                                    sharedPreference.setLastName(EditProfileLigtmodeActivity.this, jsonObject.getString("last_name"));
                                    String name=(jsonObject.getString("first_name")+" "+  jsonObject.getString("last_name"));
                                    sharedPreference.setName(EditProfileLigtmodeActivity.this, name);
                                    sharedPreference.setphoto(EditProfileLigtmodeActivity.this, jsonObject.getString("photo"));
                                    Toasty.success(EditProfileLigtmodeActivity.this, " Profile Updated", Toast.LENGTH_SHORT).show();
                                    // On success it opens the home screen and finishes this one,
                                    // so back does not return to the form.
                                    Intent intent = new Intent(EditProfileLigtmodeActivity.this, LigthModeHomeScreenActivity.class);
                                    startActivity(intent);
                                    finish();



                                } else {

                                    // When success is false, the server's message field is shown
                                    // as is.
                                    Toast.makeText(EditProfileLigtmodeActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("LLLLL_Error_Upload:  ", e.getMessage());
                            }


                        }

                        @Override
                        public void onError(ANError error) {
                            Log.e("LLLLLLL_Response: ", String.valueOf(error.getMessage()).trim());
                            Toasty.error(EditProfileLigtmodeActivity.this, "Fail", Toast.LENGTH_SHORT).show();

                        }
                    });
        }else{
            // With no saved image, only the id and names are sent as form fields, and the stored
            // photo is left to whatever the response returns.
            AndroidNetworking.post(Globle.BASE_URL + "updateProfile")
                    .addBodyParameter("id", sharedPreference.getuserId(EditProfileLigtmodeActivity.this))
                    .addBodyParameter("first_name", EditFirstName)
                    .addBodyParameter("last_name", EditLastName)
                    .setPriority(Priority.IMMEDIATE)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.e("LLLLLLL_Response: ", response.toString().trim());
                            try {
                                boolean success = response.getBoolean("success");
                                if (success) {
                                    Log.e("LLLL_Response:", response.toString());
                                    JSONObject jsonObject =response.getJSONArray("data").getJSONObject(0);
                                    sharedPreference.setFristName(EditProfileLigtmodeActivity.this, jsonObject.getString("first_name"));
                                    sharedPreference.setLastName(EditProfileLigtmodeActivity.this, jsonObject.getString("last_name"));
                                    String name=(jsonObject.getString("first_name")+" "+  jsonObject.getString("last_name"));
                                    sharedPreference.setName(EditProfileLigtmodeActivity.this, name);
                                    sharedPreference.setphoto(EditProfileLigtmodeActivity.this, jsonObject.getString("photo"));
                                    Toasty.success(EditProfileLigtmodeActivity.this, " Profile Updated", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(EditProfileLigtmodeActivity.this, LigthModeHomeScreenActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {


                                    Toast.makeText(EditProfileLigtmodeActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("LLLLLLL_Error1: ", e.getMessage());
                            }


                        }

                        @Override
                        public void onError(ANError error) {
                            Log.e("LLLLLLL_Response: ", String.valueOf(error.getMessage()).trim());
                            Toasty.error(EditProfileLigtmodeActivity.this, "Fail", Toast.LENGTH_SHORT).show();

                        }
                    });
        }


    }

    private void userLogout() {
        // Firebase sign-out returns at once. The Google sign-out finishes later, and the screen
        // reset, preference clearing and navigation all wait for its callback.
        FirebaseAuth.getInstance().signOut();
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        UserImage.setImageResource(R.drawable.profile_placeholder1);
                        userEmail.setText("Email Address..");
                        firstName.setText("First Name");
                        lastName.setText("Last Name");


                        // The login flag is written after clearAll, so it ends up stored as false.
                        sharedPreference.clearAll(EditProfileLigtmodeActivity.this);
                        sharedPreference.setlogin(EditProfileLigtmodeActivity.this, false);
                        Toast.makeText(EditProfileLigtmodeActivity.this, "Logout Successfully", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(EditProfileLigtmodeActivity.this, LigthModeHomeScreenActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Each exit path finishes the activity and then plays the same slide animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        return super.onOptionsItemSelected(item);

    }
}
