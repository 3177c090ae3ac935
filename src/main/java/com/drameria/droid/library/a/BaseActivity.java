package com.drameria.droid.library.a;

import com.drameria.droid.library.a.base.BasicsActivity;
import com.drameria.droid.library.o.DroidApplication;

/**
 * 应用内Activity的基类
 */
public class BaseActivity extends BasicsActivity<DroidApplication> {
}
