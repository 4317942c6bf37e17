// Stand-in for the TuttiData analytics SDK: keeps what it is given so that a run can be read.
package com.welretia.tuttidata.api;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TuttiData {
    private static final TuttiData instance = new TuttiData();
    public String appId;
    public String channel;
    public String accountId;
    public final List<String> events = new ArrayList<>();

    public static TuttiData getInstance() {
        return instance;
    }

    public void init(Application application, String appId, String secretKey, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void login(String accountId, String accountType) {
        this.accountId = accountId;
    }

    public void event(String event, Map<String, String> values) {
        events.add(event + values);
    }
}
