package com.mivino.waooandroid.ui.activation;

import com.mivino.applibrary.base.BaseActivity;

/** User activation: the splash opens it on the first run, while no activation code is stored. */
public class UserActivationActivity extends BaseActivity<UserActivationActivity> {
}
