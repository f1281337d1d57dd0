/* Stand-in for Umeng push 6.x IUmengRegisterCallback (served artifact not usable). */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
