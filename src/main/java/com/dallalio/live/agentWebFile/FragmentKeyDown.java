/*
 * Lets a host pass key presses to a fragment, which returns whether it handled them.
 */
package com.dallalio.live.agentWebFile;

import android.view.KeyEvent;

/**
 * Fragment 按键事件透传
 */
public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
