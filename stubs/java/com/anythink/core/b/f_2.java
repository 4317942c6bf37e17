// Stand-in for the ad SDK's base of format loaders (splash): tries a placement's unit groups in order through the subclass.
package com.anythink.core.b;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.b.a.b;
import com.anythink.core.c.c;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class f_2 {
    protected final Context b_3;
    protected final WeakReference<Context> c_3;
    protected String u;
    /** Set once the load is released (e()): later shows and clicks are neither tracked nor forwarded. */
    protected boolean j;
    private String requestId;
    private List<c.b> failed;
    private final List<c.b> left = new ArrayList<>();

    protected f_2(Context context) {
        b_3 = context.getApplicationContext();
        c_3 = new WeakReference<>(context);
    }

    protected void a(String unitId, String requestID, c config, List<c.b> failedList) {
        u = unitId;
        requestId = requestID;
        failed = failedList != null ? failedList : new ArrayList<>();
        left.addAll(config.unitGroups);
        left.removeAll(failed);
        next(ErrorCode.getErrorCode("4002", "", "No unit group."));
    }

    private void next(AdError lastError) {
        if (left.isEmpty()) {
            a(lastError);
            return;
        }
        c.b unitGroup = left.remove(0);
        b adapter;
        try {
            adapter = b.create(unitGroup, new com.anythink.core.b.c.b(u, unitGroup.id, requestId, 4));
        } catch (ReflectiveOperationException e) {
            failed.add(unitGroup);
            next(ErrorCode.getErrorCode("2006", "", e.toString()));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", u);
        params.put("unit_id", unitGroup.id);
        a(adapter, unitGroup, params);
    }

    /** The adapter loaded. */
    protected void a(b adapter, List<?> extra) {
        d_2.put(u, adapter.getUnitGroup().ecpm);
        a();
    }

    /** The adapter failed: the next unit group is tried. */
    protected void a(b adapter, AdError error) {
        if (adapter != null) {
            failed.add(adapter.getUnitGroup());
        }
        next(error);
    }

    public abstract void a();

    public abstract void a(AdError error);

    public abstract void a(b adapter, c.b unitGroup, Map<String, Object> params);

    public void e() {
        j = true;
    }
}
