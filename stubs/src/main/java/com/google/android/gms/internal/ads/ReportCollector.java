// Stand-in for Google Mobile Ads SDK internals: builds a report under its lock.
package com.google.android.gms.internal.ads;

import ads.MessageBuilder;
import ads.ReportMessage;

public class ReportCollector {
    public final Object lock = new Object();
    public final MessageBuilder reportBuilder = new MessageBuilder(new ReportMessage());
}
