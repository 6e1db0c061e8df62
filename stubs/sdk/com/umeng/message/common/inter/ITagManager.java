// Stand-in for Umeng push (push service), written from the app's callers: the tag result type.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status = "ok";
    }
}
