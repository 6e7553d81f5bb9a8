// Stand-in for AndServer's WebConfig: fills a Delegate with a server group's websites and multipart settings.
package com.yanzhenjie.andserver.framework.config;

import android.content.Context;

import com.yanzhenjie.andserver.framework.website.Website;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegate keeps websites in the order they were added and the last multipart set.
 */
public interface WebConfig {
    void onConfig(Context context, Delegate delegate);

    class Delegate {
        private final List<Website> websites = new ArrayList<>();
        private Multipart multipart;

        public static Delegate newDelegate() {
            return new Delegate();
        }

        public void addWebsite(Website website) { websites.add(website); }
        public void setMultipart(Multipart multipart) { this.multipart = multipart; }
        public List<Website> getWebsites() { return websites; }
        public Multipart getMultipart() { return multipart; }
    }
}
