/*
 * Runs a light-themed home screen: a three-page ViewPager with custom tab views, a navigation
 * drawer with a profile header, and a Google-to-Firebase sign-in that then registers the user with
 * the app's backend. Sign-in runs UserSignIn, then onActivityResult, then firebaseAuthWithGoogle,
 * then socialLogin. The f_name, l_name, email, photo and socialToken fields carry the Firebase
 * user's details between those steps. The backend reply is saved through the sharedPreference
 * helper and shown in the drawer header. That stored login flag gates the Download, Favourites and
 * profile entries, and checkLogin uses it to decide whether a Logout entry appears. A Settings
 * dialog toggles topic notifications and can switch to MainActivity for the other theme.
 */
package com.CYROMEX.Client.PhotoBI.LightModeActivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Activities.ContactUsDetailActivity;
import com.CYROMEX.Client.PhotoBI.Activities.PrivacyPolicy;
import com.CYROMEX.Client.PhotoBI.Activities.TermsOfServiceActivity;
import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightAdapter.DrawerAdapter2;
import com.CYROMEX.Client.PhotoBI.LightModeFragment.category2LightFragment;
import com.CYROMEX.Client.PhotoBI.LightModeFragment.New2LightFragment;
import com.CYROMEX.Client.PhotoBI.LightModeFragment.Trand2LightFragment;
import com.CYROMEX.Client.PhotoBI.MainActivity;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.ListViewUtil;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.Social;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.SocialLogin;
import com.CYROMEX.Client.PhotoBI.R;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LigthModeHomeScreenActivity extends AppCompatActivity {

    /**
     * Drawer labels and their icon resources are kept as parallel lists, so the label at index i
     * belongs with the icon at index i. The click handler switches on the label text, so labels
     * must match its case strings exactly.
     */
    List<String> listItem = new ArrayList<>();
    List<Integer> listImage = new ArrayList<>();
    public static final String MyPREFERENCES = "Admin";
    FirebaseAuth mAuth;
    ListViewUtil lightList;
    TextView username;
    CircleImageView userProfile;
    ImageView imgSearch, menu;
    TabLayout lightTabLayout;
    TextView emailId, selectedTab;
    LinearLayout lnweb, googleLogin, lnnavigation;

    DrawerLayout drawerLayout;
    Retrofit retrofit;
    DrawerAdapter2 drawerAdapter;
    GoogleApiClient googleApiClient;
    /**
     * firebaseAuthWithGoogle fills these profile values from the Firebase user and socialLogin
     * sends them. socialType stays "1" and goes with every backend sign-in.
     */
    String f_name = "", l_name = "", socialToken = "", photo = "", socialType = "1", email = "";
    ProgressBar progressBar1, sProgress2;
    GoogleSignInClient googleSignInClient;
    /**
     * UserSignIn passes this request code to startActivityForResult, and onActivityResult matches
     * it to pick out the Google sign-in result.
     */
    int RC_SIGN_IN = 1;
    /**
     * The first back press outside the drawer sets this flag and a posted task clears it 2000 ms
     * later, so only a second press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    Dialog dialog;
    /**
     * Both arrays are indexed by tab position 0 to 2, in the order setupviewpager adds its three
     * fragments. A new page needs an entry in each array, or building its tab view reads past the
     * end of the array.
     */
    int[] tabIcons = {R.drawable.trend_light_select_unselect, R.drawable.new_light_select_unselect, R.drawable.category_light_select_unselect};
    String[] lightTitle = {"Trending", "New", "Category"};
    ViewPager lightViewPager;
    SharedPreferences sharedPreferences;
    AdView adView;
    TextView sEmail, sName;
    CircleImageView sProfile;
    String device = "android";
    /**
     * These are views of the Settings dialog, rebound each time the Settings entry builds a new
     * dialog.
     */
    Switch NotificationLight, themeSwitch;
    /**
     * This messaging topic is subscribed or unsubscribed at startup and from the Settings switch,
     * following the stored notification flag.
     */
    private final String TOPIC = "PhotoBi_TBIApps";
    String Notification = "";

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation and status bar colour calls need API 21, hence the version checks.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(LigthModeHomeScreenActivity.this, R.color.white));
        }

        setContentView(R.layout.activity_ligth_mode_home_screen);
        // The light status bar flag asks for dark status bar icons, so they stay visible on the
        // white bar set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(LigthModeHomeScreenActivity.this, R.color.white));
        }

        //Firebase intialization..............................
        mAuth = FirebaseAuth.getInstance();

        menu = findViewById(R.id.menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //View_Id................................................
        lightViewPager = (ViewPager) findViewById(R.id.container);
        lightList = (ListViewUtil) findViewById(R.id.list);
        imgSearch = (ImageView) findViewById(R.id.imgsearch);
        lightTabLayout = findViewById(R.id.tablayout);
        lnweb = findViewById(R.id.lnweb);
        googleLogin = findViewById(R.id.googlelogin);
        emailId = findViewById(R.id.emailid);
        selectedTab = (TextView) findViewById(R.id.selected_tab);
        userProfile = findViewById(R.id.userProfile);
        username = findViewById(R.id.username);
        progressBar1 = findViewById(R.id.progressBar1);
        adView = findViewById(R.id.adView);
        lnnavigation = findViewById(R.id.lnnavigation);

        //view page set.............................
        setupviewpager();
        lightTabLayout.setupWithViewPager(lightViewPager);

        // Re-applies the stored notification choice on every creation, so the topic subscription
        // always follows the saved preference.
        if (sharedPreference.getOnNotification(this)) {
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
        }

        lnnavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile editing opens only while a login is stored; otherwise a toast asks the
                // user to sign in.
                if (sharedPreference.getlogin(LigthModeHomeScreenActivity.this)) {
                    Intent intent = new Intent(LigthModeHomeScreenActivity.this, EditProfileLigtmodeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }

                } else {
                    Toasty.error(LigthModeHomeScreenActivity.this, "Plz Login", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LigthModeHomeScreenActivity.this, SearchCategoryctivity2.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter. Tab 0 starts in the selected style to match the pager's first page.
        lightTabLayout.getTabAt(0).setCustomView(setSelectedTabView(0));
        lightTabLayout.getTabAt(1).setCustomView(setTabIcons(1));
        lightTabLayout.getTabAt(2).setCustomView(setTabIcons(2));

        //................drawerStrings....................//
        listItem.add("Home");
        listImage.add(R.drawable.home_black);
        listItem.add("Download");
        listImage.add(R.drawable.download1_black);
        listItem.add("Favourites");
        listImage.add(R.drawable.favourite_black);
        listItem.add("Category");
        listImage.add(R.drawable.category_black);
        listItem.add("Settings");
        listImage.add(R.drawable.setting_black);
        listItem.add("Contact us");
        listImage.add(R.drawable.contact_black);
        listItem.add("Terms of Service");
        listImage.add(R.drawable.terms_black);
        listItem.add("Privacy Policy");
        listImage.add(R.drawable.privacy_black);

        drawerAdapter = new DrawerAdapter2(LigthModeHomeScreenActivity.this, listItem, listImage);
        lightList.setAdapter(drawerAdapter);
        lightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Dispatches on the label at the clicked position, so each entry works whatever
                // its index; a label with no matching case does nothing.
                switch (listItem.get(position)) {
                    case "Home":
                        // Home and Category only move the pager, to page 0 and page 2, then close
                        // the drawer.
                        lightViewPager.setCurrentItem(0);
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;
                    case "Category":
                        lightViewPager.setCurrentItem(2);
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;
                    case "Download":
                        // Download and Favourites need the stored login flag; the drawer closes
                        // afterwards in both cases.
                        if (sharedPreference.getlogin(LigthModeHomeScreenActivity.this)) {
                            Intent downloadActivity = new Intent(LigthModeHomeScreenActivity.this, DownloadImageList2Activity.class);
                            startActivity(downloadActivity);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else {
                            Toasty.error(LigthModeHomeScreenActivity.this, "Please Login & than try.", Toast.LENGTH_SHORT).show();
                        }
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;

                    case "Favourites":
                        if (sharedPreference.getlogin(LigthModeHomeScreenActivity.this)) {
                            Intent favorite = new Intent(LigthModeHomeScreenActivity.this, FavoriteImage2.class);
                            startActivity(favorite);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else {
                            Toasty.error(LigthModeHomeScreenActivity.this, "Please Login & than try.", Toast.LENGTH_SHORT).show();
                        }
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;

                    case "Settings":
                        // Every Settings click builds a fresh Dialog, and the switch and progress
                        // fields are rebound to its new views.
                        dialog = new Dialog(LigthModeHomeScreenActivity.this);
                        dialog.setContentView(R.layout.open_setting_dialog1);
                        themeSwitch = dialog.findViewById(R.id.themeSwitch1);
                        NotificationLight = dialog.findViewById(R.id.NotificationLight);
                        sProgress2 = dialog.findViewById(R.id.sProgress2);
                        NotificationLight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The click fires after the switch has toggled, so isChecked gives
                                // the new state. That state is stored, applied to the topic
                                // subscription and recorded in the Notification field.
                                boolean checked = ((Switch) view).isChecked();
                                Log.d("mn13checkde:", checked + "");
                                if (checked) {
                                    sharedPreference.SetOnNotification(LigthModeHomeScreenActivity.this, true);
                                    FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
                                    Notification = "1";
                                    NotificationLight.setChecked(true);
                                } else {
                                    sharedPreference.SetOnNotification(LigthModeHomeScreenActivity.this, false);
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
                                    Notification = "0";
                                    NotificationLight.setChecked(false);

                                }
                            }
                        });


                        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                                // Switching on shows a fading-circle spinner and waits 4000 ms. It
                                // then stores the theme flag through setTheme, opens MainActivity,
                                // closes the dialog and finishes this activity.
                                if (isChecked) {
                                    sProgress2.setVisibility(View.VISIBLE);
                                    FadingCircle fadingCircle = new FadingCircle();
                                    sProgress2.setIndeterminateDrawable(fadingCircle);

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {

                                            sharedPreference.setTheme(LigthModeHomeScreenActivity.this, true);
                                            Intent intent = new Intent(LigthModeHomeScreenActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.fade_in1, R.anim.fade_out1);
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }, 4000);

                                } else {
                                    // Switching off stores the flag through setTheme1 and only
                                    // closes the dialog, staying on this screen.
                                    sharedPreference.setTheme1(LigthModeHomeScreenActivity.this, false);
                                    dialog.dismiss();
                                }
                            }
                        });

                        // The dialog is shown first, then the drawer closes behind it.
                        dialog.show();

                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;
                    case "Privacy Policy":
                        Intent Privacy = new Intent(LigthModeHomeScreenActivity.this, PrivacyPolicy.class);
                        startActivity(Privacy);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;
                    case "Terms of Service":
                        Intent tos = new Intent(LigthModeHomeScreenActivity.this, TermsOfServiceActivity.class);
                        startActivity(tos);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;

                    case "Contact us":
                        Intent contact = new Intent(LigthModeHomeScreenActivity.this, ContactUsDetailActivity.class);
                        startActivity(contact);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;
                    case "Logout":
                        UserSignOutFunction();
                        break;
                }
            }
        });

        // Must run after drawerAdapter is created, since it notifies it. It adds Logout when a
        // login was already stored from an earlier session.
        checkLogin();

        // Swaps a tab's custom view between the selected layout (icon plus title) and the
        // unselected layout (icon only). Clearing it with null first lets TabLayout drop the old
        // view before the new one is attached.
        lightTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(setSelectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(setTabIcons(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        lnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer, then hands a fixed web address to whatever app handles
                // ACTION_VIEW.
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                drawerLayout.closeDrawer(GravityCompat.START);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/"));
                startActivity(intent);
            }
        });

        // requestIdToken with the web client id makes the returned account carry an ID token,
        // which firebaseAuthWithGoogle turns into a Firebase credential. requestEmail adds the
        // email address to the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSignIn();
            }
        });

        // enableAutoManage ties this client's connection to the activity's lifecycle. In this
        // class it is used only by UserSignOutFunction to sign out of Google.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                }).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Opens the Google account picker; the chosen account comes back through onActivityResult
     * under RC_SIGN_IN.
     */
    private void UserSignIn() {
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    // Keeps the "Logout" drawer entry in line with the stored login state.
    private void checkLogin() {
        // The contains check adds "Logout" only once, so repeated calls after each login do not
        // duplicate it.
        if (sharedPreference.getlogin(this)) {
            if (!listItem.contains("Logout")) {
                listItem.add("Logout");
                listImage.add(R.drawable.logout_black);
            }
            drawerAdapter.notifyDataSetChanged();
        } else {
            if (listItem.contains("Logout")) {
                listItem.remove("Logout");
                // Integer.valueOf makes this call remove(Object), which matches the drawable id as
                // a value. Passing the plain int would call remove(int) and treat the id as an
                // index.
                listImage.remove(Integer.valueOf(R.drawable.logout_black));
                drawerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Signs out of Firebase at once, then of Google. The header reset, the wiping of stored user
     * data and the removal of Logout run only in the Google sign-out callback.
     */
    public void UserSignOutFunction() {

        // Sign out the user.
        FirebaseAuth.getInstance().signOut();

        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {

                        // Reset the drawer header and stored user data after the Google sign-out.
                        googleLogin.setVisibility(View.VISIBLE);
                        username.setVisibility(View.GONE);
                        emailId.setText("Sign In");
                        username.setText("");
                        userProfile.setImageResource(R.drawable.profile_placeholder1);
                        // clearAll wipes the stored user data, then the login flag is set to
                        // false. checkLogin reads that flag and drops the Logout entry.
                        sharedPreference.clearAll(LigthModeHomeScreenActivity.this);
                        sharedPreference.setlogin(LigthModeHomeScreenActivity.this, false);
                        checkLogin();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Header state here follows the Firebase current user, not the stored login flag. When
        // signed in, name, email and photo come from the storage that socialLogin fills.
        if (mAuth.getCurrentUser() != null) {
            getsharedpreferences();
            googleLogin.setVisibility(View.GONE);
        } else {
            // When signed out, the header shows a "Sign In" prompt and the Google login row is
            // visible.
            emailId.setText("Sign In");
            username.setText("");
            googleLogin.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // getResult with ApiException.class throws when the sign-in was cancelled or failed,
            // and the catch shows the error message in a toast. On success the account goes on to
            // Firebase.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Toast.makeText(LigthModeHomeScreenActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // Only the ID token is passed; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            if (user != null) {
                                // Splits the display name on single spaces, so "First Middle Last"
                                // gives f_name "First" and l_name "Middle" and drops the rest. A
                                // missing name becomes "", which splits to one empty element and
                                // gives two empty strings.
                                String[] splited = (user.getDisplayName() != null ? user.getDisplayName() : "").split(" ");
                                f_name = splited[0];
                                l_name = splited.length > 1 ? splited[1] : "";
                                username.setSelected(true);
                                // socialLogin reads these fields later; when user is null they
                                // keep their earlier values.
                                email = user.getEmail();
                                emailId.setSelected(true);
                                socialToken = user.getUid();
                                if (user.getPhotoUrl() != null) {
                                    photo = user.getPhotoUrl().toString();
                                } else {
                                    photo = "";
                                }

                            }
                            // Reached only after a successful Firebase sign-in; sends the fields
                            // set above to the backend.
                            socialLogin();
                        } else {
                            // If sign in fails, display a message to the user.
                            Toasty.error(LigthModeHomeScreenActivity.this, "Login Fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private void socialLogin() {
        progressBar1.setVisibility(View.VISIBLE);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar1.setIndeterminateDrawable(fadingCircle);

        // Each call builds a new client with a 1 minute connect timeout, a 30 s read timeout and a
        // 15 s write timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();

        SocialInterface service = retrofit.create(SocialInterface.class);
        // Sends the Firebase-derived fields plus socialType "1" and device "android". The
        // backend's answer, not the Firebase user, becomes the stored profile.
        Call<SocialLogin> call = service.getUserData(f_name, l_name, email, photo, socialToken, socialType, device);
        call.enqueue(new Callback<SocialLogin>() {
            @Override
            public void onResponse(Call<SocialLogin> call, final Response<SocialLogin> response) {

                // Retrofit on Android delivers this callback on the main thread, so the views can
                // be touched here. The result is applied 3000 ms later, keeping the spinner
                // visible for that time.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        progressBar1.setVisibility(View.GONE);

                        // A non-2xx reply skips storage and shows "Login Fail", so the login flag
                        // keeps its old value.
                        if (response.isSuccessful()) {
                            Log.d("Response", response.body().toString());
                            List<Social> data = response.body().getData();

                            // Only the first entry of the returned list is read, so a successful
                            // reply must hold at least one entry.
                            Social socialData = data.get(0);
                            String socialEmail = socialData.getEmail();
                            String token = socialData.get_token();
                            // The header name joins first and last name with one space, so "First"
                            // and "Last" give "First Last".
                            String socialName = socialData.getFirstName() + " " + socialData.getLastName();
                            String socialPhoto = socialData.getPhoto();

                            emailId.setText(socialEmail);
                            username.setText(socialName);
                            Glide.with(LigthModeHomeScreenActivity.this)
                                    .load(socialPhoto)
                                    .placeholder(R.drawable.profile_placeholder1)
                                    .error(R.drawable.profile_placeholder1)
                                    .into(userProfile);
                            googleLogin.setVisibility(View.GONE);
                            username.setVisibility(View.VISIBLE);
                            // Stores id, name, email, photo, login flag and token together. The
                            // login flag then opens the gated drawer entries, and checkLogin adds
                            // Logout.
                            sharedPreference.setUserId(LigthModeHomeScreenActivity.this, socialData.getId().toString());
                            sharedPreference.setName(LigthModeHomeScreenActivity.this, socialName);
                            sharedPreference.setemail(LigthModeHomeScreenActivity.this, socialEmail);
                            sharedPreference.setphoto(LigthModeHomeScreenActivity.this, socialPhoto);
                            sharedPreference.setlogin(LigthModeHomeScreenActivity.this, true);
                            sharedPreference.setToken(LigthModeHomeScreenActivity.this, token);
                            checkLogin();
                        } else {
                            Toasty.error(LigthModeHomeScreenActivity.this, "Login Fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onFailure(Call<SocialLogin> call, Throwable t) {
                progressBar1.setVisibility(View.GONE);
                Toasty.error(LigthModeHomeScreenActivity.this, "Login Fail", Toast.LENGTH_SHORT).show();
                Log.d("LoginFail", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Builds the unselected tab layout, showing only the icon for this position.
     */
    private View setTabIcons(int position) {
        View view = getLayoutInflater().inflate(R.layout.unselected_light_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.unSelectedLight);
        imageView.setImageResource(tabIcons[position]);
        return view;
    }

    /**
     * Builds the selected tab layout, showing the icon plus the lightTitle entry for the same
     * position.
     */
    private View setSelectedTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.selected_light_tab, null);
        ImageView icon = (ImageView) view.findViewById(R.id.selectedIcon);
        icon.setImageResource(tabIcons[position]);
        TextView textView = (TextView) view.findViewById(R.id.tabTitle);
        textView.setText(lightTitle[position]);
        return view;
    }

    /**
     * A pager adapter over an ordered list of fragment instances fixed at setup. As a
     * FragmentStatePagerAdapter it can destroy off-screen pages and restore their saved state.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles keep setupWithViewPager from putting text on the tabs; the custom tab
            // views supply icons and titles instead.
            return "";
        }
    }

    /**
     * The order of these fragments fixes the page indices 0, 1 and 2. The drawer's Home (0) and
     * Category (2) entries and the tab icon and title arrays rely on that order.
     */
    private void setupviewpager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Trand2LightFragment());
        adapter.addFragment(new New2LightFragment());
        adapter.addFragment(new category2LightFragment());
        lightViewPager.setAdapter(adapter);
        lightViewPager.setCurrentItem(0);
    }

    /**
     * Fills the drawer header from the stored email, name and photo. Glide shows the placeholder
     * while loading and when the stored photo fails to load.
     */
    public void getsharedpreferences() {
        emailId.setText(sharedPreference.getEmail(this));
        emailId.setSelected(true);
        username.setVisibility(View.VISIBLE);
        username.setText(sharedPreference.getName(this));
        username.setSelected(true);

        Glide.with(this)
                .load(sharedPreference.getphoto(this))
                .placeholder(R.drawable.profile_placeholder1)
                .error(R.drawable.profile_placeholder1)
                .into(userProfile);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise a first press arms the exit flag and shows a
        // snackbar, and a second press within 2000 ms calls finishAffinity, finishing this
        // activity and those below it with the same affinity in the task.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                finishAffinity();
            }
            this.doubleBackToExitPressedOnce = true;
            Snackbar snackbar = Snackbar.make(drawer, "Please click BACK again to exit", Snackbar.LENGTH_SHORT);
            snackbar.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        }
    }

}
