/* Stand-in for Umeng push 6.x ITagManager (served artifact not usable): only its Result is used. */
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String msg;
    }
}
