/*
 * Collects a name, email, subject and message, checks that each one is filled in, then posts the
 * trimmed values through a Retrofit SocialInterface call and reports the result in a toast. The
 * progress spinner and the send button frame each request: the button is disabled while a call is
 * pending and turned back on in both callbacks. A successful reply clears all four fields, and any
 * failure leaves them filled so the user can retry. The back arrow, system back and any options
 * item all close the screen with the same slide animation.
 */
package com.CYROMEX.Client.PhotoBI.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.CYROMEX.Client.PhotoBI.Interface.SocialInterface;
import com.CYROMEX.Client.PhotoBI.Model.ContctUs.ContactUs;
import com.CYROMEX.Client.PhotoBI.Model.Globle;
import com.CYROMEX.Client.PhotoBI.R;
import com.github.ybq.android.spinkit.style.FadingCircle;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Contact form: every field is required; the server's answer is shown as a toast.
 */
public class ContactUsDetailActivity extends AppCompatActivity {

    ImageView backContact;
    EditText contactName, contactEmail, contactSubject, contactMessage;
    Button contactSend;
    ProgressBar contactProgress;
    /**
     * Rebuilt on every send, so it only holds the client from the most recent call.
     */
    Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the status and navigation bar colours needs API 21, so older devices keep their
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_contact_us_detail);

        backContact = findViewById(R.id.backContact);
        contactName = findViewById(R.id.contactName);
        contactEmail = findViewById(R.id.contactEmail);
        contactSubject = findViewById(R.id.contactSubject);
        contactMessage = findViewById(R.id.contactMessage);
        contactSend = findViewById(R.id.contactSend);
        contactProgress = findViewById(R.id.contactProgress);
        // Swaps the default indeterminate spinner for the SpinKit fading circle before it is ever
        // shown.
        contactProgress.setIndeterminateDrawable(new FadingCircle());

        backContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
            }
        });

        contactSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactDetail();
            }
        });
    }

    /**
     * Returns true and marks the field with the error and focus when its text is blank after
     * trimming, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText field, String error) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(error);
            field.requestFocus();
            return true;
        }
        return false;
    }

    private void sendContactDetail() {
        // The short-circuit || stops at the first blank field, so only one error shows, on the
        // topmost one. For example, with the name filled and the email blank, the email gets the
        // error and the subject and message are not checked.
        if (isEmpty(contactName, "Please enter your name")
                || isEmpty(contactEmail, "Please enter your email")
                || isEmpty(contactSubject, "Please enter a subject")
                || isEmpty(contactMessage, "Please enter a message")) {
            return;
        }

        contactProgress.setVisibility(View.VISIBLE);
        // Disabled until a callback runs, so a second tap cannot queue a duplicate message while
        // the first is still pending.
        contactSend.setEnabled(false);
        // Allows up to one minute to connect, 30 seconds to read and 15 seconds to write before
        // the call reaches onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        SocialInterface api = retrofit.create(SocialInterface.class);
        Call<ContactUs> call = api.sendContactDetail(contactName.getText().toString().trim(),
                contactEmail.getText().toString().trim(),
                contactSubject.getText().toString().trim(),
                contactMessage.getText().toString().trim());
        call.enqueue(new Callback<ContactUs>() {
            @Override
            public void onResponse(Call<ContactUs> call, Response<ContactUs> response) {
                contactProgress.setVisibility(View.GONE);
                contactSend.setEnabled(true);
                // Only an explicit false success flag counts as failure. A 2xx reply whose flag is
                // null still takes the success branch.
                if (response.isSuccessful() && response.body() != null
                        && !Boolean.FALSE.equals(response.body().getSuccess())) {
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    Toasty.success(ContactUsDetailActivity.this, String.valueOf(response.body().getMessage()), Toast.LENGTH_SHORT).show();
                    contactName.setText("");
                    contactEmail.setText("");
                    contactSubject.setText("");
                    contactMessage.setText("");
                } else {
                    Toasty.error(ContactUsDetailActivity.this, "Fail, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ContactUs> call, Throwable t) {
                contactProgress.setVisibility(View.GONE);
                contactSend.setEnabled(true);
                // Network and conversion errors get the same toast as a rejected reply.
                Toasty.error(ContactUsDetailActivity.this, "Fail, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_out);
        // Finishes for any menu item, not only home, and then still hands the item to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
