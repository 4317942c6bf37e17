// Stand-in for the Welretia game SDK host's notification plug-in interface.
package com.welretia.sdk;

public interface INotification {
    boolean isSupportMethod(String methodName);

    void showMoregame();

    void showNotification();
}
