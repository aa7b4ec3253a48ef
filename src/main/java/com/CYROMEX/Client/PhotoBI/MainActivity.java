/*
 * Runs the main screen: a three-page tab pager of image fragments, a navigation drawer whose
 * entries switch pages or open other screens, a settings dialog for notifications and theme, and
 * Google sign-in. Sign-in passes through signIn, onActivityResult and firebaseAuthWithGoogle. That
 * last step fills the first_name, last_name, email, photo and socialToken fields, which
 * socialLogin then posts to the backend. The backend reply is stored through sharedPreference and
 * shown in the drawer header. checkLogin keeps the drawer's label and icon lists in step with the
 * stored login flag by adding or removing a "Logout" row. onStart puts the stored profile back
 * into the header whenever Firebase still reports a signed-in user.
 */
package com.CYROMEX.Client.PhotoBI;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CYROMEX.Client.PhotoBI.Activities.ContactUsDetailActivity;
import com.CYROMEX.Client.PhotoBI.Activities.DownloadImageListActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.EditProfileLigtmodeActivity;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.FavoriteImage2;
import com.CYROMEX.Client.PhotoBI.Activities.PrivacyPolicy;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.SearchCategoryctivity2;
import com.CYROMEX.Client.PhotoBI.Activities.TermsOfServiceActivity;
import com.CYROMEX.Client.PhotoBI.LightAdapter.DrawerAdapter2;
import com.CYROMEX.Client.PhotoBI.Fragment.Category2Fragment;
import com.CYROMEX.Client.PhotoBI.Fragment.New2Fragment;
import com.CYROMEX.Client.PhotoBI.Fragment.Treand2Fragment;
import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.LightModeActivity.LigthModeHomeScreenActivity;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.Model.ListViewUtil;
import com.CYROMEX.Client.PhotoBI.Model.sharedPreference;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.Social;
import com.CYROMEX.Client.PhotoBI.Model.sociallogin.SocialLogin;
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

/**
 * Views are bound in onCreate, and every listener and callback below reads these fields, so none
 * of them may run before onCreate has finished binding.
 */
public class MainActivity extends AppCompatActivity {
    ImageView menu;
    // All  Declarations
    DrawerLayout drawerLayout;
    /**
     * Drawer menu view; its rows come from the item and image lists through drawerAdapter, set in
     * onCreate.
     */
    ListViewUtil list;
    TabLayout tablayout;
    ViewPager viewpagerContainer;
    ImageView imgSearch;
    LinearLayout lnweb,lnnavigation,googleLogin;
    GoogleSignInClient googleSignInClient;
    TextView emailId,username;
    TextView selectedTab;
    AdView adView;
    Dialog dialog ;
    SharedPreferences sharedPreferences;
    Switch themeSwitch,notification;
    Retrofit retrofit;
    /**
     * Filled by firebaseAuthWithGoogle from the Firebase display name and sent by socialLogin as
     * the first and last name parameters.
     */
    String first_name="",last_name="";
    ProgressBar progressBar1;
    /**
     * Holds the Firebase user's UID after sign-in; socialLogin sends it as the social token.
     */
    String socialToken="";
    public static final String MyPREFERENCES = "Admin";
    String photo="";
    CircleImageView userProfile,sProfile;
    TextView sEmail,Sname;
    ProgressBar sProgress;
    /**
     * Sent unchanged with every socialLogin request, together with device.
     */
    String socialType="1";
    String email="";
    int id_notifaciton = (int) System.currentTimeMillis();
    /**
     * Set to "1" or "0" each time the notification switch in the settings dialog is tapped.
     */
    String Notification = "";
    /**
     * Request code passed to startActivityForResult in signIn; onActivityResult matches it to pick
     * out the Google sign-in result.
     */
    int RC_SIGN_IN=1;
    DrawerAdapter2 drawerAdapter;
    GoogleApiClient googleApiClient;
    FirebaseAuth mAuth;
    /**
     * item and image are parallel lists: index i of item is a drawer label and index i of image is
     * its icon. Both go to DrawerAdapter2, and checkLogin changes both together so their lengths
     * stay equal.
     */
    List<String> item= new ArrayList<String>();
    List<Integer> image= new ArrayList<Integer>();
    /**
     * Indexed by tab position 0 to 2, which matches the fragment order added in setupviewpager;
     * title uses the same indices.
     */
    int tabIcons[] = {R.drawable.trends_select_unselect,R.drawable.new_select_unselect,R.drawable.category_select_unselect};
    String title[] = {"Trending","New","Category"};
    /**
     * Armed by the first back press and cleared 2000 ms later by a delayed runnable in
     * onBackPressed.
     */
    boolean doubleBackToExitPressedOnce=false;
    String device="android";
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Messaging topic that is subscribed or unsubscribed according to the stored notification
     * preference.
     */
    private final String TOPIC = "PhotoBi_TBIApps";


