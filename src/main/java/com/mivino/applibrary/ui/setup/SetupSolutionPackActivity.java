package com.mivino.applibrary.ui.setup;

import com.mivino.applibrary.base.BaseActivity;

/** Setup of the solution pack: the splash opens it once the app has been activated. */
public class SetupSolutionPackActivity extends BaseActivity<SetupSolutionPackActivity> {
}
