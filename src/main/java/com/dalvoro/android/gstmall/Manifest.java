/*
 * Declares one custom permission name, formed from the push permission prefix and this package.
 */
package com.dalvoro.android.gstmall;

public final class Manifest {
    public static final class permission {
        public static final String gstmall="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.dalvoro.android.gstmall";
    }
}