    /**
     * Order matters here: setContentView must come before any findViewById, and setupviewpager
     * must run before setupWithViewPager and the getTabAt calls, since the tabs are built from the
     * adapter's pages.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //BID. we check target API version is greater than 21 or not
        if (Build.VERSION.SDK_INT >= 21) {
// If API is 21 or higher, then we set navigation bar color .
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_main);


        //BID. Status Bar color

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the window must draw system bar backgrounds, with translucent status
            // cleared, for setStatusBarColor to take effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        //Firebase Auth.
        mAuth=FirebaseAuth.getInstance();


        menu=(ImageView)findViewById(R.id.menu);
        drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        viewpagerContainer=(ViewPager)findViewById(R.id.container);
        list=(ListViewUtil)findViewById(R.id.list);
        imgSearch=(ImageView)findViewById(R.id.imgsearch);
        tablayout=(TabLayout)findViewById(R.id.tablayout);
        lnweb=(LinearLayout)findViewById(R.id.lnweb);
        googleLogin=(LinearLayout)findViewById(R.id.googlelogin);
        emailId=(TextView)findViewById(R.id.emailid);
        selectedTab=(TextView)findViewById(R.id.selected_tab);
        userProfile=(CircleImageView)findViewById(R.id.userProfile);
        username=(TextView)findViewById(R.id.username);
        progressBar1=(ProgressBar)findViewById(R.id.progressBar1);
        adView=(AdView)findViewById(R.id.adView);
        lnnavigation=(LinearLayout)findViewById(R.id.lnnavigation);

        // The adapter gets three pages, so setupWithViewPager below creates three tabs;
        // getTabAt(0) to getTabAt(2) depend on that count.
        setupviewpager();
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        tablayout.setupWithViewPager(viewpagerContainer);
        // Reapplies the saved notification choice on every creation so the topic subscription
        // matches the preference the settings switch last stored.
        if (sharedPreference.getOnNotification(this)){
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);

        }else{
            FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
        }

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        // The header opens profile editing only while the stored login flag is set; otherwise it
        // shows an error toast and the drawer stays open.
        lnnavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference.getlogin(MainActivity.this)){
                    Intent intent=new Intent(MainActivity.this, EditProfileLigtmodeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    if (drawerLayout.isDrawerOpen(Gravity.START)){
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
                else {
                    Toasty.error(MainActivity.this,"Plz Login",Toast.LENGTH_SHORT).show();
                }


            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(MainActivity.this,SearchCategoryctivity2.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Page 0 is current after setupviewpager, so tab 0 starts with the selected layout (icon
        // plus title) and the other two start icon-only.
        tablayout.getTabAt(0).setCustomView(setSelectedTabView(0));
        tablayout.getTabAt(1).setCustomView(setTabIcons(1));
        tablayout.getTabAt(2).setCustomView(setTabIcons(2));

        // The order of these adds fixes the drawer row order. Each label is followed by its icon
        // so both lists share an index. This gives 8 rows before checkLogin.
        item.add("Home");
        image.add(R.drawable.home_white);
        item.add("Download");
        image.add(R.drawable.download1);
        item.add("Favourites");
        image.add(R.drawable.favourit);
        item.add("Category");
        image.add(R.drawable.category);
        item.add("Settings");
        image.add(R.drawable.s1);
        item.add("Contact us");
        image.add(R.drawable.contact_us);
        item.add("Terms of Service");
        image.add(R.drawable.terms);
        item.add("Privacy Policy");
        image.add(R.drawable.privacy_policy);


        // The adapter must exist before checkLogin, because checkLogin calls notifyDataSetChanged
        // on it after possibly appending the Logout row.
        drawerAdapter=new DrawerAdapter2(MainActivity.this,item,image);
        list.setAdapter(drawerAdapter);
        checkLogin();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatch goes by label text, not by row position, so a click resolves the same
                // way whether or not the Logout row is present. The case strings must match the
                // labels added above exactly.
                switch (item.get(i)) {

            // Home selects page 0, the trending fragment; Category below selects page 2. Both
            // indices follow the fragment order in setupviewpager.
            case "Home":
                        viewpagerContainer.setCurrentItem(0);
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }
                        break;
                    // Favourites and Download open their screens only when the stored login flag
                    // is set. The drawer closes whether or not the screen opened.
                    case "Favourites":
                        if(sharedPreference.getlogin(MainActivity.this)){
                            Intent intent=new Intent(MainActivity.this, FavoriteImage2.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        }
                        else {
                            Toasty.error(MainActivity.this,"Please Login & than try.",Toast.LENGTH_SHORT).show();

                        }
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }
                        break;
                case "Category":
                        viewpagerContainer.setCurrentItem(2);
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }
                        break;
                    case "Download":
                        if(sharedPreference.getlogin(MainActivity.this)){
                            Intent intent=new Intent(MainActivity.this, DownloadImageListActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        }
                        else {
                            Toasty.error(MainActivity.this,"Please Login & than try.",Toast.LENGTH_SHORT).show();
                        }
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }

                        break;
                    case "Settings":
                         // A new Dialog is built each time Settings is chosen, and themeSwitch,
                         // notification and sProgress are rebound to that dialog's views. The
                         // listeners therefore act on the most recent dialog.
                         dialog = new Dialog(MainActivity.this);
                       dialog.setContentView(R.layout.open_setting_dialog);
                       themeSwitch=(Switch)dialog.findViewById(R.id.themeSwitch);
                       notification=(Switch)dialog.findViewById(R.id.notification);
                       sProgress=(ProgressBar)dialog.findViewById(R.id.sProgress);
                        // A click listener fires only on user taps, and isChecked already reflects
                        // the toggled state when it runs. Each tap saves the preference and
                        // updates the topic subscription to match.
                        notification.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Switch switch1=(Switch)view;
                                boolean state=switch1.isChecked();
                                Log.d("mn13checkde:", state+"");
                                if(state)
                                {
                                    sharedPreference.SetOnNotification(MainActivity.this,true);
                                    FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
                                    Notification="1";
                                    notification.setChecked(true);

                                }
                                else
                                {
                                    sharedPreference.SetOnNotification(MainActivity.this,false);
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
                                    Notification="0";
                                    notification.setChecked(false);

                                }
                            }
                        });

                        // Checking stores the theme flag and closes the dialog. Unchecking shows a
                        // spinner, then after 4000 ms stores the other theme flag, starts the
                        // light-mode home screen and finishes this activity.
                        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                        {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                  sharedPreference.setTheme(MainActivity.this,true);
                                    dialog.dismiss();

                                }
                                else{

                                        sProgress.setVisibility(View.VISIBLE);
                                    FadingCircle fadingCircle = new FadingCircle();
                                    sProgress.setIndeterminateDrawable(fadingCircle);
                                    // new Handler() with no argument binds to the current thread's
                                    // looper. This callback runs on the UI thread, so the delayed
                                    // runnable can touch views and start activities.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sharedPreference.setTheme1(MainActivity.this,false);
                                            Intent intent=new Intent(MainActivity.this,LigthModeHomeScreenActivity.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.fade_in1, R.anim.fade_out1);
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }, 4000);


                                }
                            }
                        });
                        dialog.show();
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }
                        break;
                    // This row exists only after checkLogin has appended it for a logged-in user.
                    case "Logout":
                        UserSignOutFunction();break;
                    // All cases share one switch scope, so the intent variable declared here is
                    // also used by the two cases that follow. Each of those cases assigns it
                    // before use.
                    case "Contact us":
                        Intent intent=new Intent(MainActivity.this, ContactUsDetailActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }

                        break;
                    case "Terms of Service":
                       intent=new Intent(MainActivity.this, TermsOfServiceActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }

                        break;
                    case "Privacy Policy":
                       intent=new Intent(MainActivity.this, PrivacyPolicy.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        if(drawerLayout.isDrawerOpen(Gravity.START)){
                            drawerLayout.closeDrawer(Gravity.START);
                        }

                        break;
                }

            }
        });

        // Go to My Website
        lnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes the drawer before handing the link to an external viewer through
                // ACTION_VIEW.
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer.closeDrawer(Gravity.START);
                Intent i=new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.company.example/"));
                startActivity(i);

            }
        });


        // Swaps each tab's custom view on selection changes. The selected tab gets the
        // icon-and-title layout and the one being left gets the icon-only layout; the null set
        // first clears the old view.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                //On tab selected.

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


        //Google login.

        final GoogleSignInOptions googleSignInOptions =new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // requestIdToken asks Google to put an ID token on the returned account, which
        // firebaseAuthWithGoogle needs to build the Firebase credential. signIn takes its chooser
        // intent from this client.
        googleSignInClient= GoogleSignIn.getClient(this,googleSignInOptions);
        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              signIn();
            }
        });
        //Google api client used for sign out.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

            }
        } /* OnConnectionFailedListener */).addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions).build();


    }
    /**
     * Launches the Google account chooser; the result returns to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signIntent, RC_SIGN_IN);
    }
    /**
     * If logged in and no Logout row exists, its label and icon are appended at the end; if logged
     * out and the row exists, both are removed by value. For example, the 8 base rows become 9
     * after login and go back to 8 after sign-out. Repeated calls add nothing twice.
     */
    private void checkLogin()
    {
        if (sharedPreference.getlogin(MainActivity.this))
        {
            if (!item.contains("Logout")) {
                item.add("Logout");image.add(R.drawable.logout);
            }
            drawerAdapter.notifyDataSetChanged();
        }
        else if (item.contains("Logout"))
        {
            item.remove("Logout");
            // Integer.valueOf makes this call List.remove(Object). Passing the raw int would call
            // remove(int index) and treat the resource id as a position.
            image.remove(Integer.valueOf(R.drawable.logout));
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header follows the Firebase session, not the stored login flag. A Firebase user fills
     * the header from stored profile values and hides the login button; no user shows the Sign In
     * prompt.
     */
    @Override
    protected void onStart() {
        super.onStart();

/*
navigation drawer image,user name and email working.
 */
        FirebaseUser firebaseuser=mAuth.getCurrentUser();
        if (firebaseuser!=null){

                    getsharedpreferences();
                    googleLogin.setVisibility(View.GONE);

        }
        else {
            emailId.setText("Sign In");
            username.setText("");
            googleLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getResult throws ApiException when the chooser is cancelled or sign-in fails; the
        // message is then shown as a toast and Firebase is not contacted.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);

            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Toast.makeText(MainActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Exchanges the Google ID token for a Firebase credential with no access token. On success the
     * display name is split on single spaces: "Ann Lee Smith" gives first_name "Ann" and last_name
     * "Lee", a one-word name gives an empty last_name, and a null name gives two empty strings.
     * socialLogin runs after any successful task.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            if (user != null) {
                                String name= user.getDisplayName() != null ? user.getDisplayName() : "";
                                String[] listName= name.split(" ");
                                first_name=listName[0];
                                last_name=listName.length > 1 ? listName[1] : "";
                                username.setSelected(true);

                                email = user.getEmail();
                                emailId.setSelected(true);
                                socialToken = user.getUid();
                                if (user.getPhotoUrl()!=null) {
                                    photo = user.getPhotoUrl().toString();
                                }else{
                                    photo="";
                                }

                            }
                            socialLogin();

                        } else {
                            // If sign in fails, display a message to the user.
                            Toasty.error(MainActivity.this,"Login Fail",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Inflates the icon-only tab layout without a parent, so the tab takes the view as its own.
     * position must be 0 to 2 to index tabIcons.
     */
    private View setTabIcons( int position)
    {
        View view =getLayoutInflater().inflate(R.layout.layout_unselectedtab, null);
        ImageView image = (ImageView)view.findViewById(R.id.icon);
        image.setImageResource(tabIcons[position]);
        return view;
    }
    /**
     * Same as setTabIcons but with the selected layout, which also shows title[position]; the same
     * 0 to 2 range applies.
     */
    private View setSelectedTabView(int position)
    {
        View view =getLayoutInflater().inflate(R.layout.layout_selectedtab, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.selected);
        imageView.setImageResource(tabIcons[position]);
        TextView title1=(TextView)view.findViewById(R.id.title);
        title1.setText(title[position]);
        return view;
    }
    /**
     * The order of adds fixes the page indices: 0 is trending, 1 is new and 2 is category. Tab
     * icons, titles and the drawer's Home and Category cases all rely on these indices.
     */
    private void setupviewpager()
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Treand2Fragment());
        adapter.addFragment(new New2Fragment());
        adapter.addFragment(new Category2Fragment());
        viewpagerContainer.setAdapter(adapter);
        viewpagerContainer.setCurrentItem(0);
    }
    /**
     * Serves the fragment instances added through addFragment, in the order they were added.
     * POSITION_NONE marks every page as changed whenever the adapter is notified, and the empty
     * page titles leave tab content to the custom views set in onCreate.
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
        void addFragment(Fragment fragment)
        {
            mFragmentList.add(fragment);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * An open drawer is closed first. Otherwise two presses within 2000 ms reach finishAffinity,
     * which finishes this activity and those below it in the task. For example, presses at 0 s and
     * 1.5 s exit, while a second press at 2.5 s only arms the flag again.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        else {
            if (doubleBackToExitPressedOnce) {
                finishAffinity();
            }
            this.doubleBackToExitPressedOnce = true;
            Snackbar.make(drawer,"Please click BACK again to exit",Snackbar.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }

    /**
     * Signs out of Firebase at once, then of Google through googleApiClient. The header reset,
     * preference clearing and removal of the Logout row happen only in the Google sign-out
     * callback. The login flag is written false after clearAll.
     */
    public void UserSignOutFunction()
    {
// sign out from firebase.
        FirebaseAuth.getInstance().signOut();
        // Google sign out

        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        googleLogin.setVisibility(View.VISIBLE);
                        username.setVisibility(View.GONE);
                        emailId.setText("Sign In");
                        username.setText("");
                        userProfile.setImageResource(R.drawable.profile_placeholder1);
                        sharedPreference.clearAll(MainActivity.this);
                        sharedPreference.setlogin(MainActivity.this,false);
                        checkLogin();
                    }
                });

    }

    // Social Login for Google Login.

    private void socialLogin() {
        // Each call builds a fresh OkHttp client (1 minute connect, 30 s read, 15 s write
        // timeouts) and a Retrofit instance on Globle.BASE_URL, then posts the fields filled by
        // firebaseAuthWithGoogle. A network or parse failure hides the spinner at once; any HTTP
        // response is handled after a 4000 ms delay.
        progressBar1.setVisibility(View.VISIBLE);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar1.setIndeterminateDrawable(fadingCircle);
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final SocialInterface socialInterface =retrofit.create(SocialInterface.class);
        Call<SocialLogin> userDataCall=socialInterface.getUserData(first_name,last_name,email,photo,socialToken,socialType,device);
        userDataCall.enqueue(new Callback<SocialLogin>() {
            @Override
            public void onResponse(Call<SocialLogin> call, Response<SocialLogin> response) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar1.setVisibility(View.GONE);

                // On a 2xx reply the first entry of the data list is taken as the user. These
                // locals shadow the same-named fields, so the fields keep the values that were
                // sent in the request.
                if (response.isSuccessful()){
                    Log.d("Response",response.body().toString());
                    Social socialLogin1 = response.body().getData().get(0);
                    String email = socialLogin1.getEmail();
                    String _token=socialLogin1.get_token();
                    String first_name= socialLogin1.getFirstName();
                    String last_name= socialLogin1.getLastName();
                    String name= socialLogin1.getFirstName()+" "+socialLogin1.getLastName();
                    String photo=socialLogin1.getPhoto();

                    emailId.setText(email);
                    username.setText(name);
                    Glide.with(MainActivity.this)
                            .load(photo)
                            .placeholder(R.drawable.profile_placeholder1)
                            .error(R.drawable.profile_placeholder1)
                            .into(userProfile);
                    googleLogin.setVisibility(View.GONE);
                    username.setVisibility(View.VISIBLE);

                    // Stores the backend profile and token and sets the login flag, then calls
                    // checkLogin so the Logout row appears. Favourites, Download and the header's
                    // profile link depend on this flag.
                    sharedPreference.setUserId(MainActivity.this,socialLogin1.getId().toString());
                    sharedPreference.setName(MainActivity.this,name);
                    sharedPreference.setFristName(MainActivity.this,first_name);
                    sharedPreference.setLastName(MainActivity.this,last_name);
                    sharedPreference.setemail(MainActivity.this,email);
                    sharedPreference.setphoto(MainActivity.this,photo);
                    sharedPreference.setlogin(MainActivity.this,true);
                    sharedPreference.setToken(MainActivity.this,_token);
                    checkLogin();


                } else {
                    Toasty.error(MainActivity.this,"Login Fail",Toast.LENGTH_SHORT).show();
                }
                    }
                }, 4000);
                Log.d("Response",String.valueOf(response.body()));
            }


            @Override
            public void onFailure(Call<SocialLogin> call, Throwable t) {
                progressBar1.setVisibility(View.GONE);
                Toasty.error(MainActivity.this,"Login Fail",Toast.LENGTH_SHORT).show();
                Log.d("LoginFail",String.valueOf(t.getMessage()));

            }

        });

    }

    /**
     * Refills the header from stored email, name and photo; Glide shows the placeholder while the
     * image loads and when it fails.
     */
    public void getsharedpreferences()
    {
        emailId.setText(sharedPreference.getEmail(this));
        emailId.setSelected(true);
        username.setVisibility(View.VISIBLE);
        username.setText(sharedPreference.getName(this));
        username.setSelected(true);
        Glide.with(this)
                .load(sharedPreference.getphoto(MainActivity.this))
                .placeholder(R.drawable.profile_placeholder1)
                .error(R.drawable.profile_placeholder1)
                .into(userProfile);
    }



}
