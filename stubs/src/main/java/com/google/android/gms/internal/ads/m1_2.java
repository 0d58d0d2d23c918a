// Stand-in for Google Mobile Ads SDK internals: builds a report under its lock.
package com.google.android.gms.internal.ads;

import ads.MessageBuilder;
import ads.ReportMessage;

public class m1_2 {
    public final Object h = new Object();
    public final MessageBuilder a = new MessageBuilder(new ReportMessage());
}
