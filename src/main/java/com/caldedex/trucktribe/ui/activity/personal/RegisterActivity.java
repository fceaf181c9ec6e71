package com.caldedex.trucktribe.ui.activity.personal;

import com.caldedex.trucktribe.ui.activity.LoginActivity;

/**
 * An account is made by the SMS login itself, so registering is the same SMS flow.
 */
public class RegisterActivity extends LoginActivity {
}
