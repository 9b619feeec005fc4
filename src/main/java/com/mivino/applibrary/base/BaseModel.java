package com.mivino.applibrary.base;

import android.content.Context;

/** The model of a screen. */
public class BaseModel {

	public final ActionModel actionModel;

	public BaseModel(Context context) {
		actionModel = new ActionModel(context);
	}
}
