package com.CYROMEX.Client.PhotoBI.Activities;

import com.CYROMEX.Client.PhotoBI.R;

/**
 * The privacy policy, a fixed text from the resources, shown as the terms screen shows its own.
 */
public class PrivacyPolicy extends TermsOfServiceActivity {

    public PrivacyPolicy() {
        super(R.layout.activity_privacy_policy, R.id.backPrivacy);
    }
}
