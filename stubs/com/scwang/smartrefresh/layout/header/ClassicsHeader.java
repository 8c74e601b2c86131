// Stand-in for the 1.x header com.scwang.smartrefresh.layout.header.ClassicsHeader (not served by
// any registry). It is the served 2.x classic header (io.github.scwang90:refresh-header-classics)
// under the 1.x name; setPrimaryColor and setAccentColor come from there.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
