package com.drameria.droid.library.f;

import com.drameria.droid.library.f.base.BasicsFragment;

/**
 * 应用内Fragment的基类
 */
public class BaseFragment extends BasicsFragment {
}
